/*
 * TheaterDao2Impl implements it with Room; findByName gives null when no place has that name.
 */
package app.data.dao

import app.local.model.LocalPlace

/**
 * Suspending access to stored LocalPlace rows (the recently chosen places).
 */
interface TheaterDao2 {
    suspend fun findByName(name: String): LocalPlace?

    suspend fun getAll(): List<LocalPlace>

    suspend fun insert(localPlace: LocalPlace)
}
