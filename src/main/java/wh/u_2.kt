package wh

/**
 * Something that builds a value on request; ContextFactory builds a Record of its context.
 */
interface u_2 {
    fun b(): Any
}
