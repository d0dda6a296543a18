/*
 * Holds ready-made composable lambdas for previews: sample fields (a password field, a search
 * field, a text field with a profile icon), a key icon, and themed variants that place a field on
 * a Surface in the theme's error color.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.R

/**
 * Sample content for previews of the text field composables.
 */
object PreviewComposables {
    /**
     * The body reads valueRowLambda only when composed, after the object is initialized, so its
     * later declaration causes no problem.
     */
    val themedValueTextLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.error,
            content = valueRowLambda
        )
    }

    val valueRowLambda: @Composable () -> Unit = {
        PasswordField(
            modifier = Modifier.padding(all = 10.dp),
            value = "Value",
            onValueChange = {}
        )
    }

    val keyIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_key),
            contentDescription = null
        )
    }

    /**
     * Same Surface wrapping as above, here around the search field sample.
     */
    val themedLabelTextLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.error,
            content = labelRowLambda
        )
    }

    val labelRowLambda: @Composable () -> Unit = {
        SearchField(
            modifier = Modifier.padding(all = 10.dp),
            label = "Label"
        )
    }

    /**
     * EmptyStringCallback discards edits, so the field keeps showing "Value".
     */
    val profileRowLambda: @Composable () -> Unit = {
        TextFieldWithIcons(
            modifier = Modifier.padding(all = 10.dp),
            label = "Label",
            value = "Value",
            onValueChange = EmptyStringCallback,
            leadingIcon = painterResource(id = R.drawable.ic_profile)
        )
    }

    val themedProfileRowLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.error,
            content = profileRowLambda
        )
    }
}
