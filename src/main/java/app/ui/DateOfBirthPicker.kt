/*
 * Shows a date-of-birth picker: a header row with a title and a confirm button, a divider, an
 * embedded Android DatePicker and bottom spacing. The selected date lives in a remembered state.
 * The picker's listener writes to it, and confirm sends its current value to onSelect. A null
 * starting date means today.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.talvelin.app.R
import java.util.Calendar
import java.util.Date
import app.theme.ThemeColors

@SuppressLint("InflateParams")
@Composable
fun showDatePicker(modifier: Modifier = Modifier, onSelect: (Date) -> Unit, date: Date?) {

    // The state is created without a key, so only the first date passed in counts; later changes
    // to date are ignored here.
    val selectedDate = remember { mutableStateOf(date ?: Date()) }

    // The modifier parameter goes to the picker view, not to this Column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 1.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.PickerBackground)
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.date_picker_date_of_birth),
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3)
            // Confirm sends whatever date the picker last reported, or the starting date if the
            // user never changed it.
            TextButton(
                modifier = Modifier
                    .fillMaxWidth(0.5f),
                text = stringResource(R.string.date_picker_confirm),
                onClick = { onSelect(selectedDate.value) })
        }
        Divider(color = ThemeColors.DividerColor, thickness = 1.dp)
        // Each change replaces the state value, which recomposes this function. The view's factory
        // has already run, so the new date argument does not reset the picker.
        showDatePickerView(modifier, {
            selectedDate.value = it
        }, selectedDate.value)
        // Pads for the navigation bar plus 30dp, so the picker is not drawn under the system bar.
        Spacer(modifier = Modifier
            .navigationBarsPadding()
            .padding(bottom = 30.dp))
    }
}

@SuppressLint("InflateParams")
@Composable
fun showDatePickerView(modifier: Modifier, onChangeDate: (Date) -> Unit, date: Date?) {
    // The factory runs once, and there is no update block. The DatePicker is set up only from the
    // first date and callback it receives.
    AndroidView(
        factory = { ctx ->
            val view = LayoutInflater.from(ctx).inflate(R.layout.date_picker, null)
            val datepicker: DatePicker = view.requireViewById(R.id.datePicker)
            val currentDateCal = Calendar.getInstance()

            currentDateCal.time = date ?: Date()


            datepicker.maxDate = Date().time

            datepicker.init(currentDateCal[Calendar.YEAR], currentDateCal[Calendar.MONTH], currentDateCal[Calendar.DAY_OF_MONTH], DateChangeListener(onChangeDate));
            datepicker
        },
        modifier = modifier
            .background(ThemeColors.PickerBackground, RectangleShape)
            .fillMaxSize())
}
