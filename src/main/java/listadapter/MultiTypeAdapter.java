/*
 * Displays a list in a RecyclerView using several row layouts. Each addViewType call stores a
 * layout factory, a predicate and a binder under the next view type number, then re-attaches the
 * adapter. For each position, getItemViewType picks the type, onCreateViewHolder builds a holder
 * from that type's factory, and onBindViewHolder runs the binder of the holder's stored type.
 * setItems swaps in a new list and reports the changes found by DiffUtil.
 */
package listadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * An item's view type comes from the first registered binding whose predicate accepts it, so
 * registration order decides precedence.
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter {

    /**
     * Current rows; every adapter callback indexes into this list, and setItems diffs against it
     * before replacing it.
     */
    public List<T> items;

    /**
     * Next view type to hand out; it starts at 0 and grows by one per registration, so each type
     * matches its binding's position in viewTypes.
     */
    public int viewTypeCounter;

    /**
     * View that addViewType re-attaches this adapter to; when null, registration only records the
     * type.
     */
    public RecyclerView recyclerView;

    /**
     * Bindings in registration order; every lookup scans this list from the front.
     */
    public List<ViewTypeBinding> viewTypes = new ArrayList<>();

    /**
     * One row kind: how to build its binding, which type number it uses, which items it accepts
     * and how to fill the view.
     */
    public final class ViewTypeBinding {
        public final Function2<androidx.viewbinding.ViewBinding, T, kotlin.Unit> binder;
        public final Function2<ViewGroup, Integer, androidx.viewbinding.ViewBinding> layoutFactory;
        public final Function2<T, Integer, Boolean> predicate;
        public int viewType;

        public ViewTypeBinding(Function2<? super ViewGroup, ? super Integer, ? extends androidx.viewbinding.ViewBinding> layoutFactory, int viewType, Function2<? super androidx.viewbinding.ViewBinding, ? super T, kotlin.Unit> binder, Function2<? super T, ? super Integer, Boolean> predicate) {
            this.layoutFactory = (Function2<ViewGroup, Integer, androidx.viewbinding.ViewBinding>) layoutFactory;
            this.viewType = viewType;
            this.binder = (Function2<androidx.viewbinding.ViewBinding, T, kotlin.Unit>) binder;
            this.predicate = (Function2<T, Integer, Boolean>) predicate;
        }
    }

    public MultiTypeAdapter(List<T> list, RecyclerView recyclerView) {
        this.items = list;
        this.recyclerView = recyclerView;
    }

    public final MultiTypeAdapter<T> addViewType(Function2<? super ViewGroup, ? super Integer, ? extends androidx.viewbinding.ViewBinding> layoutFactory, Function2<? super T, ? super Integer, Boolean> predicate, Function2<? super androidx.viewbinding.ViewBinding, ? super T, kotlin.Unit> binder) {
        // View types are numbered 0, 1, 2 in registration order. Setting the adapter again on each
        // registration makes the RecyclerView rebuild its holders with the new type available.
        this.viewTypes.add(new ViewTypeBinding(layoutFactory, this.viewTypeCounter++, binder, predicate));
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
        }
        return this;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Finds the binding whose type equals the requested one; requested types come from
        // getItemViewType, so a match normally exists.
        Iterator<ViewTypeBinding> it = this.viewTypes.iterator();
        while (it.hasNext()) {
            ViewTypeBinding next = it.next();
            if (next.viewType == i) {
                androidx.viewbinding.ViewBinding binding = next.layoutFactory.invoke(viewGroup, Integer.valueOf(i));
                return new ItemViewHolder<>(binding, i);
            }
        }
        // Example: with no bindings registered, getItemViewType returns 0, and creating a holder
        // for type 0 ends here.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        Object next;
        // No matching predicate, or a predicate that throws, lands in the catch and yields type 0,
        // the first registered binding. Example: with bindings A (0) and B (1), an item neither
        // accepts gets 0, so it is shown with A's layout.
        try {
            Iterator<ViewTypeBinding> it = this.viewTypes.iterator();
            do {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                next = it.next();
            } while (!((ViewTypeBinding) next).predicate.invoke(this.items.get(i), Integer.valueOf(i)).booleanValue());
            return ((ViewTypeBinding) next).viewType;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        ItemViewHolder<?> itemViewHolder = (ItemViewHolder<?>) viewHolder;
        T t = this.items.get(i);
        // Chooses the binder by the holder's recorded type rather than by running the predicates
        // again.
        for (ViewTypeBinding viewTypeBinding : this.viewTypes) {
            if (viewTypeBinding.viewType == itemViewHolder.viewType) {
                viewTypeBinding.binder.invoke(itemViewHolder.binding, t);
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * The diff reads this.items as the old list, so it must run before the swap below. compare
     * receives TRUE for one DiffUtil check and FALSE for the other.
     */
    public final void setItems(List<? extends T> list, Function3<? super T, ? super T, ? super Boolean, Boolean> compare) {
        // The final true makes DiffUtil also detect moved items.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean areContentsTheSame(int i, int i2) {
                // TRUE marks the contents check, which DiffUtil calls only for pairs already
                // judged to be the same item.
                return ((Boolean) compare.invoke(items.get(i), list.get(i2), Boolean.TRUE)).booleanValue();
            }

            @Override
            public boolean areItemsTheSame(int i, int i2) {
                // FALSE marks the identity check.
                return ((Boolean) compare.invoke(items.get(i), list.get(i2), Boolean.FALSE)).booleanValue();
            }

            @Override
            public int getNewListSize() {
                return list.size();
            }

            @Override
            public int getOldListSize() {
                return items.size();
            }
        }, true);
        List<? extends T> newItems = list;
        // Lists that are not mutable are copied before being stored.
        if ((list instanceof kotlin.jvm.internal.markers.KMappedMarker) && !(list instanceof kotlin.jvm.internal.markers.KMutableList)) {
            newItems = CollectionsKt.toMutableList(list);
        }
        this.items = (List<T>) newItems;
        // Updates are dispatched only after items is replaced, so getItemCount already reports the
        // new size.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }
}
