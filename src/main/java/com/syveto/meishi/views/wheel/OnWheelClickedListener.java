package com.syveto.meishi.views.wheel;

/**
 * The wheel is passed in, so one listener can serve several wheels.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * 
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
