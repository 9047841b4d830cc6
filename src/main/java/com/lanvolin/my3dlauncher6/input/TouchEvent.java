package com.lanvolin.my3dlauncher6.input;

/**
 * One touch of a single pointer: its kind and where it happened, in view pixels.
 */
public class TouchEvent {
	public static final int TOUCH_DOWN = 0;
	public static final int TOUCH_UP = 1;
	public static final int TOUCH_DRAGGED = 2;

	public int type;
	public int x, y;
}
