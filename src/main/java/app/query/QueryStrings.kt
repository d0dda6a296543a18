/*
 * Turns nested parameter maps into a flat list of URL-encoded query pairs. flattenMap and
 * flattenValue call each other to build bracketed keys for nested maps and lists, and QueryParam
 * encodes each pair.
 */
package app.query

import java.net.URLEncoder

object QueryStrings {

    /**
     * Loops over a copy of the key set so that entries can be removed from cleaned during the
     * loop. Nested maps are replaced by cleaned copies, but nulls inside lists stay.
     */
    fun removeNullValues(params: Map<String, Any?>): Map<String, Any> {
        val cleaned = HashMap(params)
        val keys = HashSet(cleaned.keys)
        for (key in keys) {
            when (val value = cleaned[key]) {
                is Map<*, *> -> {
                    @Suppress("UNCHECKED_CAST")
                    cleaned[key] = removeNullValues(value as Map<String, Any?>)
                }
                null -> cleaned.remove(key)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return cleaned as Map<String, Any>
    }

    fun flattenMap(prefix: String?, map: Map<String, Any?>?): List<QueryParam> {
        if (map == null) return emptyList()

        val result = mutableListOf<QueryParam>()
        for ((key, value) in map) {
            // For example, prefix "card" and key "exp" give "card[exp]"; a null prefix keeps the
            // bare key for top-level entries.
            val newKey = if (prefix != null) "$prefix[$key]" else key
            result.addAll(flattenValue(value, newKey))
        }
        return result
    }

    fun flattenValue(value: Any?, key: String): List<QueryParam> {
        return when (value) {

            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                flattenMap(key, value as Map<String, Any?>)
            }

            is List<*> -> {
                // An empty list still emits one pair with an empty value, so the key stays
                // present.
                if (value.isEmpty()) {
                    listOf(QueryParam(key, ""))
                } else {
                    // Lists made only of strings, numbers, booleans or chars repeat the key with
                    // "[]": tags=[a, b] gives tags[]=a and tags[]=b. Any other item, including
                    // null, switches to indexed keys such as items[0][name], and a null item
                    // becomes an empty value.
                    val isPrimitiveList = value.all { it is String || it is Number || it is Boolean || it is Char }

                    val result = mutableListOf<QueryParam>()
                    if (isPrimitiveList) {
                        val arrayKey = "$key[]"
                        for (item in value) {
                            result.addAll(flattenValue(item, arrayKey))
                        }
                    } else {
                        for ((index, item) in value.withIndex()) {
                            result.addAll(flattenValue(item, "$key[$index]"))
                        }
                    }
                    result
                }
            }

            else -> listOf(QueryParam(key, value?.toString() ?: ""))
        }
    }


    class QueryParam(val key: String, val value: String) {
        override fun toString(): String {
            val charset = Charsets.UTF_8.name()
            // URLEncoder applies form encoding, so spaces become "+" and the brackets in keys are
            // percent-encoded: "a[b]" becomes a%5Bb%5D.
            val encodedKey = URLEncoder.encode(key, charset)
            val encodedValue = URLEncoder.encode(value, charset)
            return "$encodedKey=$encodedValue"
        }

        /**
         * Equality and hashCode use both key and value, so repeated pairs compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueryParam) return false
            return key == other.key && value == other.value
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }
    }
}
