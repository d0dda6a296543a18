/*
 * Declares one method, b, with no parameters and an Any result.
 */
package wh

/**
 * Something that builds a value on request; ContextFactory answers with a Record of its context.
 */
interface u_2 {
    fun b(): Any
}
