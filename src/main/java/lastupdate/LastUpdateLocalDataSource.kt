/*
 * Contract for reading every stored refresh record and saving one record at a time.
 */
package lastupdate

import com.talvelin.domain.model.LastUpdate

/**
 * When each cached list was last refreshed, one LastUpdate per tag.
 */
interface LastUpdateLocalDataSource {
    suspend fun getAll(): List<LastUpdate>

    suspend fun save(lastUpdate: LastUpdate)
}
