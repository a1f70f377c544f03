/*
 * Shows the time elapsed since a start date in a TextView and refreshes it once a second by
 * reposting itself to the given Handler. Each run joins the non-null prefix, the elapsed-time text
 * and the non-null suffix with the separator. The chain continues only while the updating flag is
 * set and a start date exists, so clearing either one ends it at the next tick. The setters change
 * the parts that the next run reads.
 */
package com.lornevan.fmhprovider.utility;

import com.lornevan.fmhprovider.Constants;

import android.os.Handler;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;

import com.lornevan.fmhprovider.utility.extensions.DateExtensionsKt;

import java.util.Calendar;
import java.util.Date;


public final class TimerRunnable implements Runnable {

    private final Handler handler;

    private final TextView holder;

    private Date startDate;
    /**
     * When false, run does nothing and does not repost, which ends the refresh chain.
     */
    private boolean isUpdating;

    private boolean dropLeadingZeros;

    private String prefixText;

    private String suffixText;

    private String componentSeparator;

    public final String getComponentSeparator() {
        return this.componentSeparator;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final boolean getDropLeadingZeros() {
        return this.dropLeadingZeros;
    }

    public final String getPrefixText() {
        return this.prefixText;
    }

    public final String getSuffixText() {
        return this.suffixText;
    }

    public final boolean isUpdating() {
        return this.isUpdating;
    }

    @Override
    public void run() {
        if (this.isUpdating) {
            Date startDate = this.startDate;
            if (startDate != null) {
                Date currentDate = Calendar.getInstance().getTime();
                // The elapsed text comes from the date extension, and dropLeadingZeros is passed
                // to it unchanged.
                String timeDiff = DateExtensionsKt.hourMinSecTimeDiffFrom(currentDate, startDate, this.dropLeadingZeros);
                // A null prefix or suffix is left out rather than printed: prefix "Elapsed",
                // suffix null and separator " " give the prefix, one space, then the elapsed text.
                String[] labels = new String[]{this.prefixText, timeDiff, this.suffixText};
                // Join prefix, elapsed time and suffix with the separator, then refresh every second
                this.holder.setText(String.join(this.componentSeparator, CollectionsKt.listOfNotNull(labels)));
                // Clears any tick already queued for this runnable, so calling run while a tick is
                // pending still leaves only one queued.
                this.handler.removeCallbacks(this);
                this.handler.postDelayed(this, Constants.MILLIS_IN_ONE_SECOND);
            }
        }

    }

    /**
     * Passed to String.join as the delimiter, which throws on null.
     */
    public final void setComponentSeparator(String componentSeparator) {
        this.componentSeparator = componentSeparator;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setDropLeadingZeros(boolean dropLeadingZeros) {
        this.dropLeadingZeros = dropLeadingZeros;
    }

    public final void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
    }

    public final void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
    }

    public final void setUpdating(boolean updating) {
        this.isUpdating = updating;
    }

    public TimerRunnable(Handler handler, TextView holder, Date startDate, boolean isUpdating, boolean dropLeadingZeros, String prefixText, String suffixText, String componentSeparator) {
        this.handler = handler;
        this.holder = holder;
        this.startDate = startDate;
        this.isUpdating = isUpdating;
        this.dropLeadingZeros = dropLeadingZeros;
        this.prefixText = prefixText;
        this.suffixText = suffixText;
        this.componentSeparator = componentSeparator;
    }

    /**
     * No start date, not updating, leading zeros dropped, no prefix or suffix, parts joined by a
     * space.
     */
    public TimerRunnable(Handler handler, TextView holder) {
        this(handler, holder, null, false, true, null, null, " ");
    }

}
