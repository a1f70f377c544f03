/*
 * RecyclerView holder whose item view is the binding's root, keeping the binding and the view type
 * it was built for.
 */
package listadapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public final androidx.viewbinding.ViewBinding binding;
    public final int viewType;

    public ItemViewHolder(androidx.viewbinding.ViewBinding binding, int viewType) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewType = viewType;
    }
}
