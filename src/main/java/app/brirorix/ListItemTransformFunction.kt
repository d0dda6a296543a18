/*
 * Maps a list index to the result of the transform on the plan at that index.
 */
package app.brirorix

import com.talvelin.app.presentation.models.PPlan

class ListItemTransformFunction(
    private val items: List<PPlan>,
    transform: ReturnNullFunction
) : Function1<Int, Any?> {

    /**
     * The constructor only accepts ReturnNullFunction, so for every in-range index invoke returns
     * null.
     */
    private val transform: Function1<Any?, Any?> = transform

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return transform.invoke(item)
    }
}
