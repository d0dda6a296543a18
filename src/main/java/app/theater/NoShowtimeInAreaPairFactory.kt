package app.theater

/**
 * Pairs two strings in argument order, serving as combine's transform.
 */
object NoShowtimeInAreaPairFactory : suspend (String, String) -> Pair<String, String> {
    override suspend fun invoke(first: String, second: String): Pair<String, String> = Pair(first, second)
}
