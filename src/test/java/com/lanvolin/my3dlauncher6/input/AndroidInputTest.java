/*
 * Checks that AndroidInput, bound to a plain View, turns touches dispatched to that view into
 * TouchEvents. Each event keeps its kind and position, and events come back in arrival order.
 * getTouchEvents drains what it returns, so the next call sees only newer touches.
 */
package com.lanvolin.my3dlauncher6.input;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidInputTest {

	private static void touch(View view, int action, float x, float y) {
		// Down time, event time and meta state are all zero; the float positions are whole
		// numbers, so they match the int fields exactly.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static void assertTouch(TouchEvent event, int type, int x, int y) {
		assertEquals(type, event.type);
		assertEquals(x, event.x);
		assertEquals(y, event.y);
	}

	@Test
	public void touchesComeBackInOrderOnlyOnce() {
		Context context = RuntimeEnvironment.getApplication();
		View view = new View(context);
		Input input = new AndroidInput(context, view);
		touch(view, MotionEvent.ACTION_DOWN, 10, 20);
		touch(view, MotionEvent.ACTION_MOVE, 15, 25);
		touch(view, MotionEvent.ACTION_UP, 30, 40);

		List<TouchEvent> events = input.getTouchEvents();
		assertEquals(3, events.size());
		assertTouch(events.get(0), TouchEvent.TOUCH_DOWN, 10, 20);
		assertTouch(events.get(1), TouchEvent.TOUCH_DRAGGED, 15, 25);
		assertTouch(events.get(2), TouchEvent.TOUCH_UP, 30, 40);

		// A fresh touch after the first read must come back alone, showing the earlier three were
		// consumed.
		touch(view, MotionEvent.ACTION_DOWN, 5, 6);
		events = input.getTouchEvents();
		assertEquals(1, events.size());
		assertTouch(events.get(0), TouchEvent.TOUCH_DOWN, 5, 6);
	}
}
