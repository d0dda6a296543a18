/*
 * Sets the argument type to z_2.k and marks it nullable, so null is accepted.
 */
package app.nav.args

import androidx.navigation.NavArgumentBuilder
import n5.z_2

object SetArgTypeSeventhRouteFifthArgNullable : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = z_2.k
        builder.nullable = true
    }
}
