/*
 * Function object that renders a QueryParam as its URL-encoded key=value text, with one shared
 * instance exposed as a static field.
 */
package app.query

import app.query.QueryStrings.QueryParam

class QueryParamToString : (QueryParam) -> String {

    override fun invoke(it: QueryParam): String {
        return it.toString()
    }

    companion object {
        @JvmField
        val instance = QueryParamToString()
    }
}
