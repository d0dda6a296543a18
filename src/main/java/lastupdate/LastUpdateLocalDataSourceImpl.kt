/*
 * Stores refresh records through SavingsDao, turning each into a LocalLastUpdate built from its
 * tag and timestamp.
 */
package lastupdate

import app.data.dao.SavingsDao
import app.local.model.LocalLastUpdate
import com.talvelin.domain.model.LastUpdate

class LastUpdateLocalDataSourceImpl(private val lastUpdateDao: SavingsDao) : LastUpdateLocalDataSource {

    /**
     * Returns the DAO's list as it is, with no conversion.
     */
    override suspend fun getAll(): List<LastUpdate> = lastUpdateDao.getAll()

    // Saving a tag again replaces its earlier timestamp.
    override suspend fun save(lastUpdate: LastUpdate) =
        lastUpdateDao.insertAll(LocalLastUpdate(lastUpdate.tag, lastUpdate.timestamp))
}
