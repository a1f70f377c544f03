/*
 * A dialog button listener that sets availability to true through the owning
 * OnDemandQueueFragment's queue view model, then closes the dialog.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand;

import android.content.DialogInterface;

public final class SetAvailableOnClickListener implements DialogInterface.OnClickListener {
   public final OnDemandQueueFragment owner;

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      owner.getQueueViewModel$FMHProviders_release().setAvailability(true);
      // Dismissal runs only after setAvailability returns, so if that call throws, the dialog
      // stays open.
      dialog.dismiss();
   }

   public SetAvailableOnClickListener(OnDemandQueueFragment host) {
      this.owner = host;
   }
}
