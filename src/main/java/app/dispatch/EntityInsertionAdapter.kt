/*
 * Inserts entities through one shared statement: it is acquired, bound by the subclass's bind, run
 * with N0 and released in finally even when binding or execution throws.
 */
package app.dispatch

import a6.f_2

abstract class EntityInsertionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    abstract fun bind(statement: f_2, entity: T?)

    fun insert(entity: T) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.N0()
        } finally {
            release(stmt)
        }
    }

    /**
     * The same statement is bound again and run for each entity, and an empty array still acquires
     * and releases it.
     */
    fun insertAll(entities: Array<out T>) {
        val stmt = acquire()
        try {
            for (entity in entities) {
                bind(stmt, entity)
                stmt.N0()
            }
        } finally {
            release(stmt)
        }
    }
}
