/*
 * GenreDatabase implements it with Room; saving a tag again replaces its timestamp.
 */
package app.data.dao

import app.local.model.LocalLastUpdate
import com.talvelin.domain.model.LastUpdate

/**
 * The LocalLastUpdate rows: one timestamp per tag.
 */
interface SavingsDao {

    suspend fun deleteAll()

    suspend fun getAll(): List<LastUpdate>

    suspend fun insertAll(vararg localLastUpdateArr: LocalLastUpdate)
}
