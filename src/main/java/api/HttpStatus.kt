/*
 * Names the handled client error codes as sealed objects, so a when over ClientError can be
 * exhaustive.
 */
package api

sealed class HttpStatus(val code: Int) {
    sealed class ClientError(code: Int) : HttpStatus(code) {
        object BadRequest : ClientError(400)
        object Unauthorized : ClientError(401)
        object Forbidden : ClientError(403)
        object NotFound : ClientError(404)
    }
}
