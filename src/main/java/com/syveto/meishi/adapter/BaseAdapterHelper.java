/*
 * RecyclerView holder used by BaseQuickAdp. getView looks up a child by id once and caches it, the
 * typed getters and setText build on that lookup, and setImageByUrl hands loading to Picasso.
 */
package com.syveto.meishi.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Row holder of {@link BaseQuickAdp}: finds (and caches) the row's views by id and fills them.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ImageView getImageView(int viewId) {
        // V is inferred from the return type, so each typed getter is just a cached lookup.
        return getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public Button getButton(int viewId) {
        return getView(viewId);
    }

    public LinearLayout getLinearLayout(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
    }

    /** Loads the picture at url into the ImageView; an empty url clears it. */
    public void setImageByUrl(int viewId, String url) {
        // Picasso rejects an empty path string but accepts null, so "" is mapped to null before
        // load.
        Picasso.with(itemView.getContext()).load(TextUtils.isEmpty(url) ? null : url).into(getImageView(viewId));
    }
}
