/*
 * Gives a RecyclerView a vertical linear layout and wraps a mutable copy of the list in a
 * MultiTypeAdapter bound to it; the adapter is attached to the view only when addViewType runs.
 */
package listadapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListAdapterFactory {

    public static final ListAdapterFactory INSTANCE = new ListAdapterFactory();

    /**
     * Orientation 1 gives a vertical, non-reversed layout.
     */
    public static final <T> MultiTypeAdapter<T> createAdapter(RecyclerView recyclerView, List<? extends T> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        List<T> items = CollectionsKt.toMutableList(list);
        return new MultiTypeAdapter<>(items, recyclerView);
    }
}
