@file:JvmName("KotlinExtensions")

package com.lornevan.fmhprovider.utility.extensions

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputLayout
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.shared.TelephoneNumber

// The Kotlin call forms of the helpers in ViewExtensionsKt, LiveDataExtensionsKt,
// FragmentExtensionsKt, DialogExtensionsKt and StringExtensionsKt.

fun View.show() = ViewExtensionsKt.show(this)

fun View.hide() = ViewExtensionsKt.hide(this)

fun TextView.setOrHide(text: String?) = ViewExtensionsKt.setOrHide(this, text)

fun EditText.clearError(text: TextInputLayout) = ViewExtensionsKt.clearError(this, text)

fun EditText.clearMultipleErrors(textLayouts: List<TextInputLayout>) =
    ViewExtensionsKt.clearMultipleErrors(this, textLayouts)

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = LiveDataExtensionsKt.asLiveData(this)

fun Fragment.isTablet() = FragmentExtensionsKt.isTablet(this)

fun Fragment.isTopLevel() = FragmentExtensionsKt.isTopLevel(this)

fun Fragment.updateActionBar(title: String) = FragmentExtensionsKt.updateActionBar(this, title)

/** Fragment arguments holding [model] as JSON under [key], so a fragment the system re-creates gets it back. */
fun modelArguments(key: String, model: Any) = bundleOf(key to BaseApplication.INTERNAL_GSON.toJson(model))

/** The model that [modelArguments] kept under [key]. */
inline fun <reified T> Fragment.modelArgument(key: String): T =
    BaseApplication.INTERNAL_GSON.fromJson(requireArguments().getString(key), T::class.java)

fun AlertDialog.Builder.forceStackedButtons(): AlertDialog = DialogExtensionsKt.forceStackedButtons(this)

fun String.toTelephoneNumber(): TelephoneNumber? = StringExtensionsKt.toTelephoneNumber(this)
