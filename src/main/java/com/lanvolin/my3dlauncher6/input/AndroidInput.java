/*
 * Adapts a SingleTouchHandler attached to the given view to the Input interface by passing its
 * touch events straight through; ctx goes unused.
 */
package com.lanvolin.my3dlauncher6.input;

import android.content.Context;
import android.view.View;

import java.util.List;

public class AndroidInput implements Input{
	SingleTouchHandler touchHandler;
	
	public AndroidInput(Context ctx, View view){
		touchHandler = new SingleTouchHandler(view);
	}
	
	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}

}
