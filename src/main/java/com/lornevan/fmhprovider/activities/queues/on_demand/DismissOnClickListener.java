/*
 * A stateless dialog button listener that only dismisses the dialog, so the single shared INSTANCE
 * can serve every caller.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
   public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      dialog.dismiss();
   }
}
