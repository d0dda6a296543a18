package app.theater

/** Compiler-synthesized lambda that captured no variables and always returns null. **/
internal object NullResultLambda : (Any?) -> Any? {
  /**
   * The argument is ignored.
   */
  override fun invoke(index: Any?): Any? = null
}
