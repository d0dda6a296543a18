package app.local.model

class LocalMovieInfo {
    /**
     * Any two LocalMovieInfo instances are equal, since the class declares no state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LocalMovieInfo
    }

    // This type carries no fields; all instances share one hash code.
    override fun hashCode(): Int = 0

    /**
     * Fixed text that never reflects instance state.
     */
    override fun toString(): String =
        "LocalMovieInfo(id=null, externalId=null, title=null, synopsis=null, runTime=0, ratings=null, landscapeImageUrl=null, directors=null, genres=null, isApproved=null)"
}
