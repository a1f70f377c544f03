/*
 * FastAdapter list item that shows one visit tag string. The caller picks the binding type T
 * through createBindingHandler, which createBinding calls with the inflater, the parent and false
 * as the third argument. bindView then writes the tag into tvTag of a TagsListItemBinding or into
 * tvItem of a TextWithCheckMarkBinding.
 */
package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.databinding.TagsListItemBinding;
import com.lornevan.fmhprovider.databinding.TextWithCheckMarkBinding;

import java.util.List;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class TagItem<T extends androidx.viewbinding.ViewBinding> extends com.mikepenz.fastadapter.binding.AbstractBindingItem<T> {
    private final String visitTag;
    private final Function3<LayoutInflater, ViewGroup, Boolean, T> createBindingHandler;

    public final String getVisitTag() {
        return this.visitTag;
    }

    @Override
    public int getType() {
        // Every TagItem reports this same view type, whichever binding class it was built with.
        return R.id.visit_tag_item_id;
    }

    @Override
    public void bindView(T binding, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (binding instanceof TagsListItemBinding) {
            TextView tvTag = ((TagsListItemBinding) binding).tvTag;
            Intrinsics.checkNotNullExpressionValue(tvTag, "binding.tvTag");
            tvTag.setText(this.visitTag);
        } else {
            // Any other binding type fails at bind time with NotImplementedError rather than
            // leaving the row blank.
            if (!(binding instanceof TextWithCheckMarkBinding)) {
                throw new NotImplementedError("An operation is not implemented: Unsupported ViewBinding type");
            }

            TextView tvItem = ((TextWithCheckMarkBinding) binding).tvItem;
            Intrinsics.checkNotNullExpressionValue(tvItem, "binding.tvItem");
            tvItem.setText(this.visitTag);
        }
    }

    @Override
    public T createBinding(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Only inflater is null-checked; parent is passed to the handler unchecked.
        return this.createBindingHandler.invoke(inflater, parent, Boolean.FALSE);
    }

    public final Function3<LayoutInflater, ViewGroup, Boolean, T> getCreateBindingHandler() {
        return this.createBindingHandler;
    }

    public TagItem(String visitTag,
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> createBindingHandler) {
        super();
        Intrinsics.checkNotNullParameter(visitTag, "visitTag");
        Intrinsics.checkNotNullParameter(createBindingHandler, "createBindingHandler");
        this.visitTag = visitTag;
        // The wildcard handler is cast to the exact Function3 type. Since it only produces values
        // of a subtype of T, the results read through createBinding are still T values.
        this.createBindingHandler = (Function3<LayoutInflater, ViewGroup, Boolean, T>) (Function3) createBindingHandler;
    }
}
