/*
 * Sets the argument type to z_2.i with default true, making the argument optional.
 */
package app.nav.args

import androidx.navigation.NavArgumentBuilder
import n5.z_2

object SetArgTypeFifteenthRouteFirstArgDefaultTrue : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = z_2.i
        builder.defaultValue = true
    }
}
