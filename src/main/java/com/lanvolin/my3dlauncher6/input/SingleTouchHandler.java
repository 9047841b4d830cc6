/*
 * Turns a view's touch callbacks into TouchEvent records in one buffer. Android's touch delivery
 * fills the buffer, and a reader empties it through getTouchEvents. Both sides lock on the handler
 * itself, so a touch that arrives while the buffer is being emptied waits, and it lands in the
 * next batch.
 */
package com.lanvolin.my3dlauncher6.input;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the touches of one pointer on the given view. getTouchEvents hands back what came in
 * since the last call.
 */
public class SingleTouchHandler implements OnTouchListener {
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

	/**
	 * Registering here replaces any touch listener the view already had.
	 */
	public SingleTouchHandler(View view) {
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			TouchEvent touchEvent = new TouchEvent();
			// Only the masked action is compared, so pointer-index bits don't change the result.
			// ACTION_CANCEL is reported as TOUCH_UP, so a gesture the system interrupts still ends
			// with a lift. Any other action, such as a second pointer going down, is consumed but
			// not recorded.
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				touchEvent.type = TouchEvent.TOUCH_DOWN;
				break;
			case MotionEvent.ACTION_MOVE:
				touchEvent.type = TouchEvent.TOUCH_DRAGGED;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchEvent.type = TouchEvent.TOUCH_UP;
				break;
			default:
				return true;
			}
			// The casts truncate toward zero: x = 99.7 is stored as 99.
			touchEvent.x = (int) event.getX();
			touchEvent.y = (int) event.getY();
			touchEventsBuffer.add(touchEvent);
			return true;
		}
	}

	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			// Copying before clearing gives the caller a list that later touches cannot change.
			List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}
}
