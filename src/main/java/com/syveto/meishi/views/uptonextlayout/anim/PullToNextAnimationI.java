/*
 * Supplies the Animator for pulling up, pulling down and deleting an item, each built from the two
 * views passed in.
 */
package com.syveto.meishi.views.uptonextlayout.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;

public interface PullToNextAnimationI {

	public Animator getPullUpAnim(View prepareView, View vivisableView);

	public Animator getPullDownAnim(View prepareView, View vivisableView);

	public Animator getDeleteItemAnim(View vivisableView, View currentView);

}
