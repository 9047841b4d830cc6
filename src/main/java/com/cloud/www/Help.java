/*
 * Switches the shared Constant.mView to render only on request, if it has been set.
 */
package com.cloud.www;

import android.opengl.GLSurfaceView;

import com.lanvolin.my3dlauncher6.util.Constant;

public class Help
{

	public void dirty() {
		if(Constant.mView != null){
			Constant.mView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}
   }

}
