package com.syveto.meishi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Area A (home, products, designers, details, favourites, web) helpers: finding shown views by text. */
public abstract class HomeTestBase extends AppTestBase {
    /** The first shown TextView under root whose text is the given one (null if none). */
    protected static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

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

    /** Row p of the list as it is laid out on screen (scrolled to and laid out if needed). */
    protected static View shownRow(RecyclerView rv, int p) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
        if (h == null) {
            rv.scrollToPosition(p);
            int w = Math.max(rv.getWidth(), 480), ht = Math.max(rv.getHeight(), 800);
            rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(ht, View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + ht);
            h = rv.findViewHolderForAdapterPosition(p);
        }
        if (h == null) throw new AssertionError("row " + p + " not shown");
        return h.itemView;
    }

    /** Clicks view viewId in the shown row p of the list. */
    protected static void clickRow(RecyclerView rv, int p, int viewId) {
        View row = shownRow(rv, p);
        click(row.getId() == viewId ? row : row.findViewById(viewId));
    }

    /** Clicks a shown view and runs the main looper. */
    protected static void click(View v) {
        if (v == null) throw new AssertionError("nothing to click");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
