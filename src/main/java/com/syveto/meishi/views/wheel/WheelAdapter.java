/*
 * Text data source for a wheel: item count, longest length, item strings.
 */
package com.syveto.meishi.views.wheel;

public interface WheelAdapter {
    // 获取item的总数量
    int getItemsCount();

    // 获取最大字符数
    int getMaximumLength();

    // 获取元素
    String getItem(int index);


}
