package com.syveto.meishi.views.pop;

import android.app.Activity;

import com.syveto.meishi.adapter.CommonRecyclerAdp;

/**
 * Category popup of the product list: the category grid popup of {@link BottomPopup}.
 */
public class MiddlePopup extends BottomPopup {

    public MiddlePopup(Activity context, CommonRecyclerAdp mCategoryAdp) {
        super(context, mCategoryAdp);
    }
}
