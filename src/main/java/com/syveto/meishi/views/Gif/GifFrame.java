package com.syveto.meishi.views.Gif;

import android.graphics.Bitmap;

/**
 * gif 图中每一帧图像的相关信息，
 * 包括图像本身 {@link GifFrame#image}，图像显示时间 {@link GifFrame#delay}， 
 * 链表结构{@link GifFrame#nextFrame}。
 */
public class GifFrame {
	
	/** 本帧图像 */
	public Bitmap image;
	
	/** 本帧图像显示时间 */
	public int delay;
	
	/** 下一帧 */
	public GifFrame nextFrame = null;
	
	/**
	 * 构造函数
	 * @param im 本帧图像
	 * @param del 本帧持续时间
	 */
	public GifFrame(Bitmap im, int del) {
		// Stores the bitmap reference and delay as given; nextFrame stays null until the next
		// frame is linked.
		image = im;
		delay = del;
	}
}
