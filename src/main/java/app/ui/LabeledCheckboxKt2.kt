package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import com.talvelin.app.R
import app.theme.ThemeColors

/**
 * A helper component that wraps a [Checkbox] and a label,
 * which is clickable so it will trigger the state of the checkbox.
 *
 * @param checked whether Checkbox is checked or not
 * @param onCheckedChange callback to be invoked when checkbox is being clicked,
 * therefore state of the checkbox should be updated
 * @param modifier optional [Modifier] for this checkbox
 * @param enabled whether checkbox is enabled or not
 * @param label text to be displayed as a checkbox label
 */
@Composable
fun LabeledCheckbox(
    modifier: Modifier = Modifier,
    label: String,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    checked: Boolean,
) {
    // The whole row handles toggling, so tapping the label flips the checkbox too. Role.Checkbox
    // exposes the row as one checkbox to accessibility services, and onValueChange gets the new
    // value, the opposite of checked.
    Row(
        modifier = modifier.toggleable(
            value = checked,
            enabled = enabled,
            role = Role.Checkbox,
            onValueChange = { onCheckedChange(it) },
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onCheckedChange leaves the Checkbox without its own click handling, so taps reach
        // the row's toggleable and one tap toggles once.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier.size(dimensionResource(R.dimen.size_6)),
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = ThemeColors.Accent,
                uncheckedColor = MaterialTheme.colors.secondaryVariant,
                checkmarkColor = MaterialTheme.colors.primaryVariant,
            ),
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.size_3)),
            color = MaterialTheme.colors.secondaryVariant,
            style = MaterialTheme.typography.body1,
        )
    }
}
