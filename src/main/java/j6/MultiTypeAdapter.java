package j6;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import n7.k_2;

import v7.p;
import v7.q_2;

/**
 * An item's view type comes from the first registered binding whose predicate accepts it, so
 * registration order decides precedence.
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter {

    public List<T> items;

    public int viewTypeCounter;

    public RecyclerView recyclerView;

    public List<ViewTypeBinding> viewTypes = new ArrayList<>();

    public final class ViewTypeBinding {
        public final p<h1.a_2, T, m7.k_2> binder;
        public final p<ViewGroup, Integer, h1.a_2> layoutFactory;
        public final p<T, Integer, Boolean> predicate;
        public int viewType;

        public ViewTypeBinding(p<? super ViewGroup, ? super Integer, ? extends h1.a_2> layoutFactory, int viewType, p<? super h1.a_2, ? super T, m7.k_2> binder, p<? super T, ? super Integer, Boolean> predicate) {
            this.layoutFactory = (p<ViewGroup, Integer, h1.a_2>) layoutFactory;
            this.viewType = viewType;
            this.binder = (p<h1.a_2, T, m7.k_2>) binder;
            this.predicate = (p<T, Integer, Boolean>) predicate;
        }
    }

    public MultiTypeAdapter(List<T> list, RecyclerView recyclerView) {
        this.items = list;
        this.recyclerView = recyclerView;
    }

    public final MultiTypeAdapter<T> addViewType(p<? super ViewGroup, ? super Integer, ? extends h1.a_2> layoutFactory, p<? super T, ? super Integer, Boolean> predicate, p<? super h1.a_2, ? super T, m7.k_2> binder) {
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
        Iterator<ViewTypeBinding> it = this.viewTypes.iterator();
        while (it.hasNext()) {
            ViewTypeBinding next = it.next();
            if (next.viewType == i) {
                h1.a_2 binding = next.layoutFactory.f(viewGroup, Integer.valueOf(i));
                return new ItemViewHolder<>(binding, i);
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        Object next;
        try {
            Iterator<ViewTypeBinding> it = this.viewTypes.iterator();
            do {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                next = it.next();
            } while (!((ViewTypeBinding) next).predicate.f(this.items.get(i), Integer.valueOf(i)).booleanValue());
            return ((ViewTypeBinding) next).viewType;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder<?> itemViewHolder = (ItemViewHolder<?>) viewHolder;
        T t = this.items.get(i);
        for (ViewTypeBinding viewTypeBinding : this.viewTypes) {
            if (viewTypeBinding.viewType == itemViewHolder.viewType) {
                viewTypeBinding.binder.f(itemViewHolder.binding, t);
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * The diff reads this.items as the old list, so it must run before the swap below. compare
     * receives TRUE for one DiffUtil check and FALSE for the other.
     */
    public final void setItems(List<? extends T> list, q_2<? super T, ? super T, ? super Boolean, Boolean> compare) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean a(int i, int i2) {
                return ((Boolean) compare.e(items.get(i), list.get(i2), Boolean.TRUE)).booleanValue();
            }

            @Override
            public boolean b(int i, int i2) {
                return ((Boolean) compare.e(items.get(i), list.get(i2), Boolean.FALSE)).booleanValue();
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
        if ((list instanceof x7.a_2) && !(list instanceof x7.b_2)) {
            newItems = k_2.e0(list);
        }
        this.items = (List<T>) newItems;
        // Updates are dispatched only after items is replaced, so getItemCount already reports the
        // new size.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }
}
