/*
 * Adapts DatePicker date changes into a Date callback.
 */
package app.ui

import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

class DateChangeListener(val onChangeDate: (Date) -> Unit) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val currentDateCal = Calendar.getInstance()
        // Sets year, zero-based month and day, keeping the current time of day from getInstance.
        currentDateCal[year, monthOfYear] = dayOfMonth
        onChangeDate(currentDateCal.time)
    }
}
