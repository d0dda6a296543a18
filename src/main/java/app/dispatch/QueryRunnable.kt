/*
 * Runs one of two jobs chosen by kind. The else branch passes t.a, t.b and the cursor to S on the
 * node.
 */
package app.dispatch

import a6.e_2

class QueryRunnable(
    private val root: Any,
    private val node: Any,
    private val cursor: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                root as QueryHost
                val query = node as e_2
                cursor as QueryInterceptorProgram
                // a is called on the query before anything else in this branch.
                query.a()
                throw NullPointerException()
            }
            else -> {
                val t = root as yd.y_2.a_2
                (node as yd.y_2).S(t.a, t.b, cursor as yd.p_2)
            }
        }
    }
}
