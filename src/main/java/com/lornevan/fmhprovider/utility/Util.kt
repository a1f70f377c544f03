/*
 * Stateless helpers in a companion object: calendar offsets from now, soft keyboard control,
 * cookie header parsing, the version label and dp-to-pixel conversion. The calendar helpers return
 * a new Calendar on each call.
 */
package com.lornevan.fmhprovider.utility

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Calendar

class Util {
    companion object {
        /** Today moved forward by the given years, months and days. */
        fun futureCalendar(year: Int?, month: Int?, day: Int?): Calendar = offsetCalendar(year, month, day, 1)

        /** Today moved back by the given years, months and days. */
        fun pastCalendar(year: Int?, month: Int?, day: Int?): Calendar = offsetCalendar(year, month, day, -1)

        private fun offsetCalendar(year: Int?, month: Int?, day: Int?, sign: Int) = Calendar.getInstance().apply {
            // Years are added first, then months, then days, and null counts as zero. Moving back
            // one month from the 31st clamps to the last day of the shorter month before the days
            // are applied.
            add(Calendar.YEAR, sign * (year ?: 0))
            add(Calendar.MONTH, sign * (month ?: 0))
            add(Calendar.DAY_OF_MONTH, sign * (day ?: 0))
        }

        /**
         * This call toggles the keyboard, so calling it while the keyboard is showing hides it.
         */
        fun showKeyboard(activity: Activity) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        fun hideKeyboard(activity: Activity) {
            // With nothing focused, a new unattached View is used; its window token is null.
            hideKeyboardFrom(activity, activity.currentFocus ?: View(activity))
        }

        fun hideKeyboardFrom(context: Context, view: View) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** "a=1; b=2" as a map of cookie names to values. */
        fun getCookiesMap(cookies: String?): Map<String, String> =
            cookies.orEmpty().split(";").map { it.trim() }.filter { it.contains("=") }
                .associate { it.substringBefore("=") to it.substringAfter("=") }

        /** The version line shown on the sign-in screen. */
        fun getPackageText(context: Context): String =
            "Version ${context.packageManager.getPackageInfo(context.packageName, 0).versionName}"

        /**
         * Uses the system display density and truncates the result: 3 dp at density 2.625 is
         * 7.875, returned as 7.
         */
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
