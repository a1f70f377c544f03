/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.lornevan.fmhprovider.activities.custom;

public final class BaseSearchDialogFragmentKt {
}
