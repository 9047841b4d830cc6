/*
 * Stand-in for the phone's GL thread and GPU, which Robolectric doesn't have: a Robolectric shadow
 * of android.opengl.GLSurfaceView (registered in robolectric.properties). It starts no thread; the
 * renderer is called on the thread that asks, one frame at a time: onResume brings the surface up
 * (onSurfaceCreated, then onSurfaceChanged with the screen's size), requestRender draws one
 * frame, queueEvent runs the event at once. The GL handed to the renderer is StubGL.
 */
package stubs;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import javax.microedition.khronos.opengles.GL10;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
	@RealObject
	private GLSurfaceView realView;

	private final GL10 gl = StubGL.create();
	private GLSurfaceView.Renderer renderer;
	private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
	private boolean surfaceUp;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	@Implementation
	protected synchronized void onResume() {
		if (renderer != null && !surfaceUp) {
			DisplayMetrics screen = realView.getResources().getDisplayMetrics();
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, screen.widthPixels, screen.heightPixels);
			surfaceUp = true;
		}
	}

	@Implementation
	protected synchronized void onPause() {
		surfaceUp = false;
	}

	@Implementation
	protected synchronized void requestRender() {
		if (surfaceUp) {
			renderer.onDrawFrame(gl);
		}
	}

	@Implementation
	protected synchronized void queueEvent(Runnable r) {
		r.run();
	}

	@Implementation
	protected void setRenderMode(int renderMode) {
		this.renderMode = renderMode;
	}

	@Implementation
	protected int getRenderMode() {
		return renderMode;
	}
}
