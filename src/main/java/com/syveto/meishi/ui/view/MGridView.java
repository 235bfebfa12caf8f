/*
 * GridView that, while hasScrollBar is true, measures its height with an AT_MOST limit far beyond
 * any screen, so it reports its full content height inside a scrolling parent.
 */
package com.syveto.meishi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 适应scrollview的gridview
 */
public class MGridView extends GridView {
	/**
	 * 是否有滚动条
	 */
	public boolean hasScrollBar = true;

	public MGridView(Context context) {
		this(context, null);
	}

	public MGridView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public MGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (hasScrollBar) {

			// Shifted by 2 because MeasureSpec keeps the mode in the top two bits.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}
}
