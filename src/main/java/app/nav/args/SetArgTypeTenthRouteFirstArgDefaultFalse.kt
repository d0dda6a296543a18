/*
 * Sets the argument type to z_2.i with default false, making the argument optional.
 */
package app.nav.args

import androidx.navigation.NavArgumentBuilder
import n5.z_2

object SetArgTypeTenthRouteFirstArgDefaultFalse : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = z_2.i
        builder.defaultValue = false
    }
}
