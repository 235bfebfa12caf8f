package com.syveto.meishi.ui.view;

import android.support.v4.app.Fragment;

/**
 * A page of the designer screen's pager: the outer scrollable header asks the current page
 * whether it can still scroll, and hands it the rest of a fling.
 */
public abstract class BaseFragment extends Fragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract void onFlingOver(int y, long duration);
}
