package com.syveto.meishi.adapter;

/**
 * Callbacks for a tap or a long press on a list item, given its position.
 */
public interface OnItemClickListener {
    /**
     * item点击回调
     * @param position 第几项
     */
    void onItemClick(int position);

    /**
     * item长按回调
     * @param position 第几项
     */
    void onItemLongClick(int position);
}
