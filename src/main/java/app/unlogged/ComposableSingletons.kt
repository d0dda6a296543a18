/*
 * Holds two empty composable RowScope lambdas that render nothing when invoked, kept as shared
 * singletons.
 */
package app.unlogged

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val bottomBarLambda: @Composable() (RowScope.() -> Unit) = {

    }
    val topBarLambda: @Composable() (RowScope.() -> Unit) = {

    }
}
