package com.lornevan.fmhprovider.data.models.internal;

import arrays.ArraysKt;

import com.lornevan.fmhprovider.data.models.shared.VirtualVisitPatient;
import com.lornevan.fmhprovider.data.models.shared.VirtualVisitProvider;
import com.lornevan.fmhprovider.utility.extensions.DateExtensionsKt;

import text.StringsKt;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import collections.CollectionsKt;

/**
 * A visit list entry that can be filtered by a free-text query against its patient and provider
 * fields.
 */
public interface IsVirtualVisitItem {
    VirtualVisitPatient getPatient();

    VirtualVisitProvider getProvider();

    String getVisitId();

    int getIndexOfJoinButtonString();

    int getIndexOfStatusString();

    List<String> getSearchItems();

    boolean contains(String string);

    final class DefaultImpls {
        /**
         * Always returns seven slots in fixed order: preferred, first and last name, date of
         * birth, medical record number, provider preferred name, provider full name. A missing
         * value leaves its slot null rather than dropping it, so positions never shift.
         */
        public static List<String> getSearchItems(IsVirtualVisitItem thisObject) {
            String[] items = new String[]{thisObject.getPatient().getPreferredName(), thisObject.getPatient().getFirstName(), thisObject.getPatient().getLastName(), null, null, null, null};
            Date dateOfBirth = thisObject.getPatient().getDateOfBirth();
            boolean rawValue = true;
            if (dateOfBirth != null) {
                // The date of birth is matched only in the text form dayMonthYearString produces,
                // so a query must use that form to hit it.
                items[3] = DateExtensionsKt.dayMonthYearString(dateOfBirth, rawValue);
            } else {
                items[3] = null;
            }

            items[4] = thisObject.getPatient().getMedicalRecordNumber();
            VirtualVisitProvider provider = thisObject.getProvider();
            String providerName;
            if (provider != null) {
                providerName = provider.getPreferredName();
            } else {
                providerName = null;
            }

            items[5] = providerName;
            VirtualVisitProvider fullNameProvider = thisObject.getProvider();
            if (fullNameProvider != null) {
                providerName = fullNameProvider.getFullName();
            } else {
                providerName = null;
            }

            items[6] = providerName;
            return CollectionsKt.toList(ArraysKt.asList(items));
        }

        public static boolean contains(IsVirtualVisitItem thisObject, String searchItem) {
            // A null query matches every item.
            if (searchItem == null) {
                return true;
            } else {
                Iterable<String> searchItems = thisObject.getSearchItems();
                boolean contains = false;
                // An empty search list matches nothing, unlike a null query.
                if (searchItems instanceof Collection && ((Collection<String>) searchItems).isEmpty()) {
                    contains = false;
                } else {
                    Iterator<String> iterator = searchItems.iterator();

                    while (true) {
                        if (!iterator.hasNext()) {
                            contains = false;
                            break;
                        }

                        // The match is a case-insensitive substring test, and the first slot that
                        // matches ends the scan.
                        if (StringsKt.contains(iterator.next(), searchItem, true)) {
                            contains = true;
                            break;
                        }
                    }
                }

                return contains;
            }
        }
    }
}
