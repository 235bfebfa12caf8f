/*
 * Two int view-type keys that let RecyclerView adapters tell header rows from item rows.
 */
package com.syveto.meishi.base;

/**
 * @ 将ConstantBean命名为常量，处理
 */
public final class ConstantBean {
	/**
	 * RecyclerView类型
	 */
	public static final int TYPE_HEADER = 268435456;
	/**
	 * This is one greater than TYPE_HEADER, so the two keys never compare equal.
	 */
	public static final int TYPE_ITEM = 268435457;
}
