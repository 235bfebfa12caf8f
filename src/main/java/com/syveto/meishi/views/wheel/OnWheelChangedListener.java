/*
 * Callback told a wheel's position before and after it moves.
 */
package com.syveto.meishi.views.wheel;

public interface OnWheelChangedListener {
    // oldValue：原来位置
    // newValue：滑动之后的位置
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
