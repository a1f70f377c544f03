/*
 * Dialog button listener that dismisses its dialog on any click, whichever button was pressed.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled.children

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
