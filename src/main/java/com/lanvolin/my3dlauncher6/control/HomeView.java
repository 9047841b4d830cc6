/*
 * Turns touch gestures into turns of several 3D home-screen layouts and draws them with
 * fixed-function OpenGL ES. Each process* handler serves one layout. DOWN stops any running snap
 * by clearing Constant.isrunning. MOVE turns or scrolls the shared model in Constant (cubes,
 * bigCube or cylinderCube) directly. UP sorts the gesture into a tap, which calls gotoapp on the
 * icon under the finger, or into the snap flags add90, minus90, add450 and minus450 (plus add_y
 * and minus_y for rows), then starts a snap thread. The thread holds the model's monitor and steps
 * the angle one degree per tick until it lands on a face boundary, then clears the flags.
 * SceneRenderer reads the same Constant state on the GL thread, and since the view renders only on
 * request, changes are followed by requestRender.
 */
package com.lanvolin.my3dlauncher6.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lanvolin.my3dlauncher6.SettingsActivity;
import com.lanvolin.my3dlauncher6.graphics.AppIcon;
import com.lanvolin.my3dlauncher6.graphics.TextureRect;
import com.lanvolin.my3dlauncher6.util.Constant;
import com.lanvolin.my3dlauncher6_huawei.R;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

@TargetApi(12)
public class HomeView extends GLSurfaceView {
	/**
	 * Degrees of turn per pixel of finger travel: a drag across the full screen width turns 90
	 * degrees. On a 1080-pixel-wide screen it is about 0.083, so the 15- and 50-degree gesture
	 * thresholds used on release fall at 180 and 600 pixels. It is computed once when the view is
	 * built, so Constant.screenWidth must already be set by then; with 0 the float division yields
	 * Infinity.
	 */
	private float TOUCH_SCALE_FACTOR = 90.0f / Constant.screenWidth;
	/**
	 * Where the current touch went down. UP measures total travel from this point, and every tap
	 * hit test uses it rather than the release point.
	 */
	private float down_x = 0; 
	private float down_y = 0;

	/**
	 * 1 once any MOVE of this touch had a horizontal step of at least one whole pixel, else 0. UP
	 * treats 0 as a pure tap with no sideways movement.
	 */
	private int angleY_change;
	/**
	 * Sum of the per-move horizontal turn, in degrees, for this touch. On a short release (15
	 * degrees or less) it separates a drag that should turn back, more than 5 degrees in the
	 * release direction, from a tap.
	 */
	private float angleY_bianhua;
	/**
	 * Set on UP from the sign of the tilt left by the drag; the big-cube snap threads ease angleX
	 * back toward 0 in the direction these name. DOWN clears both.
	 */
	private boolean angleX_down = false;
	private boolean angleX_up = false;
	/**
	 * Snap requests, each 0 or 1, written by the touch handlers and read and cleared by whichever
	 * snap thread or update method runs. add90 and minus90 turn up or down to the next face
	 * boundary; add450 and minus450 first spin more than 360 degrees. DOWN resets all four, and at
	 * most one of them is set per release.
	 */
	public int add450;
	public int add90;
	public int minus450;
	public int minus90;
	/**
	 * Row-scroll requests for the little cubes: the snap moves yOffset one unit per tick in the
	 * named direction until it is a multiple of (int)(scaleH / 2).
	 */
	private int add_y;
	private int minus_y;

	/**
	 * Position of the previous event; MOVE turns by the difference, and each handler stores the
	 * new point at its end so the next event measures from there.
	 */
	private float mPreviousX;
	private float mPreviousY;
	/**
	 * Only processPingHua uses this field; the other handlers declare a local dx that hides it.
	 */
	float dx;
	/**
	 * Tick counter for updateLittleCube's long spins: it counts up under add450 and down under
	 * minus450, and is reset while the run is idle.
	 */
	int step = 0;
	/**
	 * Done flags for updateLittleCube, horizontal and vertical; each turns 1 when that axis has
	 * landed, and the run ends when both are 1.
	 */
	int type_hengxiang_have_modify;
	int type_zongxiang_have_modify;
	/**
	 * Renderer passed to setRenderer; it draws from Constant on the GL thread, not from fields of
	 * this view.
	 */
	public SceneRenderer mRenderer;

	/**
	 * The (Context, AttributeSet) form is the constructor Android calls when the view comes from a
	 * layout file. The surface gets an 8-bit alpha channel and a 16-bit depth buffer with no
	 * stencil, so onDrawFrame's clear to zero alpha leaves the frame transparent wherever nothing
	 * is drawn.
	 */
	public HomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A translucent holder format lets pixels the renderer leaves at zero alpha show what lies
		// behind the view.
		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		// GLSurfaceView requires the config chooser to be set before setRenderer; setting it
		// afterwards throws IllegalStateException.
		this.setEGLConfigChooser(8, 8, 8, 8, 16, 0); 
		mRenderer = new SceneRenderer();
		setRenderer(mRenderer);
		// Render mode can only be set after setRenderer. With RENDERMODE_WHEN_DIRTY nothing is
		// redrawn unless requestRender is called, which is why every step that changes an angle or
		// offset requests a frame.
		this.setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * Touch handler for the little cubes layout (Constant.cubes). DOWN records the start point and
	 * stops any running snap. MOVE turns and scrolls directly. UP classifies the gesture, sets one
	 * snap flag or launches the tapped app, and starts a MyAnimationLittleCubeType thread. MOVE and
	 * UP do nothing while Constant.cubes is null.
	 */
	public void processLittleCubeType(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		float dx = 0;
		float dy = 0;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_x = x;
			down_y = y;
			mPreviousX = x;
			mPreviousY = y;
			Constant.touchScreen = true;
			angleY_change = 0;
			angleY_bianhua = 0;
			// Stopping the snap here leaves the angle wherever the thread had got to; this touch's
			// UP will snap again from that angle.
			Constant.isrunning = false;
			minus450 = 0;
			minus90 = 0;
			add450 = 0;
			add90 = 0;
			minus_y = 0;
			add_y = 0;
			if(Constant.sound_effect){
				// The returned stream id is kept so that the end of the snap can pause this sound.
				Constant.sound_return_id = Constant.playSound(1, 0); //播放音效
			}
			// Cleared at the start of each touch; a snap thread sets it again once both axes have
			// landed, even while it is still waiting on a_havebeen_zero.
			Constant.zong_heng_have_modify = false;
			requestRender();
			break;
		case MotionEvent.ACTION_UP:
			if(Constant.cubes!=null){
				float up_down_dx;
				float up_down_dy;
				up_down_dx = x - down_x;
				up_down_dy = y - down_y;
				Constant.touchScreen = false;
				// Vertical gesture: vertical travel exceeds horizontal by more than scaleW/5. Rows
				// only scroll when there are more than 4 (hang > 4), and only toward a side that
				// still has room, since yOffset must stay within 0 to (hang - 4) * (int)(scaleH /
				// 2).
				if(Math.abs(up_down_dy)-Math.abs(up_down_dx)>Constant.scaleW/5){
					if (Constant.cubes.hang > 4) {
						if (up_down_dy < 0) {
							if (Constant.cubes.yOffset < (Constant.cubes.hang - 4)
									* (int) (Constant.scaleH / 2)) {
								add_y = 1;
							}
						} else if (up_down_dy > 0) {
							if (Constant.cubes.yOffset > 0) {
								minus_y = 1;
							}
						}
					}
					// Sideways drift of a vertical swipe still has to settle on a face. More than
					// 15 degrees keeps turning the same way (add90 for a rightward drift),
					// anything less turns back (minus90). Example at 1080 px wide: 100 px right is
					// about 8 degrees and returns to the face it left; 300 px is 25 degrees and
					// goes on to 90.
					if (up_down_dx > 0) {
						if (TOUCH_SCALE_FACTOR * up_down_dx > 15) {
							add90 = 1;
							Constant.draging = true;
						} else if (TOUCH_SCALE_FACTOR * up_down_dx > 0) {
							minus90 = 1;
							Constant.draging = true;
						}
					} else if (up_down_dx < 0) {
						if (-up_down_dx * TOUCH_SCALE_FACTOR > 15) {
							minus90 = 1;
							Constant.draging = true;
						} else if (-up_down_dx * TOUCH_SCALE_FACTOR > 0) {
							add90 = 1;
							Constant.draging = true;
						}
					}
				}else{	
				// Mostly horizontal gesture moving right. Total travel in degrees sets the
				// outcome: over 50 spins a full extra turn first (add450), 15 to 50 turns on to
				// the next face (add90), 15 or less either turns back or counts as a tap. The
				// (int) cast makes anything under one pixel count as no movement.
				if ((int) (up_down_dx) > 0) {
					if (TOUCH_SCALE_FACTOR * up_down_dx <= 50
							&& TOUCH_SCALE_FACTOR * up_down_dx > 15
							&& angleY_change == 1) {
						add90 = 1;
						Constant.draging = true;
					} else if (TOUCH_SCALE_FACTOR * up_down_dx > 50
							&& angleY_change == 1) {
						add450 = 1;
						Constant.draging = true;
					} else if (TOUCH_SCALE_FACTOR * up_down_dx <= 15
							&& angleY_change == 1) {
						// Short rightward drag: if the summed turn passed 5 degrees, turn back to
						// the face it left; otherwise treat the touch as a tap.
						if (angleY_bianhua > 5) {
							minus90 = 1;
							Constant.draging = true;
						} else{
							// A tap only hits when the cube rests exactly on a face (angleY a
							// multiple of 90). Between faces the tap instead finishes the turn
							// forward.
							if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
								// Hit test at the touch-down point: down_x - scaleW and scaleH -
								// down_y put the point in the cubes' frame, and a cube matches
								// within scaleW/6 of its xOffset and of its yOffSet shifted by the
								// row scroll yOffset. Only the face indexed by cubes.surface is
								// tested, and a null face is skipped. The loop does not stop at a
								// match, so each cube whose box holds the point is launched.
								for(int j=0;j<Constant.cubes.cubeSet.length;j++){
									if (down_x-Constant.scaleW>Constant.cubes.cubeSet[j].xOffset-Constant.scaleW/6
											&&
											down_x-Constant.scaleW<Constant.cubes.cubeSet[j].xOffset+Constant.scaleW/6
											&&
											-down_y+Constant.scaleH>Constant.cubes.cubeSet[j].yOffSet-Constant.scaleW/6+Constant.cubes.yOffset
											&&
											-down_y+Constant.scaleH<Constant.cubes.cubeSet[j].yOffSet+Constant.scaleW/6+Constant.cubes.yOffset
											&&
											Constant.cubes.cubeSet[j].surface[Constant.cubes.surface] !=null){
										Constant.cubes.cubeSet[j].surface[Constant.cubes.surface].gotoapp();
										Constant.enter_app = true;
									}
								}
							} else {
								add90 = 1;
								Constant.draging = true;
							}
						}	
					} else if (angleY_change == 0) {
						// No sideways movement during the whole touch: a tap on a face, or a
						// forward finish when the cube rests between faces.
						if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
							for(int j=0;j<Constant.cubes.cubeSet.length;j++){
								if (down_x-Constant.scaleW>Constant.cubes.cubeSet[j].xOffset-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.cubes.cubeSet[j].xOffset+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.cubes.cubeSet[j].yOffSet-Constant.scaleW/6+Constant.cubes.yOffset
										&&
										-down_y+Constant.scaleH<Constant.cubes.cubeSet[j].yOffSet+Constant.scaleW/6+Constant.cubes.yOffset
										&&
										Constant.cubes.cubeSet[j].surface[Constant.cubes.surface] !=null){
									Constant.cubes.cubeSet[j].surface[Constant.cubes.surface].gotoapp();
									Constant.enter_app = true;
								}
							}
						} else {
							add90 = 1;
							Constant.draging = true;
						}
					}
				} else if ((int) (up_down_dx) < 0) {
					// Leftward mirror of the rightward branch: the same 15 and 50 degree limits,
					// with minus90 and minus450 turning on, add90 turning back, and minus90 for an
					// off-face tap.
					if (-up_down_dx * TOUCH_SCALE_FACTOR <= 50
							&& -up_down_dx * TOUCH_SCALE_FACTOR > 15
							&& angleY_change == 1) {
						minus90 = 1;
						Constant.draging = true;
					} else if (-up_down_dx * TOUCH_SCALE_FACTOR > 50
							&& angleY_change == 1) {
						minus450 = 1;
						Constant.draging = true;
					} else if (-up_down_dx * TOUCH_SCALE_FACTOR <= 15
							&& angleY_change == 1) {
						// Summed turn more than 5 degrees to the left: turn back up to the face
						// the drag left.
						if (angleY_bianhua < -5) {
							add90 = 1;
							Constant.draging = true;
						} else{
							// Same face check and hit test as the rightward case; a cube between
							// faces keeps turning left instead.
							if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
								for(int i=0;i<Constant.cubes.cubeSet.length;i++){
									if (down_x-Constant.scaleW>Constant.cubes.cubeSet[i].xOffset-Constant.scaleW/6
											&&
											down_x-Constant.scaleW<Constant.cubes.cubeSet[i].xOffset+Constant.scaleW/6
											&&
											-down_y+Constant.scaleH>Constant.cubes.cubeSet[i].yOffSet-Constant.scaleW/6+Constant.cubes.yOffset
											&&
											-down_y+Constant.scaleH<Constant.cubes.cubeSet[i].yOffSet+Constant.scaleW/6+Constant.cubes.yOffset
											&&
											Constant.cubes.cubeSet[i].surface[Constant.cubes.surface] !=null){
										Constant.cubes.cubeSet[i].surface[Constant.cubes.surface].gotoapp();
										Constant.enter_app = true;
									}
								}
							} else {
								// Off-face tap after a leftward touch: finish the turn in the
								// drag's direction.
								minus90 = 1;
								Constant.draging = true;
							}
						}
					} else if (angleY_change == 0) {
						if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
							for(int j=0;j<Constant.cubes.cubeSet.length;j++){
								if (down_x-Constant.scaleW>Constant.cubes.cubeSet[j].xOffset-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.cubes.cubeSet[j].xOffset+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.cubes.cubeSet[j].yOffSet-Constant.scaleW/6+Constant.cubes.yOffset
										&&
										-down_y+Constant.scaleH<Constant.cubes.cubeSet[j].yOffSet+Constant.scaleW/6+Constant.cubes.yOffset
										&&
										Constant.cubes.cubeSet[j].surface[Constant.cubes.surface] !=null){
									Constant.cubes.cubeSet[j].surface[Constant.cubes.surface].gotoapp();
									Constant.enter_app = true;
								}
							}
						} else {
							minus90 = 1;
							Constant.draging = true;
						}
					}
				} else {
					// Release within a pixel of the down point horizontally: tap when resting on a
					// face, otherwise finish turning with add90.
					if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
						for(int j=0;j<Constant.cubes.cubeSet.length;j++){
							if (down_x-Constant.scaleW>Constant.cubes.cubeSet[j].xOffset-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.cubes.cubeSet[j].xOffset+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.cubes.cubeSet[j].yOffSet-Constant.scaleW/6+Constant.cubes.yOffset
									&&
									-down_y+Constant.scaleH<Constant.cubes.cubeSet[j].yOffSet+Constant.scaleW/6+Constant.cubes.yOffset
									&&
									Constant.cubes.cubeSet[j].surface[Constant.cubes.surface] !=null){
								Constant.cubes.cubeSet[j].surface[Constant.cubes.surface].gotoapp();
								Constant.enter_app = true;
							}
						}
					} else {
						add90 = 1;
						Constant.draging = true;
					}
				}
			 // Row snap after a mostly horizontal gesture, with more than 4 rows: upward travel
			 // (dy < 0) sets minus_y while yOffset is below its maximum, downward travel sets
			 // add_y while yOffset is above 0, and no vertical travel clears both.
			 if (Constant.cubes.hang > 4) {
			if (up_down_dy < 0) {
				if (Constant.cubes.yOffset < (Constant.cubes.hang - 4)
						* (int) (Constant.scaleH / 2)) {
					add_y = 0;
					minus_y = 1;
				}
			} else if (up_down_dy > 0) {
				if (Constant.cubes.yOffset > 0) {
					add_y = 1;
					minus_y = 0;
				}
			}else{
				add_y = 0;
				minus_y=0;
			}	  
			}
				}
				// The thread starts even if no flag was set: with all flags 0 both axes count as
				// done on its first tick, and it then waits on a_havebeen_zero.
				Constant.isrunning = true;
				MyAnimationLittleCubeType l = new MyAnimationLittleCubeType();
				l.start();
				requestRender();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(Constant.cubes!=null){
				// MyAnimationLittleCubeType holds this same monitor for its whole loop. A move only
				// gets in after ACTION_DOWN has cleared Constant.isrunning and the thread has left
				// its loop, so drag and snap never change angleY at the same time.
				synchronized (Constant.cubes) {
				// Raised during the drag; UP raises it again before starting the snap thread.
				Constant.isrunning = true;
				dx = x - mPreviousX;
				dy = y - mPreviousY;
				// Angles move by whole degrees per event, and the fraction of each step is
				// dropped. At 1080 px wide, events under 12 px of horizontal travel turn nothing,
				// yet still set angleY_change, so a slow drag can read as a tap.
				Constant.cubes.angleY += (int) (TOUCH_SCALE_FACTOR * dx);
				Constant.cubes.angleX += (int) (TOUCH_SCALE_FACTOR * dy);
					if ((int) (dx) != 0) {
						angleY_change = 1;
						angleY_bianhua += (int) (TOUCH_SCALE_FACTOR * dx);
					}
				// Keep angleY in 0 to 359. A negative value is lifted by a single 360, which
				// suffices because one event of at most a screen width turns at most about 90
				// degrees.
				if (Constant.cubes.angleY > 0) {
					Constant.cubes.angleY = Constant.cubes.angleY % 360;
				}
				if (Constant.cubes.angleY < 0) {
					Constant.cubes.angleY = Constant.cubes.angleY + 360;
				}
				// Vertical drag scrolls the rows directly, clamped to 0 to (hang - 4) *
				// (int)(scaleH / 2); dragging up (dy < 0) raises yOffset. Example: hang 6 with
				// (int)(scaleH / 2) = 400 gives a range of 0 to 800.
				if (Constant.cubes.hang > 4) {
					if (dy < 0) {
						if (Constant.cubes.yOffset - (int) (dy) < (Constant.cubes.hang - 4)
								* (int) (Constant.scaleH / 2)) {
							Constant.cubes.yOffset += -(int) (dy);
						} else {
							Constant.cubes.yOffset = (Constant.cubes.hang - 4)* (int) (Constant.scaleH / 2);
						}
							} else if (dy > 0) {
								if (Constant.cubes.yOffset - (int) (dy) > 0) {
									Constant.cubes.yOffset += -(int) (dy);
									} else {
										Constant.cubes.yOffset = 0;
									}
					}
				}
					requestRender();
				}
			}
			break;
		}
		// Stored for every action, including DOWN and UP, so the next MOVE measures from this
		// point.
		mPreviousY = y;
		mPreviousX = x;
	}

	/**
	 * One step of the little cubes snap, for callers that drive it per frame instead of through
	 * MyAnimationLittleCubeType. Each call moves yOffset by 1 and angleY by 1 degree toward the
	 * requested stop. While Constant.isrunning is false it only clears the done flags and the spin
	 * count, so the next run starts from scratch.
	 */
	public void updateLittleCube() {
		if(Constant.isrunning){
			// Vertical: creep yOffset one unit per call until it is a multiple of (int)(scaleH /
			// 2). Example with 400: from 130, add_y takes 270 calls to reach 400 and minus_y takes
			// 130 calls to reach 0. An offset already on a multiple finishes at once.
			if (add_y == 1 && type_zongxiang_have_modify == 0) {
				if (Math.abs(Constant.cubes.yOffset) % (int) (Constant.scaleH / 2) == 0) {
					type_zongxiang_have_modify = 1;
				} else {
					Constant.cubes.yOffset++;
				}
			} else if (minus_y == 1 && type_zongxiang_have_modify == 0) {
				if (Math.abs(Constant.cubes.yOffset) % (int) (Constant.scaleH / 2) == 0) {
					type_zongxiang_have_modify = 1;
				} else {
					Constant.cubes.yOffset--;
				}
			} 
			if (add_y == 0 && minus_y == 0) {
				type_zongxiang_have_modify = 1;
			} 

			// add90: one degree up per call, kept in 0 to 359, until angleY is a multiple of 90;
			// surface then becomes angleY / 90 % 4. Example: from 25 it takes 65 calls to reach
			// 90, which is surface 1.
			if (add90 == 1 && type_hengxiang_have_modify == 0) {
				Constant.cubes.angleY += 1;
				if (Constant.cubes.angleY > 0) {
					Constant.cubes.angleY = Constant.cubes.angleY % 360;
				}
				if (Constant.cubes.angleY < 0) {
					Constant.cubes.angleY = Constant.cubes.angleY + 360;
				}
				if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
					Constant.cubes.surface = (int) (Constant.cubes.angleY) / 90 % 4;
					type_hengxiang_have_modify = 1;
					Constant.cubes.angleY = (int) (Constant.cubes.angleY);
				} 
			} else if (add450 == 1 && type_hengxiang_have_modify == 0) {
				// add450 may only land after step passes 360, so it makes a full extra turn. From
				// 58 it passes 419 (wrapped to 59) and lands at 90 on call 392, since 58 + 392 =
				// 450.
				step++;
				Constant.cubes.angleY += 1;
				if (Constant.cubes.angleY > 0) {
					Constant.cubes.angleY = Constant.cubes.angleY % 360;
				}
				if (Constant.cubes.angleY < 0) {
					Constant.cubes.angleY = Constant.cubes.angleY + 360;
				}
				if (step > 360) {
					if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
						Constant.cubes.surface = (int) (Constant.cubes.angleY) / 90 % 4;
						type_hengxiang_have_modify = 1;
						step = 0;
						Constant.cubes.angleY = (int) (Constant.cubes.angleY);
					} 
				}
			} 
			// minus90 mirrors add90 downward: from 8 it takes 8 calls to reach 0, which is surface
			// 0.
			if (minus90 == 1 && type_hengxiang_have_modify == 0) {
				Constant.cubes.angleY -= 1;
				if (Constant.cubes.angleY > 0) {
					Constant.cubes.angleY = Constant.cubes.angleY % 360;
				}
				if (Constant.cubes.angleY < 0) {
					Constant.cubes.angleY = Constant.cubes.angleY + 360;
				}
				if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
					Constant.cubes.surface = (int) (Constant.cubes.angleY) / 90 % 4;
					type_hengxiang_have_modify = 1;
					Constant.cubes.angleY = (int) (Constant.cubes.angleY);				
				} 
			} else if (minus450 == 1 && type_hengxiang_have_modify == 0) {
				// minus450: step counts down, and the first multiple of 90 reached after step
				// falls below -360 ends the turn.
				Constant.cubes.angleY -= 1;
				if (Constant.cubes.angleY > 0) {
					Constant.cubes.angleY = Constant.cubes.angleY % 360;
				}
				if (Constant.cubes.angleY < 0) {
					Constant.cubes.angleY = Constant.cubes.angleY + 360;
				}
				if (step < -360) {
					if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
						Constant.cubes.surface = (int) (Constant.cubes.angleY) / 90 % 4;
						type_hengxiang_have_modify = 1;
						Constant.cubes.angleY = (int) (Constant.cubes.angleY);						
					}
				}
				step--;
			} 
			// No horizontal request at all: that axis counts as done immediately.
			if (add90 == 0 && add450 == 0 && minus90 == 0 && minus450 == 0) {
				type_hengxiang_have_modify = 1;
			}
			// Both axes landed: end the run, clear every request and the shared drag totals, and
			// pause the drag sound. Unlike the thread versions this finishes without waiting on
			// a_havebeen_zero and does not set zong_heng_have_modify.
			if (type_zongxiang_have_modify == 1 && type_hengxiang_have_modify == 1) {
				Constant.isrunning = false;
				Constant.total = 0;
				Constant.total_right = 0;
				Constant.total_left = 0;
				Constant.draging = false;
				minus450 = 0;
				minus90 = 0;
				add450 = 0;
				add90 = 0;
				minus_y = 0;
				add_y = 0;
				if(Constant.sound_effect){
					Constant.sp.pause(Constant.sound_return_id); 
				}
			}
			}else{
				type_zongxiang_have_modify = 0;
				type_hengxiang_have_modify = 0;
				step = 0;
			}
	}

	/**
	 * Touch handler for the big cube layout. Vertical travel tilts the cube through angleX, and on
	 * release the tilt is eased back to 0. The horizontal travel picks a snap or a tap, as in
	 * processLittleCubeType. It also opens the settings screen when the release point lies in the
	 * top right box.
	 */
	public void processBigCubeType(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		float dx = 0;
		float dy = 0;
		float up_down_dx;
		float up_down_dy;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// DOWN resets per-touch state and the snap requests, plus the tilt directions used by
			// the big cube threads.
			down_x = x;
			down_y = y;
			mPreviousX = x;
			mPreviousY = y;
			Constant.touchScreen = true;
			angleY_change = 0;
			angleY_bianhua = 0;
			// Clearing isrunning makes a running snap thread leave its loop at its next check and
			// release the bigCube monitor, which MOVE needs.
			if (Constant.isrunning) {
				Constant.isrunning = false;
			}
			minus450 = 0;
			minus90 = 0;
			add450 = 0;
			add90 = 0;
			angleX_down = false;
			angleX_up = false;
			Constant.zong_heng_have_modify = false;
			if(Constant.sound_effect){
				Constant.sound_return_id = Constant.playSound(1, 0); //播放音效
			}
			requestRender();
			break;
		case MotionEvent.ACTION_MOVE:
			// MOVE holds the bigCube monitor, the one each big-cube snap thread holds for its
			// whole loop, so drag and snap never write the angles at once.
			if(Constant.bigCube!=null){
			synchronized (Constant.bigCube){
				dx = x - mPreviousX;
				dy = y - mPreviousY;
				Constant.bigCube.angleY += (int) (TOUCH_SCALE_FACTOR * dx);
				// Tilt scales by screen height, 180 degrees for a full-height drag, truncated to
				// whole degrees per event: on a 2400 px tall screen, events under about 13.3 px of
				// vertical travel tilt nothing. Tilt is not clamped in this handler.
				Constant.bigCube.angleX += (int) (dy*180/Constant.screenHeight);
				if ((int) (dx) != 0) {
					angleY_change = 1;
					angleY_bianhua += TOUCH_SCALE_FACTOR * dx;
				}

				if (Constant.bigCube.angleY > 0) {
					Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
				}
				if (Constant.bigCube.angleY < 0) {
					Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
				}
				requestRender();
			}
			}
			break;
		case MotionEvent.ACTION_UP:
			if(Constant.bigCube!=null){
			up_down_dx = x - down_x;
			up_down_dy = y - down_y;
			Constant.touchScreen = false;
			// Record which way the tilt must ease back. A tilt past 5 degrees marks the gesture as
			// a drag, and since the tap tests below require draging to be false, such a release
			// never launches an app.
			if ((int) (Constant.bigCube.angleX) > 0) {
				angleX_down = true;
				if(Constant.bigCube.angleX>5){
					Constant.draging = true;
				}
			} else if ((int) (Constant.bigCube.angleX) < 0) {
				angleX_up = true;
				if(Constant.bigCube.angleX<-5){
					Constant.draging = true;
				}
			}
			// Same horizontal rules as processLittleCubeType, with need_draw_angle as the face
			// step instead of 90.
			if ((int) (up_down_dx) > 0) {
				if (TOUCH_SCALE_FACTOR * up_down_dx <= 50
						&& TOUCH_SCALE_FACTOR * up_down_dx > 15
						&& angleY_change == 1) {
					add90 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx > 50
						&& angleY_change == 1) {
					add450 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx <= 15
						&& angleY_change == 1) {
					// Short rightward drag that summed over 5 degrees turns back to the face it
					// left.
					if (angleY_bianhua > 5) {
						minus90 = 1;
						Constant.draging = true;
					} else{
						// Tap test for the big cube: each icon has a box of half-size scaleW/6
						// around (xOffsetBigCube, yOffsetBigCube) in the same shifted frame as the
						// little cubes, and only icons whose surfaceBigCube is the current face
						// count. The break launches at most one app per tap.
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							for (int i = 0; i < Constant.icons.length; i++) {
								if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
										&&
										Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
									Constant.icons[i].gotoapp();
									Constant.enter_app = true;
									break;
								}
							}
						} else {
							add90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					// No sideways movement: tap on the current face, or a forward finish when
					// resting between faces.
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						for (int i = 0; i < Constant.icons.length; i++) {
							if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
									&&
									Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
								Constant.icons[i].gotoapp();
								Constant.enter_app = true;
								break;
							}
						}
					} else {
						add90 = 1;
						Constant.draging = true;
					}
				}
			} else if ((int) (up_down_dx) < 0) {
				// Leftward mirror: minus90 and minus450 turn on, add90 turns back after a leftward
				// drag summing past 5 degrees, and an off-face tap finishes with minus90.
				if (-up_down_dx * TOUCH_SCALE_FACTOR <= 50
						&& -up_down_dx * TOUCH_SCALE_FACTOR > 15
						&& angleY_change == 1) {
					minus90 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR > 50
						&& angleY_change == 1) {
					minus450 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua < -5) {
						add90 = 1;
						Constant.draging = true;
					} else {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							for (int i = 0; i < Constant.icons.length; i++) {
								if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
										&&
										Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
									Constant.icons[i].gotoapp();
									Constant.enter_app = true;
									break;
								}
							}
						} else {
							minus90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						for (int i = 0; i < Constant.icons.length; i++) {
							if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
									&&
									Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
								Constant.enter_app = true;
								Constant.icons[i].gotoapp();
								break;
							}
						}
					} else {
						minus90 = 1;
						Constant.draging = true;
					}
				}
			} else {
				// Release within a pixel horizontally: tap or forward finish, as above.
				if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
					for (int i = 0; i < Constant.icons.length; i++) {
						if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
								&&
								down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
								&&
								-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
								&&
								-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
								&&
								Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
							Constant.enter_app = true;
							Constant.icons[i].gotoapp();
							break;
						}
					}
				} else {
					add90 = 1;
					Constant.draging = true;
				}
			}
			// Settings button zone, laid out on a 1440-wide reference and scaled by screenWidth on
			// both axes. On a 1080-wide screen it covers x about 946 to 1051 and y 75 to 180. It
			// is tested at the release point after any gesture, and opens the screen only while
			// have_turn_setting is false, setting it on the way.
			if (x >= Constant.screenWidth*1262/1440 && x <=Constant.screenWidth*1402/1440 && y >= Constant.screenWidth*100/1440 && y <= Constant.screenWidth*240/1440&&!Constant.have_turn_setting){
				Intent it=new Intent();
				it.setClass(Constant.mainActivity, SettingsActivity.class);
				Constant.mainActivity.startActivity(it);
				Constant.have_turn_setting=true;
			}

			// The snap thread starts on every release, taps and settings presses included, so a
			// leftover tilt always eases back.
			Constant.isrunning = true;
			MyAnimationBigCubeType m = new MyAnimationBigCubeType();
			m.start();
			requestRender();
			}
			break;
		}
		mPreviousY = y;
		mPreviousX = x;
	}

	/**
	 * Snap thread for processBigCubeType, also started by animation(1), at 5 ms per tick, so a
	 * 90-degree turn takes at least about 0.45 s. While Constant.isrunning holds, each tick eases
	 * angleX toward 0, turns angleY one degree as the flags ask, and on landing updates the
	 * current face. It ends only once both axes are done and Constant.a_havebeen_zero is true. Its
	 * done flags are per instance, so each new thread starts with both at 0.
	 */
	public class MyAnimationBigCubeType extends Thread {
		/**
		 * Tilt easing step in degrees per tick. From a 12-degree tilt it takes about 56 ticks,
		 * roughly 0.28 s, until (int) angleX reads 0, leaving up to 0.8 degrees of tilt in place.
		 */
		float per = 0.2f;
		/**
		 * Spin counter for add450 and minus450: up one per tick for add450, down one for minus450,
		 * reset on landing.
		 */
		float i = 0;
		float perY = 0.3f;
		private int type_hengxiang_have_modify;
		private int type_zongxiang_have_modify;
		private int type_alpha_have_modify;

		@Override
		public void run() {
			if(Constant.bigCube!=null){
			synchronized (Constant.bigCube){
			while (Constant.isrunning) {
				requestRender();
				// Easing stops once truncation reads 0, so afterwards |angleX| is below 1 rather
				// than exactly 0.
				if (angleX_down == true && type_zongxiang_have_modify == 0) {
					Constant.bigCube.angleX -= per;
					if ((int) (Constant.bigCube.angleX) == 0) {
						type_zongxiang_have_modify = 1;
					}

				} 
				if (angleX_up == true && type_zongxiang_have_modify == 0) {
					Constant.bigCube.angleX += per;
					if ((int) (Constant.bigCube.angleX) == 0) {
						type_zongxiang_have_modify = 1;
					}
				}
				// No tilt was recorded on release, so the vertical axis is done at once.
				if (!(angleX_down) && !(angleX_up) && type_zongxiang_have_modify == 0) {
					type_zongxiang_have_modify = 1;
				}

				// add90: up one degree per tick until |angleY| is a multiple of need_draw_angle;
				// only then is the angle wrapped, the face picked and angleY rounded to a whole
				// degree.
				if (add90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY += 1;
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						if (Constant.bigCube.angleY > 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
						}
						if (Constant.bigCube.angleY < 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
						}
						// With 4 or more faces to show, the four sides form a ring in
						// drawing_surface indexed by angleY / 90, and surface is the face on the
						// side now in front. The side ahead in the turning direction is refilled
						// with the next face, wrapping at surfaceNum. Example with surfaceNum 6:
						// landing at 90 with side 1 holding face 1 sets side 2 to 2; landing at
						// 270 with face 5 sets side 0 to 0.
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
						}else{
							// Fewer faces than 4: the face is simply angleY / need_draw_angle %
							// need_draw_surface_num, e.g. 240 / 120 % 3 = 2.
							Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
						}
						type_hengxiang_have_modify = 1;
						Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90+1)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]+1)%Constant.bigCube.surfaceNum;
						}
					}
				} else if (add450 == 1 && type_hengxiang_have_modify == 0) {
					// add450: the turn may only land after i passes 360 ticks, then lands the same
					// way add90 does.
					Constant.bigCube.angleY += 1;
					i++;
					if (i > 360) {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							if (Constant.bigCube.angleY > 0) {
								Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
							}
							if (Constant.bigCube.angleY < 0) {
								Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
							}
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
							}else{
								Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
							}
							type_hengxiang_have_modify = 1;
							i=0;
							Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90+1)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]+1)%Constant.bigCube.surfaceNum;
							}
						}
					}
				}
				// Going down, angleY can become negative; |angleY| still finds the boundary and
				// the wrap then lifts it. Example: from 0, tick 90 reaches -90, which is a
				// boundary for a step of 90 and becomes 270.
				if (minus90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY -= 1;
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						if (Constant.bigCube.angleY > 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
						}
						if (Constant.bigCube.angleY < 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
						}
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
						}else{
							Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
						}
						type_hengxiang_have_modify = 1;
						Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
						// Turning down, the side behind, (index + 3) % 4, gets the previous face,
						// wrapping below 0 by adding surfaceNum. Example: landing at 0 with face 0
						// and surfaceNum 6 sets side 3 to 5.
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90-1+4)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]-1+Constant.bigCube.surfaceNum)%Constant.bigCube.surfaceNum;
						}
					}
				} else if (minus450 == 1 && type_hengxiang_have_modify == 0) {
					// minus450 wraps before stepping, so the angle is in 0 to 359 just before each
					// decrement; landing is allowed only after i drops below -360.
					if (Constant.bigCube.angleY > 0) {
						Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
					}
					if (Constant.bigCube.angleY < 0) {
						Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
					}
					Constant.bigCube.angleY -= 1;
					if (i < -360) {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
							}else{
								Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
							}
							type_hengxiang_have_modify = 1;
							Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90-1+4)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]-1+Constant.bigCube.surfaceNum)%Constant.bigCube.surfaceNum;
							}
							i = 0;
						}
					}
					i = i - 1;
				} 
				if (add90 == 0 && add450 == 0 && minus90 == 0 && minus450 == 0) {
					type_hengxiang_have_modify = 1;
				}
				// Both axes done: publish zong_heng_have_modify, but finish only once
				// a_havebeen_zero is true; until then the loop keeps ticking and redrawing every 5
				// ms with nothing left to move.
				if (type_hengxiang_have_modify == 1 && type_zongxiang_have_modify == 1) {
					Constant.zong_heng_have_modify = true;
					// The early return leaves the loop while still holding the monitor only until
					// the synchronized block exits, releasing it for MOVE.
					if(Constant.a_havebeen_zero){
					Constant.isrunning = false;
					angleX_down = false;
					angleX_up = false;
					minus450 = 0;
					minus90 = 0;
					add450 = 0;
					add90 = 0;
					Constant.total = 0;
					Constant.total_right = 0;
					Constant.total_left = 0;
					Constant.draging = false;
					if(Constant.sound_effect){
						Constant.sp.pause(Constant.sound_return_id); 
					}
					return;
				}
				}
				// Ticks are about 5 ms apart plus the time of each pass, which sets the snap speed
				// of one degree per tick.
				try {
					Thread.sleep(5);
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		}
	}
	}

	/**
	 * Same gesture rules as processBigCubeType, without the settings button. Constant.isrunning is
	 * raised on every MOVE.
	 */
	public void processBigCubeType2(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		float dx = 0;
		float dy = 0;
		float up_down_dx;
		float up_down_dy;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_x = x;
			down_y = y;
			mPreviousX = x;
			mPreviousY = y;
			Constant.touchScreen = true;
			angleY_change = 0;
			angleY_bianhua = 0;
			// As in processBigCubeType, stopping the snap here keeps the angle it reached.
			if (Constant.isrunning) {
				Constant.isrunning = false;
			}
			minus450 = 0;
			minus90 = 0;
			add450 = 0;
			add90 = 0;
			angleX_down = false;
			angleX_up = false;
			Constant.zong_heng_have_modify = false;
			if(Constant.sound_effect){
				Constant.sound_return_id = Constant.playSound(1, 0); //播放音效
			}
			requestRender();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raised on each move, before the bigCube null check.
			Constant.isrunning = true;
			if(Constant.bigCube!=null){
			synchronized (Constant.bigCube){
				dx = x - mPreviousX;
				dy = y - mPreviousY;
				Constant.bigCube.angleY += (int) (TOUCH_SCALE_FACTOR * dx);
				Constant.bigCube.angleX += (int) (dy*180/Constant.screenHeight);
				if ((int) (dx) != 0) {
					angleY_change = 1;
					angleY_bianhua += TOUCH_SCALE_FACTOR * dx;
				}

				if (Constant.bigCube.angleY > 0) {
					Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
				}
				if (Constant.bigCube.angleY < 0) {
					Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
				}
				requestRender();
			}
			}
			break;
		case MotionEvent.ACTION_UP:
			if(Constant.bigCube!=null){
			up_down_dx = x - down_x;
			up_down_dy = y - down_y;
			Constant.touchScreen = false;
			// Same tilt bookkeeping as processBigCubeType: a tilt past 5 degrees sets draging and
			// so blocks the tap tests.
			if ((int) (Constant.bigCube.angleX) > 0) {
				angleX_down = true;
				if(Constant.bigCube.angleX>5){
					Constant.draging = true;
				}
			} else if ((int) (Constant.bigCube.angleX) < 0) {
				angleX_up = true;
				if(Constant.bigCube.angleX<-5){
					Constant.draging = true;
				}
			}
			// Same horizontal thresholds as processBigCubeType.
			if ((int) (up_down_dx) > 0) {
				if (TOUCH_SCALE_FACTOR * up_down_dx <= 50
						&& TOUCH_SCALE_FACTOR * up_down_dx > 15
						&& angleY_change == 1) {
					add90 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx > 50
						&& angleY_change == 1) {
					add450 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua > 5) {
						minus90 = 1;
						Constant.draging = true;
					} else{
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							// Same box test as processBigCubeType but with no break, so each icon
							// on the current face whose box holds the point is launched.
							for (int i = 0; i < Constant.icons.length; i++) {
								if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
										&&
										Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
									Constant.icons[i].gotoapp();
									Constant.enter_app = true;
								}
							}
						} else {
							add90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						for (int i = 0; i < Constant.icons.length; i++) {
							if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
									&&
									Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
								Constant.icons[i].gotoapp();
								Constant.enter_app = true;
							}
						}
					} else {
						add90 = 1;
						Constant.draging = true;
					}
				}
			} else if ((int) (up_down_dx) < 0) {
				if (-up_down_dx * TOUCH_SCALE_FACTOR <= 50
						&& -up_down_dx * TOUCH_SCALE_FACTOR > 15
						&& angleY_change == 1) {
					minus90 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR > 50
						&& angleY_change == 1) {
					minus450 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua < -5) {
						add90 = 1;
						Constant.draging = true;
					} else {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							for (int i = 0; i < Constant.icons.length; i++) {
								if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
										&&
										Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
									Constant.icons[i].gotoapp();
									Constant.enter_app = true;
								}
							}
						} else {
							minus90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						for (int i = 0; i < Constant.icons.length; i++) {
							if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
									&&
									Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
								Constant.icons[i].gotoapp();
								Constant.enter_app = true;
							}
						}
					} else {
						minus90 = 1;
						Constant.draging = true;
					}
				}
			} else {
				if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
					for (int i = 0; i < Constant.icons.length; i++) {
						if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
								&&
								down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
								&&
								-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
								&&
								-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
								&&
								Constant.bigCube.surface==Constant.icons[i].surfaceBigCube&& Constant.draging == false){
							Constant.icons[i].gotoapp();
							Constant.enter_app = true;
						}
					}
				} else {
					add90 = 1;
					Constant.draging = true;
				}
			}
			// No settings zone here; the snap thread always starts on release.
			Constant.isrunning = true;
			MyAnimationBigCubeType2 m = new MyAnimationBigCubeType2();
			m.start();
			requestRender();
			}
			break;
		}
		mPreviousY = y;
		mPreviousX = x;
	}

	/**
	 * Started only by processBigCubeType2's UP. Like the other big cube threads it holds
	 * Constant.bigCube's monitor for its whole run and finishes only after a_havebeen_zero turns
	 * true.
	 */
	public class MyAnimationBigCubeType2 extends Thread {
		float per = 0.2f;
		float i = 0;
		float perY = 0.3f;
		private int type_hengxiang_have_modify;
		private int type_zongxiang_have_modify;

		@Override
		public void run() {
			if(Constant.bigCube!=null){
			synchronized (Constant.bigCube){
			// Same steps as MyAnimationBigCubeType, at 5 ms per tick.
			while (Constant.isrunning) {
				requestRender();
				if (angleX_down == true && type_zongxiang_have_modify == 0) {
					Constant.bigCube.angleX -= per;
					if ((int) (Constant.bigCube.angleX) == 0) {
						type_zongxiang_have_modify = 1;
					}

				} 
				if (angleX_up == true && type_zongxiang_have_modify == 0) {
					Constant.bigCube.angleX += per;
					if ((int) (Constant.bigCube.angleX) == 0) {
						type_zongxiang_have_modify = 1;
					}
				}
				if (!(angleX_down) && !(angleX_up) && type_zongxiang_have_modify == 0) {
					type_zongxiang_have_modify = 1;
				}

				if (add90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY += 1;
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						if (Constant.bigCube.angleY > 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
						}
						if (Constant.bigCube.angleY < 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
						}
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
						}else{
							Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
						}
						type_hengxiang_have_modify = 1;
						Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90+1)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]+1)%Constant.bigCube.surfaceNum;
						}
					}
				} else if (add450 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY += 1;
					i++;
					if (i > 360) {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							if (Constant.bigCube.angleY > 0) {
								Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
							}
							if (Constant.bigCube.angleY < 0) {
								Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
							}
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
							}else{
								Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
							}
							type_hengxiang_have_modify = 1;
							i=0;
							Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90+1)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]+1)%Constant.bigCube.surfaceNum;
							}
						}
					}
				}
				if (minus90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY -= 1;
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						if (Constant.bigCube.angleY > 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
						}
						if (Constant.bigCube.angleY < 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
						}
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
						}else{
							Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
						}
						type_hengxiang_have_modify = 1;
						Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90-1+4)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]-1+Constant.bigCube.surfaceNum)%Constant.bigCube.surfaceNum;
						}
					}
				} else if (minus450 == 1 && type_hengxiang_have_modify == 0) {
					if (Constant.bigCube.angleY > 0) {
						Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
					}
					if (Constant.bigCube.angleY < 0) {
						Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
					}
					Constant.bigCube.angleY -= 1;
					if (i < -360) {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
							}else{
								Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
							}
							type_hengxiang_have_modify = 1;
							Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90-1+4)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]-1+Constant.bigCube.surfaceNum)%Constant.bigCube.surfaceNum;
							}
							i = 0;
							perY = 0.6f;
						}
					}
					i = i - 1;
				} 
				if (add90 == 0 && add450 == 0 && minus90 == 0 && minus450 == 0) {
					type_hengxiang_have_modify = 1;
				}
				if (type_hengxiang_have_modify == 1 && type_zongxiang_have_modify == 1) {
					Constant.zong_heng_have_modify = true;
					if(Constant.a_havebeen_zero){
					Constant.isrunning = false;
					angleX_down = false;
					angleX_up = false;
					minus450 = 0;
					minus90 = 0;
					add450 = 0;
					add90 = 0;
					Constant.total = 0;
					Constant.total_right = 0;
					Constant.total_left = 0;
					Constant.draging = false;
					if(Constant.sound_effect){
						Constant.sp.pause(Constant.sound_return_id); 
					}
					return;
				}
				}
				try {
					Thread.sleep(5);
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		}
	}
	}

	/**
	 * Starts a big cube snap thread only when a is 1; other values do nothing. The thread loops
	 * only while Constant.isrunning is true and moves only as the snap flags say, so these must be
	 * set first or it returns at once.
	 */
	public void animation(int a) {
		if (a == 1) {
		MyAnimationBigCubeType m = new MyAnimationBigCubeType();
		m.start();
		} else
			return;
	}

	/**
	 * Touch handler for FengCheType2. It follows processBigCubeType2's gesture rules with three
	 * differences: DOWN clears draging, the tilt left on release never sets draging, and the tap
	 * tests ignore draging. UP starts MyAnimationFengCheType2.
	 */
	public void processFengCheType2(MotionEvent e) {
		Log.i("jyl", "processFengCheType2");
		float x = e.getX();
		float y = e.getY();
		float dx = 0;
		float dy = 0;
		float up_down_dx;
		float up_down_dy;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_x = x;
			down_y = y;
			mPreviousX = x;
			mPreviousY = y;
			Constant.touchScreen = true;
			angleY_change = 0;
			angleY_bianhua = 0;
			if (Constant.isrunning) {
				Constant.isrunning = false;
			}
			minus450 = 0;
			minus90 = 0;
			add450 = 0;
			add90 = 0;
			angleX_down = false;
			angleX_up = false;
			Constant.zong_heng_have_modify = false;
			// Cleared on each touch here, so a flag left set by an earlier gesture cannot carry
			// over into this one.
			Constant.draging = false;
			if(Constant.sound_effect){
				Constant.sound_return_id = Constant.playSound(1, 0); //播放音效
			}
			requestRender();
			break;
		case MotionEvent.ACTION_MOVE:
			Constant.isrunning = true;
			if(Constant.bigCube!=null){
			synchronized (Constant.bigCube){
				dx = x - mPreviousX;
				dy = y - mPreviousY;
				Constant.bigCube.angleY += (int) (TOUCH_SCALE_FACTOR * dx);
				Constant.bigCube.angleX += (int) (dy*180/Constant.screenHeight);
				if ((int) (dx) != 0) {
					angleY_change = 1;
					angleY_bianhua += TOUCH_SCALE_FACTOR * dx;
				}

				if (Constant.bigCube.angleY > 0) {
					Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
				}
				if (Constant.bigCube.angleY < 0) {
					Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
				}
				requestRender();
			}
		}
			break;
		case MotionEvent.ACTION_UP:
			if(Constant.bigCube!=null){
			up_down_dx = x - down_x;
			up_down_dy = y - down_y;
			Constant.touchScreen = false;
			// Only the direction of the tilt is recorded; unlike the big cube handlers, a large
			// tilt does not mark the gesture as a drag.
			if ((int) (Constant.bigCube.angleX) > 0) {
				angleX_down = true;
			} else if ((int) (Constant.bigCube.angleX) < 0) {
				angleX_up = true;
			}
			if ((int) (up_down_dx) > 0) {
				if (TOUCH_SCALE_FACTOR * up_down_dx <= 50
						&& TOUCH_SCALE_FACTOR * up_down_dx > 15
						&& angleY_change == 1) {
					add90 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx > 50
						&& angleY_change == 1) {
					add450 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua > 5) {
						minus90 = 1;
						Constant.draging = true;
					} else{
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							// Box test as in processBigCubeType2, without the draging check and
							// without break.
							for (int i = 0; i < Constant.icons.length; i++) {
								if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
										&&										
										Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
									Constant.icons[i].gotoapp();
									Constant.enter_app = true;
								}
							}
						} else {
							add90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						for (int i = 0; i < Constant.icons.length; i++) {
							if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
									&&									
									Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
								Constant.icons[i].gotoapp();
								Constant.enter_app = true;
							}
						}
					} else {
						add90 = 1;
						Constant.draging = true;
					}
				}
			} else if ((int) (up_down_dx) < 0) {
				if (-up_down_dx * TOUCH_SCALE_FACTOR <= 50
						&& -up_down_dx * TOUCH_SCALE_FACTOR > 15
						&& angleY_change == 1) {
					minus90 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR > 50
						&& angleY_change == 1) {
					minus450 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua < -5) {
						add90 = 1;
						Constant.draging = true;
					} else {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							for (int i = 0; i < Constant.icons.length; i++) {
								if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
										&&										
										Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
									Constant.icons[i].gotoapp();
									Constant.enter_app = true;
								}
							}
						} else {
							minus90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						for (int i = 0; i < Constant.icons.length; i++) {
							if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
									&&									
									Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
								Constant.icons[i].gotoapp();
								Constant.enter_app = true;
							}
						}
					} else {
						minus90 = 1;
						Constant.draging = true;
					}
				}
			} else {
				if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
					for (int i = 0; i < Constant.icons.length; i++) {
						if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
								&&
								down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
								&&
								-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
								&&
								-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
								&&								
								Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
							Constant.icons[i].gotoapp();
							Constant.enter_app = true;
						}
					}
				} else {
					add90 = 1;
					Constant.draging = true;
				}
			}
			// Each release starts a new MyAnimationFengCheType2, which snaps at 6 ms per tick.
			Constant.isrunning = true;
			MyAnimationFengCheType2 m2 = new MyAnimationFengCheType2();
			m2.start();
			requestRender();
			}
			break;
		}
		mPreviousY = y;
		mPreviousX = x;
	}

	/**
	 * Snap thread for processFengCheType2. It uses the same steps as the big cube thread at 6 ms per
	 * tick, so it turns a little slower.
	 */
	public class MyAnimationFengCheType2 extends Thread {
		float per = 0.2f;
		float i = 0;
		private int type_hengxiang_have_modify;
		private int type_zongxiang_have_modify;

		@Override
		public void run() {
			if(Constant.bigCube!=null){
			synchronized (Constant.bigCube){
			while (Constant.isrunning) {
				requestRender();
				if (angleX_down == true && type_zongxiang_have_modify == 0) {
					Constant.bigCube.angleX -= per;
					if ((int) (Constant.bigCube.angleX) == 0) {
						type_zongxiang_have_modify = 1;
					}

				} 
				if (angleX_up == true && type_zongxiang_have_modify == 0) {
					Constant.bigCube.angleX += per;
					if ((int) (Constant.bigCube.angleX) == 0) {
						type_zongxiang_have_modify = 1;
					}
				}
				if (!(angleX_down) && !(angleX_up) && type_zongxiang_have_modify == 0) {
					type_zongxiang_have_modify = 1;
				}

				if (add90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY += 1;
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						if (Constant.bigCube.angleY > 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
						}
						if (Constant.bigCube.angleY < 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
						}
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY)/90)%4];
						}else{
							Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
						}
						type_hengxiang_have_modify = 1;
						Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90+1)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]+1)%Constant.bigCube.surfaceNum;
						}
					}
				} else if (add450 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY += 1;
					i++;
					if (i > 360) {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							if (Constant.bigCube.angleY > 0) {
								Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
							}
							if (Constant.bigCube.angleY < 0) {
								Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
							}
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
							}else{
								Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
							}
							type_hengxiang_have_modify = 1;
							i=0;
							Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90+1)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]+1)%Constant.bigCube.surfaceNum;
							}
						}
					}
				}
				if (minus90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY -= 1;
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						if (Constant.bigCube.angleY > 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
						}
						if (Constant.bigCube.angleY < 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
						}
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY)/90)%4];
						}else{
							Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
						}
						type_hengxiang_have_modify = 1;
						Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90-1+4)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]-1+Constant.bigCube.surfaceNum)%Constant.bigCube.surfaceNum;
						}
					}
				} else if (minus450 == 1 && type_hengxiang_have_modify == 0) {
					if (Constant.bigCube.angleY > 0) {
						Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
					}
					if (Constant.bigCube.angleY < 0) {
						Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
					}
					Constant.bigCube.angleY -= 1;
					if (i < -360) {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
							}else{
								Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
							}
							type_hengxiang_have_modify = 1;
							Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90-1+4)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]-1+Constant.bigCube.surfaceNum)%Constant.bigCube.surfaceNum;
							}
							i = 0;
						}
					}
					i = i - 1;
				} 
				if (add90 == 0 && add450 == 0 && minus90 == 0 && minus450 == 0) {
					type_hengxiang_have_modify = 1;
				}
				if (type_hengxiang_have_modify == 1 && type_zongxiang_have_modify == 1) {
					Constant.zong_heng_have_modify = true;
					if(Constant.a_havebeen_zero){
					Constant.isrunning = false;
					angleX_down = false;
					angleX_up = false;
					minus450 = 0;
					minus90 = 0;
					add450 = 0;
					add90 = 0;
					Constant.total = 0;
					Constant.total_right = 0;
					Constant.total_left = 0;
					Constant.draging = false;
					if(Constant.sound_effect){
						Constant.sp.pause(Constant.sound_return_id); 
					}
					return;
				}
				}
				try {
					// The 6 ms tick makes a 90-degree turn take at least about 0.54 s.
					Thread.sleep(6);
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		}
		}
	}

	/**
	 * Touch handler for the cylinder layout: horizontal only, with no tilt or rows. MOVE turns
	 * cylinderCube.angleY under its monitor, and UP applies the same 15 and 50 degree thresholds
	 * as the cube handlers, resolves taps by screen band, and starts MyAnimationCylinderType.
	 */
	public void processCylinderType(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		float dx = 0;
		float up_down_dx;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_x = x;
			down_y = y;
			mPreviousX = x;
			Constant.touchScreen = true;
			angleY_change = 0;
			angleY_bianhua = 0;
			if (Constant.isrunning) {
				Constant.isrunning = false;
			}
			minus450 = 0;
			minus90 = 0;
			add450 = 0;
			add90 = 0;
			if(Constant.sound_effect){
				Constant.sound_return_id = Constant.playSound(1, 0); //播放音效
			}
			requestRender();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raised on each move, before the null check.
			Constant.isrunning = true;
			if(Constant.cylinderCube!=null){
			synchronized(Constant.cylinderCube){
			dx = x - mPreviousX;
			// Whole degrees per event, as in the cube handlers.
			Constant.cylinderCube.angleY += (int) (TOUCH_SCALE_FACTOR * dx);
			if ((int) (dx) != 0) {
				angleY_change = 1;
				angleY_bianhua += TOUCH_SCALE_FACTOR * dx;
			}
			if (Constant.cylinderCube.angleY > 0) {
				Constant.cylinderCube.angleY = Constant.cylinderCube.angleY % 360;
			}
			if (Constant.cylinderCube.angleY < 0) {
				Constant.cylinderCube.angleY = Constant.cylinderCube.angleY + 360;
			}
			requestRender();
			}
		}
			break;
		case MotionEvent.ACTION_UP:
			if(Constant.cylinderCube!=null){
			up_down_dx = x - down_x;
			Constant.touchScreen = false;
			// Rightward release: 15 to 50 degrees turns on (add90), over 50 spins first (add450),
			// less turns back or taps.
			if ((int) (up_down_dx) > 0) {
				if (TOUCH_SCALE_FACTOR * up_down_dx <= 50
						&& TOUCH_SCALE_FACTOR * up_down_dx > 15
						&& angleY_change == 1) {
					add90 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx > 50
						&& angleY_change == 1) {
					add450 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua > 5) {
						minus90 = 1;
						Constant.draging = true;
					} else{
						// The tap needs |angleY| to be a multiple of need_draw_angle, while the
						// snap thread lands on multiples of twice that.
						if ((int) Math.abs(Constant.cylinderCube.angleY) % Constant.cylinderCube.need_draw_angle == 0) {
							// The visible columns are picked by horizontal bands of width scaleW/2
							// around scaleW: 0 to scaleW/2 right of it maps to near_surface[1],
							// beyond that to near_surface[0], 0 to scaleW/2 left to
							// near_surface[2], and further left to near_surface[3]. Example with
							// scaleW 540: down_x 700 gives 160, so near_surface[1].
							if(down_x-Constant.scaleW>0&&down_x-Constant.scaleW<Constant.scaleW/2){
								// Within the chosen column, icons startSurface[s] to
								// startSurface[s] + perSurface[s] - 1 are matched on y alone,
								// within scaleW/6 of yOffsetCylinderType; the loop does not stop
								// at a match.
								int surface=Constant.cylinderCube.near_surface[1];
								for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
									if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
											&&
											-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
										Constant.icons[j].gotoapp();
										Constant.enter_app = true;
									}
								}
							}
							else if(down_x-Constant.scaleW>Constant.scaleW/2&&down_x-Constant.scaleW<Constant.scaleW){
								int surface=Constant.cylinderCube.near_surface[0];
								for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
									if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
											&&
											-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
										Constant.icons[j].gotoapp();
										Constant.enter_app = true;
									}
								}
							}
							else if(down_x-Constant.scaleW>-Constant.scaleW/2&&down_x-Constant.scaleW<0){
								int surface=Constant.cylinderCube.near_surface[2];
								for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
									if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
											&&
											-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
										Constant.icons[j].gotoapp();
										Constant.enter_app = true;
									}
								}
							}
							else if(down_x-Constant.scaleW>-Constant.scaleW&&down_x-Constant.scaleW<-Constant.scaleW/2){
								int surface=Constant.cylinderCube.near_surface[3];
								for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
									if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
											&&
											-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
										Constant.icons[j].gotoapp();
										Constant.enter_app = true;
									}
								}
							}
						} else {
							add90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					// No sideways movement: tap by band when resting on a boundary, otherwise
					// finish forward with add90.
					if ((int) Math.abs(Constant.cylinderCube.angleY) % Constant.cylinderCube.need_draw_angle == 0) {
						if(down_x-Constant.scaleW>0&&down_x-Constant.scaleW<Constant.scaleW/2){
							int surface=Constant.cylinderCube.near_surface[1];
							for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
								if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
									Constant.icons[j].gotoapp();
									Constant.enter_app = true;
								}
							}
						}
						else if(down_x-Constant.scaleW>Constant.scaleW/2&&down_x-Constant.scaleW<Constant.scaleW){
							int surface=Constant.cylinderCube.near_surface[0];
							for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
								if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
									Constant.icons[j].gotoapp();
									Constant.enter_app = true;
								}
							}
						}
						else if(down_x-Constant.scaleW>-Constant.scaleW/2&&down_x-Constant.scaleW<0){
							int surface=Constant.cylinderCube.near_surface[2];
							for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
								if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
									Constant.icons[j].gotoapp();
									Constant.enter_app = true;
								}
							}
						}
						else if(down_x-Constant.scaleW>-Constant.scaleW&&down_x-Constant.scaleW<-Constant.scaleW/2){
							int surface=Constant.cylinderCube.near_surface[3];
							for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
								if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
									Constant.icons[j].gotoapp();
									Constant.enter_app = true;
								}
							}
						}
					} else {
						add90 = 1;
						Constant.draging = true;
					}
				}
			} else if ((int) (up_down_dx) < 0) {
				// Leftward mirror: minus90 and minus450 turn on, add90 turns back after a leftward
				// drag summing past 5 degrees.
				if (-up_down_dx * TOUCH_SCALE_FACTOR <= 50
						&& -up_down_dx * TOUCH_SCALE_FACTOR > 15
						&& angleY_change == 1) {
					minus90 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR > 50
						&& angleY_change == 1) {
					minus450 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua < -5) {
						add90 = 1;
						Constant.draging = true;
					} else{
						// Same band and column test as the rightward case; an off-boundary tap
						// finishes with minus90.
						if ((int) Math.abs(Constant.cylinderCube.angleY) % Constant.cylinderCube.need_draw_angle == 0) {
							if(down_x-Constant.scaleW>0&&down_x-Constant.scaleW<Constant.scaleW/2){
								int surface=Constant.cylinderCube.near_surface[1];
								for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
									if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
											&&
											-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
										Constant.icons[j].gotoapp();
										Constant.enter_app = true;
									}
								}
							}
							else if(down_x-Constant.scaleW>Constant.scaleW/2&&down_x-Constant.scaleW<Constant.scaleW){
								int surface=Constant.cylinderCube.near_surface[0];
								for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
									if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
											&&
											-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
										Constant.icons[j].gotoapp();
										Constant.enter_app = true;
									}
								}
							}
							else if(down_x-Constant.scaleW>-Constant.scaleW/2&&down_x-Constant.scaleW<0){
								int surface=Constant.cylinderCube.near_surface[2];
								for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
									if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
											&&
											-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
										Constant.icons[j].gotoapp();
										Constant.enter_app = true;
									}
								}
							}
							else if(down_x-Constant.scaleW>-Constant.scaleW&&down_x-Constant.scaleW<-Constant.scaleW/2){
								int surface=Constant.cylinderCube.near_surface[3];
								for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
									if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
											&&
											-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
										Constant.icons[j].gotoapp();
										Constant.enter_app = true;
									}
								}
							}
						} else {
							minus90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					if ((int) Math.abs(Constant.cylinderCube.angleY) % Constant.cylinderCube.need_draw_angle == 0) {
						if(down_x-Constant.scaleW>0&&down_x-Constant.scaleW<Constant.scaleW/2){
							int surface=Constant.cylinderCube.near_surface[1];
							for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
								if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
									Constant.icons[j].gotoapp();
									Constant.enter_app = true;
								}
							}
						}
						else if(down_x-Constant.scaleW>Constant.scaleW/2&&down_x-Constant.scaleW<Constant.scaleW){
							int surface=Constant.cylinderCube.near_surface[0];
							for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
								if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
									Constant.icons[j].gotoapp();
									Constant.enter_app = true;
								}
							}
						}
						else if(down_x-Constant.scaleW>-Constant.scaleW/2&&down_x-Constant.scaleW<0){
							int surface=Constant.cylinderCube.near_surface[2];
							for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
								if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
									Constant.icons[j].gotoapp();
									Constant.enter_app = true;
								}
							}
						}
						else if(down_x-Constant.scaleW>-Constant.scaleW&&down_x-Constant.scaleW<-Constant.scaleW/2){
							int surface=Constant.cylinderCube.near_surface[3];
							for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
								if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
									Constant.icons[j].gotoapp();
									Constant.enter_app = true;
								}
							}
						}
					} else {
						minus90 = 1;
						Constant.draging = true;
					}
				}
			} else {
				// Release within a pixel horizontally: tap by band, or a forward finish with
				// add90.
				if ((int) Math.abs(Constant.cylinderCube.angleY) % Constant.cylinderCube.need_draw_angle == 0) {
					if(down_x-Constant.scaleW>0&&down_x-Constant.scaleW<Constant.scaleW/2){
						int surface=Constant.cylinderCube.near_surface[1];
						for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
							if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
								Constant.icons[j].gotoapp();
								Constant.enter_app = true;
							}
						}
					}
					else if(down_x-Constant.scaleW>Constant.scaleW/2&&down_x-Constant.scaleW<Constant.scaleW){
						int surface=Constant.cylinderCube.near_surface[0];
						for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
							if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
								Constant.icons[j].gotoapp();
								Constant.enter_app = true;
							}
						}
					}
					else if(down_x-Constant.scaleW>-Constant.scaleW/2&&down_x-Constant.scaleW<0){
						int surface=Constant.cylinderCube.near_surface[2];
						for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
							if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
								Constant.icons[j].gotoapp();
								Constant.enter_app = true;
							}
						}
					}
					else if(down_x-Constant.scaleW>-Constant.scaleW&&down_x-Constant.scaleW<-Constant.scaleW/2){
						int surface=Constant.cylinderCube.near_surface[3];
						for(int j=Constant.cylinderCube.startSurface[surface];j<Constant.cylinderCube.startSurface[surface]+Constant.cylinderCube.perSurface[surface];j++){
							if (-down_y+Constant.scaleH>Constant.icons[j].yOffsetCylinderType-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[j].yOffsetCylinderType+Constant.scaleW/6){
								Constant.icons[j].gotoapp();
								Constant.enter_app = true;
							}
						}
					}
				} else {
					add90 = 1;
					Constant.draging = true;
				}
			}
			// The thread runs until its horizontal turn lands, with no a_havebeen_zero wait.
			Constant.isrunning = true;
			MyAnimationCylinderType m = new MyAnimationCylinderType();
			m.start();
			requestRender();
			}
			break;
		}
		// Only x is tracked; this handler never reads or writes mPreviousY.
		mPreviousX = x;
	}

	/**
	 * Touch handler for horizontal paging of the big cube: MOVE slides bigCube.x_off with the
	 * finger, one pixel per pixel, and UP sets add90 or minus90 for updatePinghua to finish. It
	 * starts no thread and plays no sound.
	 */
	public void processPingHua(MotionEvent e) {
		float x = e.getX();
		float up_down_dx;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_x = x;
			mPreviousX = x;
			Constant.touchScreen = true;
			minus450 = 0;
			minus90 = 0;
			add450 = 0;
			add90 = 0;
			// Each touch starts with no launch and no drag recorded.
			Constant.enter_app = false;
			Constant.draging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			Constant.isrunning = true;
			if(Constant.bigCube!=null){
			// Uses the field dx, since this handler has no local of that name.
			dx = x - mPreviousX;
			Constant.bigCube.x_off+=dx;
			requestRender();
			}
			break;
		case MotionEvent.ACTION_UP:
			Constant.isrunning = true;
			if(Constant.bigCube!=null){
			dx = x - mPreviousX;
			// UP applies its own last step too, so x_off matches the finger's final position.
			Constant.bigCube.x_off+=dx;   
			up_down_dx = x - down_x;
			Constant.touchScreen = false;
			// Thresholds on total travel in degrees. Right: past 15 sets add90, 5 to 15 sets
			// minus90. Left: past 15 sets minus90, 3 to 15 sets add90. On a 1080-wide screen 15, 5
			// and 3 degrees are 180, 60 and 36 px. Smaller drags set nothing, so updatePinghua
			// ends at once and x_off stays where the finger left it.
			if (up_down_dx > 0) {
				if(TOUCH_SCALE_FACTOR * up_down_dx > 15){
					add90 = 1;
					Constant.draging = true;		
				}else if(TOUCH_SCALE_FACTOR * up_down_dx > 5){
					minus90 =1;
					Constant.draging = true;
				}
			}else if((int) (up_down_dx) < 0){
				if(-up_down_dx * TOUCH_SCALE_FACTOR > 15){
					minus90 = 1;
					Constant.draging = true;
				}else if(TOUCH_SCALE_FACTOR * up_down_dx < -3){
					add90 = 1;
					Constant.draging = true;
				}
			}
			// isrunning stays raised so updatePinghua keeps stepping until it lands.
			Constant.isrunning = true;
			requestRender();
			}
			break;
		}
		mPreviousX = x;
	}
	
	/**
	 * Pixels x_off moves per updatePinghua call.
	 */
	float step_pinghua=100;
	/**
	 * Done flag for the paging slide; updatePinghua resets it to 0 when a run ends, since it
	 * outlives the run.
	 */
	int type_hengxiang_have_modify_pinghua=0;
	/**
	 * One step of the paging slide, for a caller that invokes it repeatedly. add90 moves x_off 100
	 * px per call toward (surfacePinghua + 1) * screenWidth; when the next step would reach or
	 * pass that, x_off is set exactly there and surfacePinghua goes up by one. minus90 mirrors
	 * this downward. Example: width 1080, page 0, x_off 250 goes 350, 450 up to 1050 in eight
	 * calls, and the ninth sets 1080 and page 1.
	 */
	public void updatePinghua(){
		// Does nothing while no model exists or no slide is running; otherwise each call asks for
		// another frame.
		if(Constant.bigCube!=null&&Constant.isrunning){   			
			requestRender();
			if (add90 == 1 && type_hengxiang_have_modify_pinghua == 0) {
				if(Constant.bigCube.x_off+step_pinghua<(Constant.bigCube.surfacePinghua+1)*Constant.screenWidth){
					Constant.bigCube.x_off+=step_pinghua;
				}else{
					type_hengxiang_have_modify_pinghua = 1;
					Constant.bigCube.x_off=(Constant.bigCube.surfacePinghua+1)*Constant.screenWidth;
					Constant.bigCube.surfacePinghua++;
				}
			} 
			// Downward slide toward (surfacePinghua - 1) * screenWidth, ending exactly on it and
			// lowering surfacePinghua by one.
			if (minus90 == 1 && type_hengxiang_have_modify_pinghua == 0) {
				if(Constant.bigCube.x_off-step_pinghua>(Constant.bigCube.surfacePinghua-1)*Constant.screenWidth){
					Constant.bigCube.x_off-=step_pinghua;
				}else{
					type_hengxiang_have_modify_pinghua = 1;
					Constant.bigCube.x_off=(Constant.bigCube.surfacePinghua-1)*Constant.screenWidth;
					Constant.bigCube.surfacePinghua--;
				}	
			}
			// No request: the slide is done at once.
			if ((add90 == 0&&minus90==0) ) {
				type_hengxiang_have_modify_pinghua =1;
			}
				// Finish: clear the requests and shared totals, pause the drag sound, and reset
				// the done flag for the next run.
				if (type_hengxiang_have_modify_pinghua == 1) {
					Constant.isrunning = false;
					angleX_down = false;
					angleX_up = false;
					minus450 = 0;
					minus90 = 0;
					add450 = 0;
					add90 = 0;
					Constant.total = 0;
					Constant.total_right = 0;
					Constant.total_left = 0;
					Constant.draging = false;
					if(Constant.sound_effect){
						Constant.sp.pause(Constant.sound_return_id); 
					}
					type_hengxiang_have_modify_pinghua=0;
				}
			
		}
	}
	
	/**
	 * Snap thread for the cylinder at 6 ms per tick. It lands on multiples of twice
	 * need_draw_angle and keeps an eight-slot ring, drawing_surface, indexed by angleY / 45. On
	 * landing it refills the two slots ahead of the turn and copies the four slots from the new
	 * front index into near_surface, which the tap test reads. It finishes as soon as the turn
	 * lands, with no a_havebeen_zero wait.
	 */
	private class MyAnimationCylinderType extends Thread {
		float i = 0; 
		private int type_hengxiang_have_modify;

		@Override
		public void run() {
			// Synchronizing on a null cylinderCube would throw NullPointerException;
			// processCylinderType checks it before starting this thread.
			synchronized(Constant.cylinderCube){
			while (Constant.isrunning) {
				requestRender();
				// add90: up one degree per tick until |angleY| is a multiple of twice
				// need_draw_angle.
				if (add90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.cylinderCube.angleY += 1;
					// Wrap and round only on landing, as in the cube threads.
					if ((int) Math.abs(Constant.cylinderCube.angleY) % (Constant.cylinderCube.need_draw_angle*2) == 0) {
						if (Constant.cylinderCube.angleY > 0) {
							Constant.cylinderCube.angleY = Constant.cylinderCube.angleY % 360;
						}
						if (Constant.cylinderCube.angleY < 0) {
							Constant.cylinderCube.angleY = Constant.cylinderCube.angleY + 360;
						}
						type_hengxiang_have_modify = 1;
						Constant.cylinderCube.angleY = (int) (Constant.cylinderCube.angleY);
						// Forward landing with k = angleY / 45: slot k+4 gets the face after slot
						// k+3, then slot k+5 the face after slot k+4, wrapping at surfaceNum. The
						// second line reads what the first just wrote, so their order matters.
						// Example at 90, k = 2: slots 6 and 7 are refilled.
						if(Constant.cylinderCube.need_draw_surface_num>=8){
							Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+4)%8]=(Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+3)%8]+1)%Constant.cylinderCube.surfaceNum;
							Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+5)%8]=(Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+4)%8]+1)%Constant.cylinderCube.surfaceNum;
						}
						// near_surface[0..3] take slots k to k+3; at 90 those are slots 2, 3, 4
						// and 5.
						Constant.cylinderCube.near_surface[0]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45)%8];
						Constant.cylinderCube.near_surface[1]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+1)%8];
						Constant.cylinderCube.near_surface[2]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+2)%8];
						Constant.cylinderCube.near_surface[3]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+3)%8];
					}
				} else if (add450 == 1 && type_hengxiang_have_modify == 0) {
					// add450: more than 360 ticks before landing is allowed, then lands as add90
					// does.
					i++;
					Constant.cylinderCube.angleY += 1;
					if (i > 360) {
						if ((int) Math.abs(Constant.cylinderCube.angleY) % (Constant.cylinderCube.need_draw_angle*2)== 0) {
							if (Constant.cylinderCube.angleY > 0) {
								Constant.cylinderCube.angleY = Constant.cylinderCube.angleY % 360;
							}
							if (Constant.cylinderCube.angleY < 0) {
								Constant.cylinderCube.angleY = Constant.cylinderCube.angleY + 360;
							}
							type_hengxiang_have_modify = 1;
							i=0;
							Constant.cylinderCube.angleY = (int) (Constant.cylinderCube.angleY);
							if(Constant.cylinderCube.need_draw_surface_num>=8){
								Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+4)%8]=(Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+3)%8]+1)%Constant.cylinderCube.surfaceNum;
								Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+5)%8]=(Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+4)%8]+1)%Constant.cylinderCube.surfaceNum;
							}
							Constant.cylinderCube.near_surface[0]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45)%8];
							Constant.cylinderCube.near_surface[1]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+1)%8];
							Constant.cylinderCube.near_surface[2]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+2)%8];
							Constant.cylinderCube.near_surface[3]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+3)%8];
						}
					}
				}
				// minus90: down one degree per tick; a negative angle is found by |angleY| and
				// lifted by the wrap on landing.
				if (minus90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.cylinderCube.angleY -= 1;
					if ((int) Math.abs(Constant.cylinderCube.angleY) % (Constant.cylinderCube.need_draw_angle*2) == 0) {
						if (Constant.cylinderCube.angleY > 0) {
							Constant.cylinderCube.angleY = Constant.cylinderCube.angleY % 360;
						}
						if (Constant.cylinderCube.angleY < 0) {
							Constant.cylinderCube.angleY = Constant.cylinderCube.angleY + 360;
						}
						type_hengxiang_have_modify = 1;
						Constant.cylinderCube.angleY = (int) (Constant.cylinderCube.angleY);
						// Backward landing: slots k+6 and k+7 get the faces two before slots k and
						// k+1, wrapping by adding surfaceNum. At 90 (k = 2) these are slots 0 and
						// 1; with surfaceNum 10 and slot 2 holding 0, slot 0 becomes 8.
						if(Constant.cylinderCube.need_draw_surface_num>=8){
							Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+6)%8]=(Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45)%8]+Constant.cylinderCube.surfaceNum-2)%Constant.cylinderCube.surfaceNum;
							Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+7)%8]=(Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+1)%8]+Constant.cylinderCube.surfaceNum-2)%Constant.cylinderCube.surfaceNum;
						}
						Constant.cylinderCube.near_surface[0]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45)%8];
						Constant.cylinderCube.near_surface[1]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+1)%8];
						Constant.cylinderCube.near_surface[2]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+2)%8];
						Constant.cylinderCube.near_surface[3]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+3)%8];

					}
				} else if (minus450 == 1 && type_hengxiang_have_modify == 0) {
					// minus450 wraps before each decrement and may land only after i drops below
					// -360.
					if (Constant.cylinderCube.angleY > 0) {
						Constant.cylinderCube.angleY = Constant.cylinderCube.angleY % 360;
					}
					if (Constant.cylinderCube.angleY < 0) {
						Constant.cylinderCube.angleY = Constant.cylinderCube.angleY + 360;
					}
					Constant.cylinderCube.angleY -= 1;
					if (i < -360) {
						if ((int) Math.abs(Constant.cylinderCube.angleY) % (Constant.cylinderCube.need_draw_angle*2) == 0) {
							if (Constant.cylinderCube.angleY > 0) {
								Constant.cylinderCube.angleY = Constant.cylinderCube.angleY % 360;
							}
							if (Constant.cylinderCube.angleY < 0) {
								Constant.cylinderCube.angleY = Constant.cylinderCube.angleY + 360;
							}
							type_hengxiang_have_modify = 1;
							Constant.cylinderCube.angleY = (int) (Constant.cylinderCube.angleY);
							if(Constant.cylinderCube.need_draw_surface_num>=8){
								Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+6)%8]=(Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45)%8]+Constant.cylinderCube.surfaceNum-2)%Constant.cylinderCube.surfaceNum;
								Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+7)%8]=(Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+1)%8]+Constant.cylinderCube.surfaceNum-2)%Constant.cylinderCube.surfaceNum;
							}
							Constant.cylinderCube.near_surface[0]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45)%8];
							Constant.cylinderCube.near_surface[1]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+1)%8];
							Constant.cylinderCube.near_surface[2]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+2)%8];
							Constant.cylinderCube.near_surface[3]=Constant.cylinderCube.drawing_surface[((int)(Constant.cylinderCube.angleY)/45+3)%8];
						}
					}
					i = i - 1;
				} 
				// No horizontal request: done at once.
				if (add90 == 0 && add450 == 0 && minus90 == 0 && minus450 == 0) {
					type_hengxiang_have_modify = 1;
				}
				// Finishes as soon as the turn lands, without setting zong_heng_have_modify, then
				// returns and releases the monitor.
				if (type_hengxiang_have_modify == 1) {
					Constant.isrunning = false;
					Constant.total = 0;
					Constant.total_right = 0;
					Constant.total_left = 0;
					minus450 = 0;
					minus90 = 0;
					add450 = 0;
					add90 = 0;
					Constant.draging = false;
					if(Constant.sound_effect){
						Constant.sp.pause(Constant.sound_return_id); 
					}
					return;
				} else {
					// Sleeps only while still turning; the finished pass returns straight away.
					try {
						Thread.sleep(6);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	}

	/**
	 * Snap thread for the little cubes, at 2 ms per tick, so a 90-degree turn takes at least about
	 * 0.18 s. Constant.cubes must be non-null, since synchronizing on null throws
	 * NullPointerException; processLittleCubeType checks this before starting it. Like the big
	 * cube thread, it only ends once Constant.a_havebeen_zero is true.
	 */
	private class MyAnimationLittleCubeType extends Thread {
		int i = 0;
		private int type_zongxiang_have_modify;
		private int type_hengxiang_have_modify;
		@Override
		public void run() {
			// The monitor is held for the whole loop, so processLittleCubeType's MOVE waits until
			// the loop ends.
			synchronized(Constant.cubes){
			while (Constant.isrunning) {
				requestRender();
				// Row creep, one unit per tick, until yOffset is a multiple of (int)(scaleH / 2).
				if (add_y == 1 && type_zongxiang_have_modify == 0) {
					if (Math.abs(Constant.cubes.yOffset) % (int) (Constant.scaleH / 2) == 0) {
						type_zongxiang_have_modify = 1;
					} else {
						Constant.cubes.yOffset++;
					}
				} else if (minus_y == 1 && type_zongxiang_have_modify == 0) {
					if (Math.abs(Constant.cubes.yOffset) % (int) (Constant.scaleH / 2) == 0) {
						type_zongxiang_have_modify = 1;
					} else {
						Constant.cubes.yOffset--;
					}
				} 
				if (add_y == 0 && minus_y == 0) {
					type_zongxiang_have_modify = 1;
				}

				// add90: up one degree per tick, kept in 0 to 359, landing on the next multiple of
				// 90 with surface = angleY / 90 % 4.
				if (add90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.cubes.angleY += 1;
					if (Constant.cubes.angleY > 0) {
						Constant.cubes.angleY = Constant.cubes.angleY % 360;
					}
					if (Constant.cubes.angleY < 0) {
						Constant.cubes.angleY = Constant.cubes.angleY + 360;
					}
					if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
						Constant.cubes.surface = (int) (Constant.cubes.angleY) / 90 % 4;
						type_hengxiang_have_modify = 1;
						Constant.cubes.angleY = (int) (Constant.cubes.angleY);
					}
				} else if (add450 == 1 && type_hengxiang_have_modify == 0) {
					// add450: lands only after i passes 360, so it spins a full extra turn as in
					// updateLittleCube.
					i++;
					Constant.cubes.angleY += 1;
					if (Constant.cubes.angleY > 0) {
						Constant.cubes.angleY = Constant.cubes.angleY % 360;
					}
					if (Constant.cubes.angleY < 0) {
						Constant.cubes.angleY = Constant.cubes.angleY + 360;
					}
					if (i > 360) {
						if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
							Constant.cubes.surface = (int) (Constant.cubes.angleY) / 90 % 4;
							type_hengxiang_have_modify = 1;
							i = 0;
							Constant.cubes.angleY = (int) (Constant.cubes.angleY);
						}
					}
				} 
				if (minus90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.cubes.angleY -= 1;
					if (Constant.cubes.angleY > 0) {
						Constant.cubes.angleY = Constant.cubes.angleY % 360;
					}
					if (Constant.cubes.angleY < 0) {
						Constant.cubes.angleY = Constant.cubes.angleY + 360;
					}
					if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
						Constant.cubes.surface = (int) (Constant.cubes.angleY) / 90 % 4;
						type_hengxiang_have_modify = 1;
						Constant.cubes.angleY = (int) (Constant.cubes.angleY);
					}
				} else if (minus450 == 1 && type_hengxiang_have_modify == 0) {
					Constant.cubes.angleY -= 1;
					if (Constant.cubes.angleY > 0) {
						Constant.cubes.angleY = Constant.cubes.angleY % 360;
					}
					if (Constant.cubes.angleY < 0) {
						Constant.cubes.angleY = Constant.cubes.angleY + 360;
					}
					// minus450: landing only after i drops below -360; i counts down on every
					// tick.
					if (i < -360) {
						if ((int) Math.abs(Constant.cubes.angleY) % 90 == 0) {
							Constant.cubes.surface = (int) (Constant.cubes.angleY) / 90 % 4;
							type_hengxiang_have_modify = 1;
							Constant.cubes.angleY = (int) (Constant.cubes.angleY);
						}
					}
					i = i - 1;
				} 
				if (add90 == 0 && add450 == 0 && minus90 == 0 && minus450 == 0) {
					type_hengxiang_have_modify = 1;
				}
				// Both axes landed: publish zong_heng_have_modify, and finish only once
				// a_havebeen_zero is true.
				if (type_zongxiang_have_modify == 1 && type_hengxiang_have_modify == 1) {
					Constant.zong_heng_have_modify = true;
					if(Constant.a_havebeen_zero){
					Constant.isrunning = false;
					Constant.total = 0;
					Constant.total_right = 0;
					Constant.total_left = 0;
					Constant.draging = false;
					minus450 = 0;
					minus90 = 0;
					add450 = 0;
					add90 = 0;
					minus_y = 0;
					add_y = 0;
					if(Constant.sound_effect){
						Constant.sp.pause(Constant.sound_return_id); 
					}
					return;
				}
				}
				// The 2 ms tick makes this the fastest of the snap threads.
				try {
					Thread.sleep(2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	}

	/**
	 * GL-thread renderer. onSurfaceCreated sets fixed state, onSurfaceChanged sets the projection
	 * and rebuilds icon textures, the three layout models and the UI quads, and onDrawFrame draws
	 * the layout Constant.type selects, reading the same Constant fields the touch handlers and
	 * snap threads change.
	 */
	class SceneRenderer implements GLSurfaceView.Renderer {
		/**
		 * Scratch state for the icon-loading loop in onSurfaceChanged.
		 */
		ResolveInfo info;
		/**
		 * Loop counters shared by onDrawFrame and onSurfaceChanged; both run on the GL thread, one
		 * after the other.
		 */
		int i;
		int j;
		Bitmap apkIcon;
		Bitmap apkName;		
		int iconId;
		int nameId;	
		/**
		 * Page-dot quads, plain and current, and the menu button quad, with their texture ids; all
		 * are created in onSurfaceChanged, so onDrawFrame needs that to have run first.
		 */
		TextureRect pointer;
		int pointerId;
		TextureRect pointerOn;
		int pointerOnId;
		TextureRect menu;
		int menuId;
		/**
		 * Base depth of -2.828 * scaleW, computed once when the view's constructor builds the
		 * renderer, so Constant.scaleW must be set by then. Most layouts add scaleW, putting the
		 * dots and menu at -1.828 * scaleW.
		 */
		float zOffset=-2.828f*Constant.scaleW;

		/**
		 * The constructor only logs; all GL work waits for the surface callbacks.
		 */
		public SceneRenderer() {
			Log.i("My3DLauncher6", "SceneRenderer");
		}

		/**
		 * Clears to fully transparent colour and resets the modelview, then draws by
		 * Constant.type. Each layout draws its model inside a push/pop so its transforms do not
		 * leak, then moves to the UI plane for one dot per face and the menu button. The cylinder
		 * layout draws only its model, and a type matching no branch leaves a cleared frame.
		 */
		public void onDrawFrame(GL10 gl) {
			// Zero alpha on a translucent surface leaves the background behind the view visible
			// wherever nothing is drawn.
			gl.glClearColor(0, 0, 0, 0); 
			gl.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
			gl.glMatrixMode(GL11.GL_MODELVIEW);
			gl.glLoadIdentity(); 
			if(Constant.type==Constant.BigCubeType){
				gl.glPushMatrix();
				// The big cube is pushed further back by bigCube.z_g on top of the shared depth.
				gl.glTranslatef(0, 0, zOffset+Constant.scaleW-Constant.bigCube.z_g);
				Constant.bigCube.drawSelf(gl);
				gl.glPopMatrix();
				// After the pop the matrix is identity again, so this places the dots and menu at
				// zOffset + scaleW.
				gl.glTranslatef(0, 0, zOffset+Constant.scaleW);
				// Turned off before the flat quads, so colours from a colour array, if one was
				// left enabled, are not applied to them.
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);  //禁用颜色数组
				for(i=0;i<Constant.bigCube.surfaceNum;i++){
					gl.glPushMatrix();
					// Dots sit ratio * 100 apart, centred, near the bottom at -0.98 * scaleH: with
					// 4 faces the offsets are -1.5, -0.5, 0.5 and 1.5 times that spacing.
					gl.glTranslatef(TextureRect.ratio*100*i-TextureRect.ratio*100*(Constant.bigCube.surfaceNum-1)/2, -Constant.scaleH*0.98f, 0);
					// The dot of the current face uses the highlighted quad.
					if(i!=Constant.bigCube.surface){
						pointer.drawSelf(gl);
					}else{
						pointerOn.drawSelf(gl);
					}
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				// Menu button near the top right, at 0.85 scaleW across and 0.87 scaleH up.
				gl.glTranslatef(Constant.scaleW*0.85f, Constant.scaleH*0.87f, 0);
				menu.drawSelf(gl);
				gl.glPopMatrix();
			}else if(Constant.type==Constant.BigCubeType2){
				gl.glPushMatrix();
				// BigCubeType2 uses its own depth, z_g2, and passes both angles into drawSelf3.
				gl.glTranslatef(0, 0, zOffset-(Constant.bigCube.z_g2-Constant.scaleW));
				Constant.bigCube.drawSelf3(gl, Constant.bigCube.angleX, Constant.bigCube.angleY);
				gl.glPopMatrix();
				gl.glTranslatef(0, 0, zOffset+Constant.scaleW);
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);  //禁用颜色数组
				for(i=0;i<Constant.bigCube.surfaceNum;i++){
					gl.glPushMatrix();
					gl.glTranslatef(TextureRect.ratio*100*i-TextureRect.ratio*100*(Constant.bigCube.surfaceNum-1)/2, -Constant.scaleH*0.98f, 0);
					if(i!=Constant.bigCube.surface){
						pointer.drawSelf(gl);
					}else{
						pointerOn.drawSelf(gl);
					}
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				gl.glTranslatef(Constant.scaleW*0.85f, Constant.scaleH*0.87f, 0);
				menu.drawSelf(gl);
				gl.glPopMatrix();
			}
			
			else if(Constant.type==Constant.FengCheType2){
				gl.glPushMatrix();
				// FengCheType2 is also lowered by 3 scaleW.
				gl.glTranslatef(0, -Constant.scaleW*3f, zOffset-(Constant.bigCube.z_g-Constant.scaleW));
				Constant.bigCube.drawSelf2(gl,Constant.bigCube.angleY);
				gl.glPopMatrix();
				gl.glTranslatef(0, 0, zOffset+Constant.scaleW);
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);  //禁用颜色数组
				for(i=0;i<Constant.bigCube.surfaceNum;i++){
					gl.glPushMatrix();
					gl.glTranslatef(TextureRect.ratio*100*i-TextureRect.ratio*100*(Constant.bigCube.surfaceNum-1)/2, -Constant.scaleH*0.98f, 0);
					if(i!=Constant.bigCube.surface){
						pointer.drawSelf(gl);
					}else{
						pointerOn.drawSelf(gl);
					}
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				gl.glTranslatef(Constant.scaleW*0.85f, Constant.scaleH*0.87f, 0);
				menu.drawSelf(gl);
				gl.glPopMatrix();
			}
			else if(Constant.type==Constant.LittleCubeType){
				gl.glPushMatrix();
				// Little cubes sit a sixth of scaleW behind the UI plane and are drawn with the
				// row scroll and turn.
				gl.glTranslatef(0, 0, zOffset+Constant.scaleW-Constant.scaleW/6);
				Constant.cubes.drawSelf(gl,Constant.cubes.yOffset,Constant.cubes.angleY);
				gl.glPopMatrix();
				gl.glTranslatef(0, 0, zOffset+Constant.scaleW);
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);  //禁用颜色数组
				// The little cubes layout always shows 4 dots, matching surface = angleY / 90 % 4.
				for(i=0;i<4;i++){
					gl.glPushMatrix();
					gl.glTranslatef(TextureRect.ratio*100*i-TextureRect.ratio*100*(4-1)/2, -Constant.scaleH*0.98f, 0);
					if(i!=Constant.cubes.surface){
						pointer.drawSelf(gl);
					}else{
						pointerOn.drawSelf(gl);
					}
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				gl.glTranslatef(Constant.scaleW*0.85f, Constant.scaleH*0.87f, 0);
				menu.drawSelf(gl);
				gl.glPopMatrix();
			}else if(Constant.type==Constant.FengCheType||Constant.type==Constant.FengCheType3){
				gl.glPushMatrix();
				// The two FengChe types share a draw call and differ only in how far left they are
				// shifted: 1.5 or 2 scaleW.
				if(Constant.type==Constant.FengCheType){
					gl.glTranslatef(-1.5f*Constant.scaleW, 0, zOffset+Constant.scaleW);
				}
				if(Constant.type==Constant.FengCheType3){
					gl.glTranslatef(-2.0f*Constant.scaleW, 0, zOffset+Constant.scaleW);
				}
				Constant.bigCube.drawSelfFengChe(gl,Constant.bigCube.angleY);
				gl.glPopMatrix();
				gl.glTranslatef(0, 0, zOffset+Constant.scaleW);
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);  //禁用颜色数组
				for(i=0;i<Constant.bigCube.surfaceNum;i++){
					gl.glPushMatrix();
					gl.glTranslatef(TextureRect.ratio*100*i-TextureRect.ratio*100*(Constant.bigCube.surfaceNum-1)/2, -Constant.scaleH*0.98f, 0);
					if(i!=Constant.bigCube.surface){
						pointer.drawSelf(gl);
					}else{
						pointerOn.drawSelf(gl);
					}
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				gl.glTranslatef(Constant.scaleW*0.85f, Constant.scaleH*0.87f, 0);
				menu.drawSelf(gl);
				gl.glPopMatrix();
			}
			else if(Constant.type==Constant.CylinderType){
				gl.glPushMatrix();
				// The cylinder sits at -4.5 scaleW and is seen through the narrower 50-degree
				// projection chosen in onSurfaceChanged.
				gl.glTranslatef(0, 0, -Constant.scaleW*4.5f);
				Constant.cylinderCube.drawCylinderType(gl,Constant.cylinderCube.angleY);
				gl.glPopMatrix();
			}
		}

		/**
		 * Runs on the GL thread after the surface is created and on every size change. It sets the
		 * viewport and projection, uploads textures for each app in Constant.mApps into
		 * Constant.icons, replaces the three layout models, and loads the dot and menu textures.
		 * Texture ids belong to the current GL context, which is why they are made here.
		 */
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			Log.i("My3DLauncher6", "onSurfaceChanged");
			// 设置视窗大小及位置
			gl.glViewport(0, 0, width, height);
			// 设置透视投影
			gl.glMatrixMode(GL11.GL_PROJECTION);
			// 设置投影矩阵为单位矩阵
			gl.glLoadIdentity();
			// Aspect ratio width / height, published for other code and used by the projection.
			Constant.ratio = (float) width / height;
			// Vertical field of view: 50 degrees for the cylinder, 90 for every other layout, with
			// near 1 and far 10000.
			if(Constant.type==Constant.CylinderType){
				GLU.gluPerspective(gl, 50, Constant.ratio, 1, 10000);
			}else{
				GLU.gluPerspective(gl, 90, Constant.ratio, 1, 10000);
			}
			// Both branches fill icons the same way; the second also clears Full_changed. icons
			// holds Full copies of the app list back to back: entry i + size * j is copy j of app
			// i, and all copies share one icon texture and one name texture. Example: 20 apps with
			// Full 3 give 60 entries, with app 5 at 5, 25 and 45.
			if (Constant.icons == null || Constant.Full_changed == true) {
				Constant.icons = new AppIcon[Constant.mApps.size() * Constant.Full];
				for (i = 0; i < Constant.mApps.size(); i++) {
					info = Constant.mApps.get(i);
					if (apkIcon != null) {
						apkIcon = null;
					}
					if (apkName != null) {
						apkName = null;
					}
					// Icon bitmap from the activity's icon through the PackageManager; the label
					// is rendered to a bitmap by Constant.getAppName.
					apkIcon = Constant.convertDrawable2BitmapSimple(info.activityInfo.loadIcon(Constant.mainActivity.getPackageManager()));
					// apkName must still be a live bitmap after upload, since its width sets the
					// label's half-width below; the bitmap form of initTexture leaves it intact.
					apkName = Constant.getAppName(info.loadLabel(Constant.mainActivity.getPackageManager()).toString());
					iconId = initTexture(gl, apkIcon);
					nameId = initTexture(gl, apkName);
					for(j=0;j<Constant.Full;j++){
						// All Full copies of an app share the same texture ids and ResolveInfo.
						Constant.icons[i+Constant.mApps.size()*j] = new AppIcon(iconId, nameId, info, apkName.getWidth() / 2);
					}
				}
			} else {
				// Both branches rebuild icons; this one also lowers the rebuild flag.
				Constant.Full_changed = false;
				Constant.icons = null;
				Constant.icons = new AppIcon[Constant.mApps.size() * Constant.Full];
				for (i = 0; i < Constant.mApps.size(); i++) {
					info = Constant.mApps.get(i);
					if (apkIcon != null) {
						apkIcon = null;
					}
					if (apkName != null) {
						apkName = null;
					}
					apkIcon = Constant.convertDrawable2BitmapSimple(info.activityInfo.loadIcon(Constant.mainActivity.getPackageManager()));
					apkName = Constant.getAppName(info.loadLabel(Constant.mainActivity.getPackageManager()).toString());
					iconId = initTexture(gl, apkIcon);
					nameId = initTexture(gl, apkName);
					for(j=0;j<Constant.Full;j++){
						Constant.icons[i+Constant.mApps.size()*j] = new AppIcon(iconId, nameId, info, apkName.getWidth() / 2);
					}
				}
			}
			if(Constant.cubes!=null){
			Constant.cubes=null;
			}
			// The three models are replaced on every surface change, so angles and faces held by
			// the old instances are dropped.
			Constant.cubes=new LittleCubes();
			
			if(Constant.bigCube!=null){
			Constant.bigCube=null;
			}
			Constant.bigCube=new BigCube();
			
			if(Constant.cylinderCube!=null){
			Constant.cylinderCube=null;
			}
			Constant.cylinderCube=new CylinderCube();
			
			// Dot and menu textures come from drawable resources through the stream-based
			// initTexture.
			pointerId = initTexture(gl, R.drawable.easy_main_pointer);
			pointerOnId = initTexture(gl, R.drawable.easy_main_pointeron);
			// Dots are 27 units square and the menu 70, in TextureRect's units.
			pointer=new TextureRect(27, 27, pointerId);
			pointerOn=new TextureRect(27, 27, pointerOnId);
			menuId = initTexture(gl, R.drawable.menu_btn);
			menu=new TextureRect(70, 70, menuId);
		}

		/**
		 * Sets state that lasts for the GL context: face culling by Constant.BackCut, depth
		 * testing, alpha blending, and vertex and texture-coordinate arrays enabled for every
		 * later draw. The colour and texture-coordinate pointers aim at shared buffers in
		 * Constant.
		 */
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			// Culling follows BackCut, read only when the context is created.
			if (Constant.BackCut == true) {
				gl.glEnable(GL10.GL_CULL_FACE);
			} else {
				gl.glDisable(GL10.GL_CULL_FACE);
			}
			Log.i("My3DLauncher6", "onSurfaceCreated");
			// 设置系统对透视进行修正
			gl.glHint(GL11.GL_PERSPECTIVE_CORRECTION_HINT, GL11.GL_FASTEST);
			// 背景颜色
			gl.glClearColor(1, 1, 1,1);
			// 设置着色模型为平滑着色
			gl.glShadeModel(GL11.GL_SMOOTH);
			// 启用深度测试
			gl.glEnable(GL11.GL_DEPTH_TEST);
			// Source-alpha blending lets transparent texels of icons, labels and dots show what is
			// behind them.
			gl.glEnable(GL11.GL_BLEND);
			gl.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			// Client arrays stay enabled for all draws; onDrawFrame only ever disables the colour
			// array.
			gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
			// 开启纹理
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// 开启纹理坐标数组
			gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);	
			// GL_FIXED means the colour buffer holds 16.16 fixed-point values.
			gl.glColorPointer(4,GL10.GL_FIXED,0,Constant.myColorBuffer);  //指定顶点颜色数据
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Constant.mTextureBuffer);
		}
	}

	/**
	 * Uploads a bitmap as a new 2D texture on the current GL context and returns its id; it must
	 * run on the GL thread. The bitmap is not recycled here, so the caller still owns it.
	 */
	public int initTexture(GL10 gl, Bitmap bitmapTmp) {
		// 生成纹理ID
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		int currTextureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);
		// Only level 0 is uploaded, so the minification filter must not be a mipmap filter; the GL
		// default expects mipmaps and would leave the texture incomplete.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Clamping stops a quad's edges from sampling the opposite border.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);
		// texImage2D reads the format and size from the bitmap itself.
		GLUtils.texImage2D(GL11.GL_TEXTURE_2D, 0, bitmapTmp, 0);
		return currTextureId;
	}

	/**
	 * Same as the bitmap form, loading from a drawable resource. The stream is closed in finally
	 * even if decoding throws, and the decoded bitmap is recycled after upload, once GL holds its
	 * own copy.
	 */
	public int initTexture(GL10 gl, int drawableId) {
		// 生成纹理ID
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		int currTextureId = textures[0];
		//绑定纹理ID
		gl.glBindTexture(GL10.GL_TEXTURE_2D, currTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);
		//通过输入流加载图片
		InputStream is = this.getResources().openRawResource(drawableId);
		Bitmap bitmapTmp;
		// Decoding from a raw stream skips density scaling, so the image keeps its file size in
		// pixels.
		try {
			bitmapTmp = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//实际加载纹理
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTmp, 0);
		// After recycling the bitmap must not be used again; only the texture id is returned.
		bitmapTmp.recycle();  //纹理加载成功后释放图片   
		return currTextureId;
	}

	// 风车类型的触摸处理
	public void processFengCheType(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		float dx = 0;
		float dy = 0;
		float up_down_dx;
		float up_down_dy;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_x = x;
			down_y = y;
			mPreviousX = x;
			mPreviousY = y;
			Constant.touchScreen = true;
			angleY_change = 0;
			angleY_bianhua = 0;
			// Stopping a running snap keeps the angle it reached; this touch's UP snaps again from
			// there.
			if (Constant.isrunning) {
				Constant.isrunning = false;
			}
			minus450 = 0;
			minus90 = 0;
			add450 = 0;
			add90 = 0;
			angleX_down = false;
			angleX_up = false;
			Constant.zong_heng_have_modify = false;	
			if(Constant.sound_effect){
				Constant.sound_return_id = Constant.playSound(1, 0); //播放音效
			}
			requestRender();
			break;
		case MotionEvent.ACTION_MOVE:
			Constant.isrunning = true;
			if(Constant.bigCube!=null){
			synchronized(Constant.bigCube){
			dx = x - mPreviousX;
			dy = y - mPreviousY;
			Constant.bigCube.angleY += (int) (TOUCH_SCALE_FACTOR * dx);
			// A tilt step is applied only if the result stays within -15 to 15; a step that would
			// cross the limit is dropped whole. Example: at 14, a +3 step is ignored and angleX
			// stays 14.
			if (Constant.bigCube.angleX+(int) (dy*180/Constant.screenHeight) >= -15
					&& Constant.bigCube.angleX+(int) (dy*180/Constant.screenHeight) <= 15) {
				Constant.bigCube.angleX += (int) (dy*180/Constant.screenHeight);
			}
			if ((int) (dx) != 0) {
				angleY_change = 1;
				angleY_bianhua += TOUCH_SCALE_FACTOR * dx;
			}

			if (Constant.bigCube.angleY > 0) {
				Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
			}
			if (Constant.bigCube.angleY < 0) {
				Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
			}
			requestRender();
			}
		}
			break;
		case MotionEvent.ACTION_UP:
			if(Constant.bigCube!=null){
			up_down_dx = x - down_x;
			up_down_dy = y - down_y;
			Constant.touchScreen = false;
			// Only the tilt direction is recorded; a large tilt does not mark the gesture as a
			// drag here.
			if ((int) (Constant.bigCube.angleX) > 0) {
				angleX_down = true;
			} else if ((int) (Constant.bigCube.angleX) < 0) {
				angleX_up = true;	
			}
			if ((int) (up_down_dx) > 0) {
				if (TOUCH_SCALE_FACTOR * up_down_dx <= 50
						&& TOUCH_SCALE_FACTOR * up_down_dx > 15
						&& angleY_change == 1) {
					add90 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx > 50
						&& angleY_change == 1) {
					add450 = 1;
					Constant.draging = true;
				} else if (TOUCH_SCALE_FACTOR * up_down_dx <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua > 5) {
						minus90 = 1;
						Constant.draging = true;
					} else{
						// Tap on the current face, using the big cube's box test without the
						// draging check.
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							for (int i = 0; i < Constant.icons.length; i++) {
								if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
										&&
										Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
									Constant.icons[i].gotoapp();
									Constant.enter_app = true;
								}
							}
						} else {
							add90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						for (int i = 0; i < Constant.icons.length; i++) {
							if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
									&&
									Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
								Constant.icons[i].gotoapp();
								Constant.enter_app = true;
							}
						}
					} else {
						add90 = 1;
						Constant.draging = true;
					}
				}
			} else if ((int) (up_down_dx) < 0) {
				if (-up_down_dx * TOUCH_SCALE_FACTOR <= 50
						&& -up_down_dx * TOUCH_SCALE_FACTOR > 15
						&& angleY_change == 1) {
					minus90 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR > 50
						&& angleY_change == 1) {
					minus450 = 1;
					Constant.draging = true;
				} else if (-up_down_dx * TOUCH_SCALE_FACTOR <= 15
						&& angleY_change == 1) {
					if (angleY_bianhua < -5) {
						add90 = 1;
						Constant.draging = true;
					} else {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							for (int i = 0; i < Constant.icons.length; i++) {
								if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
										&&
										down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
										&&
										-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
										&&
										-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
										&&
										Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
									Constant.icons[i].gotoapp();
									Constant.enter_app = true;
								}
							}
						} else {
							minus90 = 1;
							Constant.draging = true;
						}
					}
				} else if (angleY_change == 0) {
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						for (int i = 0; i < Constant.icons.length; i++) {
							if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
									&&
									down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
									&&
									-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
									&&
									-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
									&&
									Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
								Constant.icons[i].gotoapp();
								Constant.enter_app = true;
							}
						}
					} else {
						minus90 = 1;
						Constant.draging = true;
					}
				}
			} else {
				if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
					for (int i = 0; i < Constant.icons.length; i++) {
						if (down_x-Constant.scaleW>Constant.icons[i].xOffsetBigCube-Constant.scaleW/6
								&&
								down_x-Constant.scaleW<Constant.icons[i].xOffsetBigCube+Constant.scaleW/6
								&&
								-down_y+Constant.scaleH>Constant.icons[i].yOffsetBigCube-Constant.scaleW/6
								&&
								-down_y+Constant.scaleH<Constant.icons[i].yOffsetBigCube+Constant.scaleW/6
								&&
								Constant.bigCube.surface==Constant.icons[i].surfaceBigCube){
							Constant.icons[i].gotoapp();
							Constant.enter_app = true;
						}
					}
				} else {
					add90 = 1;
					Constant.draging = true;
				}
			}
			// Each release starts a new MyAnimationFengCheType.
			Constant.isrunning = true;
			MyAnimationFengCheType m2 = new MyAnimationFengCheType();
			m2.start();
			requestRender();
			}
			break;
		}
		mPreviousY = y;
		mPreviousX = x;
	}

	/**
	 * Snap thread for processFengCheType, using the same easing and landing as
	 * MyAnimationBigCubeType at 7 ms per tick, so a 90-degree turn takes at least about 0.63 s.
	 * Like the big cube threads it finishes only after a_havebeen_zero turns true.
	 */
	private class MyAnimationFengCheType extends Thread {
		float per = 0.2f;
		float i = 0;
		float perY = 0.6f;
		private int type_hengxiang_have_modify;
		private int type_zongxiang_have_modify;

		@Override
		public void run() {
			// It locks Constant.bigCube without a null check; processFengCheType checks for null
			// before starting it.
			synchronized(Constant.bigCube){
			while (Constant.isrunning) {
				requestRender();
				if (angleX_down == true && type_zongxiang_have_modify == 0) {
					Constant.bigCube.angleX -= per;
					if ((int) (Constant.bigCube.angleX) == 0) {
						type_zongxiang_have_modify = 1;
					}
				}
				if (angleX_up == true && type_zongxiang_have_modify == 0) {
					Constant.bigCube.angleX += per;
					if ((int) (Constant.bigCube.angleX) == 0) {
						type_zongxiang_have_modify = 1;
					}
				}
				if (!(angleX_down) && !(angleX_up) && type_zongxiang_have_modify == 0) {
					type_zongxiang_have_modify = 1;
				}

				if (add90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY += 1;
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						if (Constant.bigCube.angleY > 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
						}
						if (Constant.bigCube.angleY < 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
						}
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY)/90)%4];
						}else{
							Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
						}
						type_hengxiang_have_modify = 1;
						Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90+1)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]+1)%Constant.bigCube.surfaceNum;
						}
					}
				} else if (add450 == 1 && type_hengxiang_have_modify == 0) {
					i++;
					Constant.bigCube.angleY += 1;
					if (i > 360) {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							if (Constant.bigCube.angleY > 0) {
								Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
							}
							if (Constant.bigCube.angleY < 0) {
								Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
							}
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY)/90)%4];
							}else{
								Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
							}
							type_hengxiang_have_modify = 1;
							i = 0;
							Constant.bigCube.angleY = (int) (Constant.bigCube.angleY); 
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90+1)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]+1)%Constant.bigCube.surfaceNum;
							}
						}
					}
				}
				if (minus90 == 1 && type_hengxiang_have_modify == 0) {
					Constant.bigCube.angleY -= 1;
					if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
						if (Constant.bigCube.angleY > 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
						}
						if (Constant.bigCube.angleY < 0) {
							Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
						}
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY)/90)%4];
						}else{
							Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
						}
						type_hengxiang_have_modify = 1;
						Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
						if(Constant.bigCube.need_draw_surface_num>=4){
							Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90-1+4)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]-1+Constant.bigCube.surfaceNum)%Constant.bigCube.surfaceNum;
						}
					}
				} else if (minus450 == 1 && type_hengxiang_have_modify == 0) {
					if (Constant.bigCube.angleY > 0) {
						Constant.bigCube.angleY = Constant.bigCube.angleY % 360;
					}
					if (Constant.bigCube.angleY < 0) {
						Constant.bigCube.angleY = Constant.bigCube.angleY + 360;
					}
					Constant.bigCube.angleY -= 1;
					if (i < -360) {
						if ((int) Math.abs(Constant.bigCube.angleY) % Constant.bigCube.need_draw_angle == 0) {
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.surface = Constant.bigCube.drawing_surface[((int) (Constant.bigCube.angleY) / 90)%4];
							}else{
								Constant.bigCube.surface = (int) (Constant.bigCube.angleY) / Constant.bigCube.need_draw_angle%Constant.bigCube.need_draw_surface_num;
							}
							type_hengxiang_have_modify = 1;
							Constant.bigCube.angleY = (int) (Constant.bigCube.angleY);
							if(Constant.bigCube.need_draw_surface_num>=4){
								Constant.bigCube.drawing_surface[((int)(Constant.bigCube.angleY)/90-1+4)%4]=(Constant.bigCube.drawing_surface[(int)(Constant.bigCube.angleY)/90%4]-1+Constant.bigCube.surfaceNum)%Constant.bigCube.surfaceNum;
							}
							i = 0;
						}
					}
					i = i - 1;
				} 
				if (add90 == 0 && add450 == 0 && minus90 == 0 && minus450 == 0) {
					type_hengxiang_have_modify = 1;
				}
				if (type_hengxiang_have_modify == 1 && type_zongxiang_have_modify == 1) {
					Constant.zong_heng_have_modify = true;
					if(Constant.a_havebeen_zero){
					Constant.isrunning = false;
					angleX_down = false;
					angleX_up = false;
					minus450 = 0;
					minus90 = 0;
					add450 = 0;
					add90 = 0;
					Constant.total = 0;
					Constant.total_right = 0;
					Constant.total_left = 0;
					Constant.draging = false;
					if(Constant.sound_effect){
						Constant.sp.pause(Constant.sound_return_id); 
					}
					return;
				}
				}
				try {
					// The slowest tick of the snap threads, 7 ms per degree.
					Thread.sleep(7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	}
}
