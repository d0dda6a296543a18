/*
 * Stateless function object that sets a navigation argument's type to z_2.b.
 */
package app.nav.args

import androidx.navigation.NavArgumentBuilder
import n5.z_2

object SetArgTypeEighthRouteThirdArg : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = z_2.b
    }
}
