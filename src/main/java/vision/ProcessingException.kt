package vision

/**
 * Thrown by the face processor for a camera frame it can't read.
 */
class ProcessingException(message: String) : Exception(message)
