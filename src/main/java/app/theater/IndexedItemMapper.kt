/*
 * Looks up items by position and applies transform; an index outside items throws
 * IndexOutOfBoundsException.
 */
package app.theater

/** Compiler-synthesized lambda mapping `index -> transform(items[index])`. **/
internal class IndexedItemMapper(
  private val items: List<Any?>,
  private val transform: (Any?) -> Any?,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = transform(items[index])
}
