/*
 * Adds fixed client headers, a locale-based Accept-Language and a device user agent to every
 * request, then passes any polling interval found in the response to the poller config provider.
 * If the chain throws an IllegalArgumentException whose message mentions a url, the request's disk
 * cache entry is treated as corrupt. That entry is logged and evicted, or the whole cache is
 * emptied when nothing matches, and the request is retried once. Eviction uses OkHttp's internal
 * DiskLruCache members, which the file-level suppression allows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dranebex.core.network.interceptors

import android.os.Build
import com.dranebex.core.listeners.PollerConfigProvider
import com.dranebex.core.utils.extensions.formattedLanguage
import com.dranebex.core.utils.log.KusLog
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.cache.DiskLruCache
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.source
import java.io.File
import java.util.Locale

internal class KusHeadersInterceptor(
    val locale: Locale?,
    private val pollerConfigProvider: PollerConfigProvider
) : Interceptor {

    /**
     * Assigned through setCache, which must run before any request reaches the eviction path,
     * because reading an unassigned lateinit property throws.
     */
    private lateinit var cache: Cache

    fun setCache(cache: Cache) {
        this.cache = cache
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val request = chain.request()

            // Accept-Language falls back to the device default language when no locale was given,
            // so a null locale on a French device sends "fr".
            val newRequestBuilder = request.newBuilder()
                .header("X-Dranebex", "dranebex")
                .header("Accept-Language", locale?.formattedLanguage() ?: Locale.getDefault().language)
                .header("x-dranebex-client", "customer-android")
                .header("x-dranebex-version", "release-v3.0.0")
                .header("Content-Type", "application/json")

            addUserAgentHeader(newRequestBuilder)

            // The try also covers chain.proceed, so an IllegalArgumentException raised further
            // down the chain reaches the catch below, not only one raised while building headers.
            return chain.proceed(newRequestBuilder.build())
                .also {
                    updateChatPollingInterval(it)
                }
        } catch (e: IllegalArgumentException) {
            KusLog.kusLogError("Exception thrown while intercepting the headers 3.0.0")
            val cacheUrl = e.message

            // Only a message containing "url", in any letter case, is handled; any other
            // IllegalArgumentException, or one with a null message, is rethrown unchanged.
            return if (cacheUrl?.contains("url", ignoreCase = true) == true) {
                val request = chain.request()
                val isCacheRemoved = deleteCacheEntry(request.url, e)
                KusLog.kusLogInfo("Cache deleted = $isCacheRemoved")
                // Retries once with the request as the chain received it; an exception thrown by
                // this retry is not caught here.
                chain.proceed(request)
            } else {
                throw e
            }
        }
    }

    private fun addUserAgentHeader(
        requestBuilder: Request.Builder
    ): Request.Builder {
        try {
            // A failure while building the value is logged and swallowed, so the request still
            // goes out, just without this header.
            requestBuilder.header("User_Agent", getUserAgentHeaderValue())
        } catch (e: Exception) {
            KusLog.kusLogInfo("Error while adding UserAgentHeader", e)
        }
        return requestBuilder
    }

    fun getUserAgentHeaderValue(): String {
        // With model X1 on release 13 this gives "com.dranebex.core/3.0.0 (X1; android 13;)".
        return """com.dranebex.core/3.0.0 (${Build.MODEL}; android ${Build.VERSION.RELEASE};)"""
    }

    private fun deleteCacheEntry(urlToDelete: HttpUrl, cause: Throwable): Boolean {
        // Read before eviction because evicting deletes the file read here; when the file is
        // missing, a placeholder text is logged instead.
        val brokenEntry = readCacheEntry(urlToDelete) ?: "Empty cache entry."
        // Now remove the cache entry.
        val wasCacheEntryFound: Boolean = evictCorruptedCacheEntry(urlToDelete)
        // Then report the exceptions on our end.
        reportUrlCacheException(brokenEntry, cause)
        // True means only the matching entries were removed; false means nothing matched and the
        // whole cache was cleared.
        return wasCacheEntryFound
    }

    private fun evictCorruptedCacheEntry(httpUrl: HttpUrl): Boolean {
        val url = httpUrl.toString()
        var urlWasInCache = false
        KusLog.kusLogInfo("Searching for matching url: $url")
        val iterator: MutableIterator<String> = cache.urls()
        while (iterator.hasNext()) {
            val next: String = iterator.next()
            // Compares the full URL string exactly, so a URL that differs only in its query does
            // not match.
            if (next == url) {
                // Corrupted entry found. Delete it.
                KusLog.kusLogInfo("Found matching URL and Evicting cache entry.")
                iterator.remove()
                // Note that if there are more then one matching urls we will continue to iterate the whole
                // list just to make sure we remove all the matching urls.
                urlWasInCache = true
            }
        }
        if (!urlWasInCache) {
            KusLog.kusLogInfo("No matching URL found.")
            // Delete all the cache URLS.
            val internalCache: DiskLruCache = cache.cache
            synchronized(internalCache) {
                // Make sure the disk cache is initialized before removing its entries.
                internalCache.initialize()
                // Entries are copied to an array first so removeEntry can change lruEntries
                // without disturbing the loop; other synchronized cache operations wait on the
                // lock meanwhile.
                for (snapshot in internalCache.lruEntries.values.toTypedArray()) {
                    internalCache.removeEntry(snapshot)
                }
                // Clear the journal error flag.
                internalCache.hasJournalErrors = false
            }
        }
        return urlWasInCache
    }

    private fun readCacheEntry(url: HttpUrl): String? {
        val key = Cache.key(url)
        val directory = cache.cache.directory
        // Looks for the entry's file with index 0 under the key OkHttp derives from the URL;
        // returns null if it is absent, otherwise its whole content as UTF-8, closing the source
        // through use.
        val brokenFile = File(directory, "$key.0")
        if (!brokenFile.exists()) return null
        val source: Source = brokenFile.source()
        val bufferedSource: BufferedSource = source.buffer()
        return bufferedSource.use {
            it.readUtf8()
        }
    }

    private fun reportUrlCacheException(brokenEntry: String, cause: Throwable) {
        KusLog.kusLogError("*** CACHE ENTRY START ***")
        KusLog.kusLogInfo(brokenEntry)
        KusLog.kusLogInfo("Reported exception on our end was : ${cause.message} ")
        KusLog.kusLogError("*** CACHE ENTRY END ***")
    }

    private fun updateChatPollingInterval(response: Response) {
        val intervalSeconds: Long? = try {
            // A missing header or one that is not a whole number gives null and leaves the
            // interval unchanged; for example "30" calls updateRefreshInterval(30).
            response.headers["x-dranebex-chat-messages-global-poller"]?.toLong()
        } catch (_: NumberFormatException) {
            null
        }

        intervalSeconds?.let {
            pollerConfigProvider.updateRefreshInterval(it)
        }
    }
}
