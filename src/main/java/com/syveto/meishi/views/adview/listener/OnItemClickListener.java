/*
 * Callback that receives the int position of a clicked item.
 */
package com.syveto.meishi.views.adview.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
