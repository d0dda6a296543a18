package app.data.dao;

import app.local.model.LocalLastUpdate;

/**
 * Each method takes its continuation as the last parameter and returns a plain Object.
 */
public interface SavingsDao {

    Object deleteAll(nx.c_2 continuation);

    Object insertAll(LocalLastUpdate[] localLastUpdateArr, nx.c_2 continuation);
}
