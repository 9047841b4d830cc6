/*
 * Stand-in for the native ripple library "image" behind com.cloud.www.GL2JNILib, which is a
 * renderer and isn't rebuilt: a Robolectric shadow (registered in robolectric.properties). It keeps
 * the picture it was given, starts a ripple when asked, counts frames in step(), and calls
 * new Help().dirty() once frameLength frames have passed since the last ripple.
 */
package stubs;

import android.graphics.Bitmap;

import com.cloud.www.GL2JNILib;
import com.cloud.www.Help;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GL2JNILib.class)
public class ShadowGL2JNILib {
	private static Bitmap picture;
	private static int frameLength;
	private static float rippleX, rippleY;
	private static boolean rippling;
	private static int framesSinceRipple;

	@Implementation
	protected static synchronized void init(Bitmap bitmap, float behindSize, float maxPullback, int maxDensity, int length) {
		picture = bitmap;
		frameLength = length;
	}

	@Implementation
	protected static synchronized void free() {
		picture = null;
	}

	@Implementation
	protected static synchronized void initiateRippleAtLocation(float x, float y) {
		rippleX = x;
		rippleY = y;
		rippling = true;
		framesSinceRipple = 0;
	}

	@Implementation
	protected static synchronized void step() {
		if (rippling && ++framesSinceRipple >= frameLength) {
			rippling = false;
			new Help().dirty();
		}
	}

	/** The picture the ripples are drawn on; null before init and after free. */
	public static synchronized Bitmap getPicture() {
		return picture;
	}

	/** Where the last ripple started, or null when none runs. */
	public static synchronized float[] getRipple() {
		return rippling ? new float[] { rippleX, rippleY } : null;
	}

	@Resetter
	public static synchronized void reset() {
		picture = null;
		rippling = false;
	}
}
