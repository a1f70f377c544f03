package com.lornevan.fmhprovider.activities.queues.on_demand.children;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.databinding.TagsListItemBinding;
import com.lornevan.fmhprovider.databinding.TextWithCheckMarkBinding;

import java.util.List;

import m7.e_2;
import t.d_2;
import v7.q_2;

/**
 * Shows one visit tag in a list row; the row layout is chosen by the binding handler passed in.
 */
public final class TagItem<T extends h1.a_2> extends n6.a_2<T> {
    private final String visitTag;
    private final q_2<LayoutInflater, ViewGroup, Boolean, T> createBindingHandler;

    public final String getVisitTag() {
        return this.visitTag;
    }

    @Override
    public int getType() {
        // Every TagItem reports the same type id, whatever binding type T it uses.
        return R.id.visit_tag_item_id;
    }

    @Override
    public void bindView(T binding, List<? extends Object> payloads) {
        d_2.l(binding, "binding");
        d_2.l(payloads, "payloads");
        // Only TagsListItemBinding and TextWithCheckMarkBinding are handled; both show visitTag,
        // and any other binding type throws.
        if (binding instanceof TagsListItemBinding) {
            TextView tvTag = ((TagsListItemBinding) binding).tvTag;
            d_2.k(tvTag, "binding.tvTag");
            tvTag.setText(this.visitTag);
        } else {
            if (!(binding instanceof TextWithCheckMarkBinding)) {
                throw new e_2("An operation is not implemented: Unsupported ViewBinding type");
            }

            TextView tvItem = ((TextWithCheckMarkBinding) binding).tvItem;
            d_2.k(tvItem, "binding.tvItem");
            tvItem.setText(this.visitTag);
        }
    }

    @Override
    public T createBinding(LayoutInflater inflater, ViewGroup parent) {
        d_2.l(inflater, "inflater");
        // The third argument is always false.
        return (T) this.createBindingHandler.e(inflater, parent, Boolean.FALSE);
    }

    public final q_2<LayoutInflater, ViewGroup, Boolean, T> getCreateBindingHandler() {
        return this.createBindingHandler;
    }

    public TagItem(String visitTag,
            q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> createBindingHandler) {
        super();
        // Both arguments are checked before any field is set.
        d_2.l(visitTag, "visitTag");
        d_2.l(createBindingHandler, "createBindingHandler");
        this.visitTag = visitTag;
        // The handler comes in with wildcard types and is stored under the exact types, so
        // createBinding can return T.
        this.createBindingHandler = (q_2<LayoutInflater, ViewGroup, Boolean, T>) (q_2) createBindingHandler;
    }
}
