package com.lanvolin.my3dlauncher6.input;

import java.util.List;

public interface Input {
	/**
	 * The touches collected since the last call, oldest first.
	 */
	public List<TouchEvent> getTouchEvents();
}
