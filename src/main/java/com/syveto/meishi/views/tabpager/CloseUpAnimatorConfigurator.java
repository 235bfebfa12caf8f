package com.syveto.meishi.views.tabpager;

import android.animation.ObjectAnimator;

/**
 * An interface to allow configuration of the animator used for closing
 * up of the scrollable layout.
 */
public interface CloseUpAnimatorConfigurator {
    /**
     *
     * @param animator The {@link android.animation.ObjectAnimator} used for
     *                 closing up operation on the {@link ScrollableLayout}.
     */
    void configure(ObjectAnimator animator);
}
