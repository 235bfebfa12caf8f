package com.syveto.meishi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the home, product, designer, details, favourites and web tests: the rows of a list. */
public abstract class HomeTestBase extends AppTestBase {
    /** The text of view textId in every row of the list, in the adapter's order (each row bound afresh). */
    protected static List<String> rows(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter a = rv.getAdapter();
        for (int p = 0; a != null && p < a.getItemCount(); p++) out.add(((TextView) row(rv, p).findViewById(textId)).getText().toString());
        return out;
    }

    /** Row p of the list as the adapter draws it. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView rv, int p) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(p));
        a.bindViewHolder(h, p);
        return h.itemView;
    }

    /** Clicks view viewId in the shown row p of the list. */
    protected static void clickRow(RecyclerView rv, int p, int viewId) {
        View row = shownRow(rv, p);
        click(row.getId() == viewId ? row : row.findViewById(viewId));
    }
}
