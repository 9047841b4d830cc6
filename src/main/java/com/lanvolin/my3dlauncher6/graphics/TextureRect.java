/*
 * Textured rectangle of two triangles centred on the origin, sized relative to the screen width;
 * drawSelf binds its texture and draws it.
 */
package com.lanvolin.my3dlauncher6.graphics;

import com.lanvolin.my3dlauncher6.util.Constant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TextureRect {

	public FloatBuffer mVertexBuffer;
	private FloatBuffer mTextureBuffer;
	int texId;
	public static float ratio;
	public TextureRect(float width, float height, int textId){
		this.texId = textId;
	
		
		// The static ratio is overwritten by every construction. For example, a 650-pixel-wide
		// screen gives 0.5, which turns width 100 into a half-width of 50.
		ratio = Constant.screenWidth/1300F;
		width = width * ratio;
		height = height * ratio;
    	float vertices[]=new float[]
    	{
    		-width,height,0,  
    		-width,-height,0, 
    		width,-height,0, 
    		
    		width,-height,0,  
    		width,height,0, 
    		-width,height, 0   
    	};
    	
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = vbb.asFloatBuffer();
		mVertexBuffer.put(vertices);
		mVertexBuffer.position(0);
	}
	public void drawSelf(GL10 gl){
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);
	}
}
