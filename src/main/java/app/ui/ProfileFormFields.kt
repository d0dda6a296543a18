/*
 * Supplies profile form controls. datePicker passes straight through to showDatePicker.
 * genderPicker draws a titled column with one tappable row for each option string, and each row
 * reports its own string through onSelect.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import java.util.Date

object ProfileFormFields{

    @Composable
    fun datePicker(
        onSelect: (Date) -> Unit,
        date: Date? = null
    ) {
        // Passes the callback and the optional starting date through unchanged.
        showDatePicker(onSelect = onSelect,date=date)

    }
    @Composable
    fun genderPicker(
        options: List<String> = listOf(),
        onSelect: (String) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 1.dp)
        ) {
            Text(
                "Gender",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.Background)
                    .padding(vertical = 20.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )
            // A divider comes before each option, so there is one under the title as well. An
            // empty list shows only the title and the bottom space.
            options.forEach { item ->
                HorizontalDivider(color = ThemeColors.Accent, thickness = 1.dp)
                // Clickable is applied after the paddings, so only the inner text area responds to
                // taps. Passing null for indication removes any press feedback.
                Text(
                    item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ThemeColors.Background)
                        .padding(vertical = 20.dp)
                        .padding(start = 30.dp)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = { onSelect(item) }
                        )
                )
            }
            // Adds 30 dp of empty space below the last option.
            Spacer(Modifier.padding(bottom = 30.dp))
        }
    }

}
