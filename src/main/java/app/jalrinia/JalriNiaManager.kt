package app.jalrinia

import v9.e0_2
import v9.v_2

object JalriNiaManager {
    /**
     * Credentials including the dataset ID, Cloud Bridge URL and access key.
     */
    data class JalriNiaCredentials(
        val datasetID: String,
        val jalriNiaURL: String,
        val accessKey: String,
    )

    var jalriNiaCredentials: JalriNiaCredentials? = null

    /**
     * Reading this through getTransformedEvents before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transformedEvents: List<Map<String, Any>>

    var retryCount = 0

    val successStatusCodes = hashSetOf(200, 202)
    val retryStatusCodes = hashSetOf(503, 504, 429)

    /**
     * Initializes the manager with credentials and resets the events buffer.
     */
    @JvmStatic
    fun initialize(datasetId: String, url: String, accessKey: String) {
        v_2.i(e0_2.APP_EVENTS)

        jalriNiaCredentials = JalriNiaCredentials(datasetId, url, accessKey)
        // Each initialize call swaps in a new empty list, so events gathered under earlier
        // credentials are dropped.
        transformedEvents = ArrayList<Map<String, Any>>()
    }

    /**
     * Returns the transformed events list.
     */
    fun getTransformedEvents(): List<Map<String, Any>> {
        return transformedEvents
    }
}
