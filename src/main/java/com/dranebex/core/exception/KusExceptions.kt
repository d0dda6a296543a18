/*
 * Error types the SDK reports. All of them extend one open base, so callers can catch every
 * application failure at once.
 */
package com.dranebex.core.exception

open class KusApplicationException(message: String) : Exception(message)

class KusAuthorizationException(message: String) : KusApplicationException(message)

// 423 from the service: the conversation was already closed
class KusConversationClosedException(message: String) : KusApplicationException(message)

class KusFileNotSupportedException(message: String) : KusApplicationException(message)

class KusFileTooLargeException(message: String) : KusApplicationException(message)
