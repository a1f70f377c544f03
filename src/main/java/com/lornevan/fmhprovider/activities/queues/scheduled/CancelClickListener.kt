/*
 * A stateless dialog click handler that cancels whichever dialog it is attached to.
 */
package com.lornevan.fmhprovider.activities.queues.scheduled

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
