/*
 * The constructor chosen decides how the class is used. Given a capacity, it is a growable
 * breadcrumb list with bulk spreading, size and array copy. Given a storage directory, it reads
 * the cached settings JSON file. Each method casts storage to the type it needs, so the list
 * methods need the capacity constructor and loading needs the directory one.
 */
package ui

import android.util.Log
import app.breadcrumbs.AnalyticsReceiverSource
import app.json.JsonPayload
import app.repository.UserRepository
import app.storage.StorageDirectory
import app.ui.util.LayoutUtils
import app.util.IoUtils
import java.io.File
import java.io.FileInputStream

class SettingsCache : AnalyticsReceiverSource {
    // Holds a list, the settings file or the user repository, depending on the constructor used.
    public var storage: Any

    constructor(capacity: Int) {
        this.storage = ArrayList<Any?>(capacity)
    }

    constructor(config: StorageDirectory) {
        this.storage = File(config.root, "com.crashlytics.settings.json")
    }

    constructor(userRepository: UserRepository) {
        this.storage = userRepository
    }

    public override fun registerAnalyticsReceiver(callback: LayoutUtils) {
        this.storage = callback
        // Level 3 is Log.DEBUG, so the line is written only when that tag is loggable at debug.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    public fun addBreadcrumb(o: Any?) {
        (this.storage as ArrayList<Any?>).add(o)
    }

    /**
     * Null is ignored, while arrays, collections, other iterables and iterators are appended in
     * order, and anything else throws. Collection is tested before Iterable so that collections
     * take the bulk addAll path.
     */
    public fun addAllItems(o: Any?) {
        if (o == null) return
        when (o) {
            is Array<*> -> {
                val array: Array<*> = o
                // Capacity grows once up front, so adding 3 items to a list of 2 ensures room for
                // 5.
                if (array.isNotEmpty()) {
                    (this.storage as ArrayList<Any?>).ensureCapacity(array.size + (this.storage as ArrayList<Any?>).size)
                    (this.storage as ArrayList<Any?>).addAll(array)
                }
            }
            is Collection<*> -> {
                (this.storage as ArrayList<Any?>).addAll(o)
            }
            is Iterable<*> -> {
                for (element in o) {
                    (this.storage as ArrayList<Any?>).add(element)
                }
            }
            is Iterator<*> -> {
                val iterator: Iterator<Any?> = o
                while (iterator.hasNext()) {
                    (this.storage as ArrayList<Any?>).add(iterator.next())
                }
            }
            else -> throw UnsupportedOperationException("Don't know how to spread " + o.javaClass.toString())
        }
    }

    public fun loadCachedSettings(): JsonPayload? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var readString: String?
        var jsonPayload: JsonPayload? = null
        var stream: FileInputStream? = null
        try {
            // A storage that is not a File throws ClassCastException here, which the catch logs
            // before returning null.
            if (!(this.storage as File).exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                stream = FileInputStream(this.storage as File)
                readString = IoUtils.streamToString(stream)
                jsonPayload = JsonPayload(readString)
            }
        } catch (e: Exception) {
            // A read or parse failure is logged and yields null, the same result as a missing
            // file.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Closing sits in finally, so it still runs when reading or parsing throws.
            IoUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return jsonPayload
    }

    public fun size2(): Int {
        return (this.storage as ArrayList<Any?>).size
    }

    /**
     * Uses the standard toArray behaviour: if os is large enough it is filled, with the slot after
     * the last item set to null; otherwise a new array is returned.
     */
    public fun toArray2(os: Array<Any?>): Array<Any?> {
        return (this.storage as ArrayList<Any?>).toArray(os)

    }
}
