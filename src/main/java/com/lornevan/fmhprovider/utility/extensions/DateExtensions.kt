/*
 * Formats dates as strings and derives day boundaries and elapsed-time text. Most of the
 * formatters fix Locale.US and choose the zone through displayFormat, which uses either UTC or the
 * device default zone. timeWithTimeZone and toString build their own formatter instead. startOfDay
 * and endOfDay clamp the clock fields in the device's default calendar.
 */
package com.lornevan.fmhprovider.utility.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

fun Date.dayMonthYearString(isUTC: Boolean = false): String {
    return displayFormat("dd-MMM-yyyy", isUTC)
}

fun Date.monthDayYearString(isUTC: Boolean = false): String {
    return displayFormat("M/d/yyyy", isUTC)
}

fun Date.timeWithNoTimeZone(): String {
    return displayFormat("h:mm a")
}

fun Date.timeWithTimeZone(tz: TimeZone): String {
    // Appends the zone's short name for this instant, so the same zone can read differently in
    // summer and in winter.
    return "${SimpleDateFormat("h:mm a", Locale.US).apply { timeZone = tz }.format(this)} ${timeZoneShortName(tz)}"
}

val Date.startOfDay: Date
    get() {
        val cal = Calendar.getInstance()
        cal.time = this
        cal[Calendar.HOUR_OF_DAY] = cal.getActualMinimum(Calendar.HOUR_OF_DAY)
        cal[Calendar.MINUTE] = cal.getActualMinimum(Calendar.MINUTE)
        cal[Calendar.SECOND] = cal.getActualMinimum(Calendar.SECOND)
        cal[Calendar.MILLISECOND] = cal.getActualMinimum(Calendar.MILLISECOND)
        return cal.time
    }
val Date.endOfDay: Date
    get() {
        val cal = Calendar.getInstance()
        cal.time = this
        // Sets hour 23, minute 59, second 59 and millisecond 999, which is the last instant of the
        // day in the default zone.
        cal[Calendar.HOUR_OF_DAY] = cal.getActualMaximum(Calendar.HOUR_OF_DAY)
        cal[Calendar.MINUTE] = cal.getActualMaximum(Calendar.MINUTE)
        cal[Calendar.SECOND] = cal.getActualMaximum(Calendar.SECOND)
        cal[Calendar.MILLISECOND] = cal.getActualMaximum(Calendar.MILLISECOND)
        return cal.time
    }

fun Date.displayFormat(pattern: String, isUTC: Boolean = false): String {
    val formatter = SimpleDateFormat(pattern, Locale.US)
    formatter.timeZone = if(isUTC) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
    return formatter.format(this)
}

fun Date.timeZoneShortName(tz: TimeZone): String {
    // The daylight flag is checked at this date, not at the current time.
    return tz.getDisplayName(tz.inDaylightTime(this), TimeZone.SHORT)
}

fun Date.timeZoneLongName(tz: TimeZone): String {
    return tz.getDisplayName(tz.inDaylightTime(this), TimeZone.LONG)
}

/**
 * Formats in the device default zone, unlike displayFormat, which can switch to UTC.
 */
fun Date.toString(format: String, locale: Locale = Locale.US): String {
    val formatter = SimpleDateFormat(format, locale)
    return formatter.format(this)
}

@OptIn(ExperimentalTime::class)
fun Date.hourMinSecTimeDiffFrom(date: Date, hourMinSecOnly: Boolean = true): String {
    // Positive when this date is later than the argument.
    val diff = time - date.time
    val duration = diff.toDuration(DurationUnit.MILLISECONDS)

    // Hours are total hours and are not capped at 24, while minutes and seconds wrap at 60. For
    // 3,725,000 ms this gives 1h 2m 5s.
    val hours: Int = duration.toDouble(DurationUnit.HOURS).toInt()

    val minutes: Int = (duration.toDouble(DurationUnit.MINUTES) % 60).toInt()

    val seconds: Int = (duration.toDouble(DurationUnit.SECONDS) % 60).toInt()

    val millis: Int = duration.toDouble(DurationUnit.NANOSECONDS).toInt()

    // Below one hour, with hourMinSecOnly true, zero minutes are dropped: 125,000 ms gives "2m 5s"
    // and 5,000 ms gives "5s".
    return if(hours > 0 || !hourMinSecOnly) {
        "${hours}h ${minutes}m ${seconds}s"
    } else {
        StringBuilder().apply {
            if(minutes > 0) append("${minutes}m ")
            append("${seconds}s")
        }.toString()
    }
}
