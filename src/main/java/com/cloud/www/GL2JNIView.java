package com.cloud.www;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanvolin.my3dlauncher6.util.Constant;
import com.lanvolin.my3dlauncher6_huawei.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The home screen's background: the wallpaper, drawn with water ripples by GL2JNILib. It draws
 * only when asked, and continuously while ripples run; the library calls Help.dirty() once they
 * have settled.
 */
public class GL2JNIView extends GLSurfaceView
{
	/** Ripple parameters handed to GL2JNILib.init. */
	private static final float BEHIND_SIZE = 0.3f;
	private static final float MAX_PULLBACK = 1.0f;
	private static final int MAX_DENSITY = 80;
	/** Frames a ripple runs before the water is still again. */
	public static final int FRAME_LENGTH = 120;

	public GL2JNIView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEGLContextClientVersion(2);
		setRenderer(new Renderer());
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * A finger down or moving starts a ripple where it is. GL calls belong on the GL thread, so
	 * the ripple is queued there.
	 */
	public void processEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			final float x = event.getX();
			final float y = event.getY();
			queueEvent(new Runnable() {
				public void run() {
					GL2JNILib.initiateRippleAtLocation(x, y);
				}
			});
			setRenderMode(RENDERMODE_CONTINUOUSLY);
		}
	}

	/**
	 * The picture chosen in settings, or else the bundled wallpaper.
	 */
	private Bitmap background() {
		if (Constant.backgroudpath != null) {
			return BitmapFactory.decodeFile(Constant.backgroudpath);
		}
		return BitmapFactory.decodeResource(getResources(), R.drawable.wallpaper_011);
	}

	private void initRipple() {
		GL2JNILib.init(background(), BEHIND_SIZE, MAX_PULLBACK, MAX_DENSITY, FRAME_LENGTH);
	}

	private class Renderer implements GLSurfaceView.Renderer {

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			initRipple();
		}

		public void onDrawFrame(GL10 gl) {
			// A background picked in settings takes the old picture's place at the next frame.
			if (Constant.background_changed) {
				GL2JNILib.free();
				initRipple();
				Constant.background_changed = false;
			}
			GL2JNILib.step();
		}
	}
}
