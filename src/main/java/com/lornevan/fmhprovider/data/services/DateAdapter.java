package com.lornevan.fmhprovider.data.services;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import timber.log.Timber;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.google.gson.TypeAdapter;

/**
 * A [TypeAdapter] for reading (deserializing)
 * and writing (serializing) Dates from GSON.
 *
 * Handles inconsistent dates in various formats.
 */
public final class DateAdapter extends TypeAdapter<Date> {

    /**
     * Read a [String] into a [Date].
     *
     * @param reader the [JsonReader]
     * @return the resulting [Date] if success, null if fail.
     */
    @Override
    public Date read(JsonReader reader) throws IOException {
        if (reader != null && reader.peek() != JsonToken.NULL) {
            // A non-null token is read as a string. The result is still null when no format
            // matches.
            return Util.INSTANCE.parse(reader.nextString());
        }
        // A JSON null must be consumed so the reader moves past it. With a null reader nothing is
        // read and null is returned.
        if (reader != null) {
            reader.nextNull();
        }
        return null;
    }

    /**
     * Serialize a [Date] into a [String].
     *
     * @param out the [JsonWriter]
     * @param value the [Date]
     */
    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(Util.INSTANCE.format(value));
    }

    public static final class Util {
        public static final Util INSTANCE = new Util();

        private Util() {}

        /**
         * Checks if a [Date] contains time fields.
         * Date fields are: Year, Month, Date
         * Time fields are: Hour, Minute, Second, Millisecond
         *
         * @param date the [Date].
         * @return true if the [date] contains time components, false otherwise.
         */
        private final boolean hasTimeComponents(Date date) {
            // The fields are read in the default time zone. Only a date at exactly local midnight
            // counts as having no time.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.HOUR_OF_DAY) != 0 ||
                    cal.get(Calendar.MINUTE) != 0 ||
                    cal.get(Calendar.SECOND) != 0 ||
                    cal.get(Calendar.MILLISECOND) != 0;
        }

        /**
         * Attempts to parse a [dateString] in the format
         * used by [getShortDateFormatter].
         *
         * @param dateString an ISO representation of a date that omits timezone and offset details
         * e.g. "2011-12-03T10:15:30"
         * @return the parsed date if success, null if failed.
         */
        private final Date parseShort(String dateString) {
            try {
                // DateFormat.parse(String) may stop before the end of the text, so trailing parts
                // such as ".532" are ignored rather than rejected.
                return getShortDateFormatter().parse(dateString);
            } catch (Exception e) {
                Timber.e(e);
                return null;
            }
        }

        /**
         * Formats a [Date] as an ISO instant if it has time components,
         * otherwise with the short date format.
         *
         * @param date the [Date]
         * @return formatted date in string form.
         */
        public final String format(Date date) {
            // A local-midnight date becomes "2021-08-18T00:00:00" with no offset, and parse reads
            // it back in the default zone. Any other date becomes a UTC instant such as
            // "2021-08-18T14:30:00Z".
            return hasTimeComponents(date)
                    ? Instant.ofEpochMilli(date.getTime()).toString()
                    : getShortDateFormatter().format(date);
        }

        /**
         * Attempt to parse a [dateString] in the following formats:
         *  1) Date:
         * attempt to parse a date with time offset, as the standard format
         * e.g. "2011-12-03T10:15:30.532+10:30"
         *  2) Date:
         * attempt to parse a date without time offset info, the short date format
         * e.g. "2011-12-03T10:15:30"
         *
         * @param dateString a ISO representation of a date that includes timezone and offset info.
         * e.g. "1969-09-16T03:32:00-04:00"
         * @return a [Date] if success, null if failed to parse [dateString].
         */
        public final Date parse(String dateString) {
            try {
                // An offset is required here. "2011-12-03T10:15:30" has none, so it throws
                // DateTimeParseException and falls back to the short format. A trailing "Z" counts
                // as an offset.
                return Date.from(OffsetDateTime.parse(dateString).toInstant());
            } catch (Throwable e) {
                if (e instanceof DateTimeParseException) {
                    // An error occurred during parsing with the full date format, try the short.
                    return parseShort(dateString);
                } else {
                    // Any other failure is logged and yields no date.
                    Timber.e(e, "Exception while parsing date string '" + dateString + "'.");
                    return null;
                }
            }
        }

        /**
         * Creates a new [SimpleDateFormat] that parses a date
         * in the following format: "yyyy-MM-dd'T'HH:mm:ss"
         * e.g. "2021-08-18T00:00:00"
         */
        private final SimpleDateFormat getShortDateFormatter() {
            // A fresh instance is made on every call because SimpleDateFormat is not thread-safe
            // and must not be shared.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        }
    }
}
