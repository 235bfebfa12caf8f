package com.syveto.meishi.views.tabpager;

import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

/**
 * A convenience implementation for {@link CloseUpAnimatorConfigurator} that
 * sets a custom {@link android.view.animation.Interpolator} for the
 * animation.
 */
public class InterpolatorCloseUpAnimatorConfigurator
        implements CloseUpAnimatorConfigurator {
    private final Interpolator mInterpolator;

    /**
     * Creates a new {@link InterpolatorCloseUpAnimatorConfigurator} using the
     * provided {@link android.view.animation.Interpolator} for the close
     * up animation.
     *
     * @param interpolator An interpolator to apply to the close up animation.
     */
    public InterpolatorCloseUpAnimatorConfigurator(Interpolator interpolator) {
        // The same interpolator instance is applied to every animator passed to configure.
        mInterpolator = interpolator;
    }

    @Override
    public void configure(ObjectAnimator animator) {
        // A null interpolator makes the animator fall back to linear interpolation.
        animator.setInterpolator(mInterpolator);
    }
}
