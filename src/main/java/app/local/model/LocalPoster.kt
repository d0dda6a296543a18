/*
 * Keeps a poster URL, and id sits outside the constructor, so data-class equality, hashing and
 * copy ignore it.
 */
package app.local.model

data class LocalPoster(val url: String) {
    var id: Int = 0
}
