/*
 * Holds a fixed API version string plus a set of beta codes and renders them as one header value.
 * Equality and hashing use both fields.
 */
package app.stripe

/**
 * API version for requests to the Stripe API, together with its beta codes.
 */
class ApiVersion(
    betaCodes: Set<String>
) {
    val version: String = "2020-03-02"
    val betaCodes: Set<String> = betaCodes

    fun toHeaderValue(): String {
        val list = ArrayList<String>(betaCodes.size).apply {
            addAll(betaCodes)
        }
        // Beta codes come first, in set iteration order, then the version, all joined by
        // semicolons. For example, codes {b1} give b1;<version>, and DEFAULT gives the version
        // alone.
        return (list + listOf(version))
            .joinToString(";")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApiVersion) {
            return false
        }
        if (version != other.version) {
            return false
        }
        if (betaCodes != other.betaCodes) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + betaCodes.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiVersion(" +
            "version=$version, " +
            "betaCodes=$betaCodes" +
            ")"
    }

    companion object {
        @JvmField
        val DEFAULT = ApiVersion(emptySet())
    }
}
