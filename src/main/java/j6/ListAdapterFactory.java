package j6;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import k3.v6_2;

import m3.t1_2;
import m3.u1_2;
import m3.v1_2;

import n7.k_2;

public final class ListAdapterFactory implements t1_2 {

    public static final t1_2 INSTANCE = new ListAdapterFactory();

    /**
     * Orientation 1 gives a vertical, non-reversed layout.
     */
    public static final MultiTypeAdapter createAdapter(RecyclerView recyclerView, List list) {
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        List items = k_2.e0(list);
        return new MultiTypeAdapter<>(items, recyclerView);
    }

    @Override // m3.t1_2
    public Object a() {
        u1_2<Long> flag = v1_2.b;
        return v6_2.l.a().A();
    }
}
