/*
 * Extensions that create a DatePickerDialog preset to a given or current date and bound its
 * selectable range, either by a past or future calendar from Util or by the current moment.
 */
package com.lornevan.fmhprovider.activities.custom

import android.app.DatePickerDialog
import android.content.Context
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.utility.Util
import java.util.Calendar

fun DatePickerDialog.allowFuture(
    useFutureCalendar: Boolean = true,
    year: Int? = null,
    month: Int? = null,
    day: Int? = null,
) {
    if (useFutureCalendar)
        datePicker.maxDate = Util.futureCalendar(year, month, day).timeInMillis
    else
        datePicker.maxDate = System.currentTimeMillis() + 1000
}

fun DatePickerDialog.allowPast(
    usePastCalendar: Boolean = true,
    year: Int? = null,
    month: Int? = null,
    day: Int? = null,
) {
    if (usePastCalendar)
        datePicker.minDate = Util.pastCalendar(year, month, day).timeInMillis
    else
        datePicker.minDate = System.currentTimeMillis() - 1000
}


fun Context.createDatePickerDialog(
    l: DatePickerDialog.OnDateSetListener,
    calendar: Calendar? = null
): DatePickerDialog {
    // A null calendar means today; Calendar.MONTH is zero-based, as DatePickerDialog expects.
    val cal = calendar ?: Calendar.getInstance()
    val year = cal.get(Calendar.YEAR)
    val month = cal.get(Calendar.MONTH)
    val day = cal.get(Calendar.DAY_OF_MONTH)
    return DatePickerDialog(this, R.style.date_picker, l, year, month, day)
}
