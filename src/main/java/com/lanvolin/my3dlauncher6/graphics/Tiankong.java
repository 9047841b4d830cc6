/*
 * Background panel: one textured quad built in the constructor and drawn by drawSelf at horizontal
 * position x, pushed back along z by half its scale.
 */
package com.lanvolin.my3dlauncher6.graphics;

import com.lanvolin.my3dlauncher6.util.Constant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Tiankong {
	private FloatBuffer   mVertexBuffer;//顶点坐标数据缓冲
	private FloatBuffer   mTextureBuffer;//顶点纹理数据缓冲
	
	int vCount=0;//两个三角形共六个顶点
	float scale;//图片的缩放
	int textureId;//内容纹理ID
	/**
	 * drawSelf reads x on every call, so changing it moves the panel on the next frame.
	 */
	public float x;//背景的X坐标
	public float du = 3;
	
	public Tiankong(float scale,int textureId,float x){
		vCount = 6;
		this.x = x;
		this.scale=scale;
		this.textureId=textureId;
		
		// Half-width is scale/Constant.ratio around 0 (drawSelf moves it to x); half-height is scale.
		float vertices[]=new float[]
			{
				-scale *1/Constant.ratio,scale,0,  
				-scale *1/Constant.ratio,-scale,0, 
				scale *1/Constant.ratio,-scale,0, 
				
				-scale *1/Constant.ratio,scale,0,  
				scale *1/Constant.ratio,-scale,0, 
				scale *1/Constant.ratio,scale,0, 
			};
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = vbb.asFloatBuffer();
		mVertexBuffer.put(vertices);
		mVertexBuffer.position(0);
		
		// The top vertices get t = 0 and the bottom ones t = 1, so the texture's first row lands
		// on the top edge.
		float textureCoors[]=new float[]
		{
				0,0,
				0,1,
				1,1,
				0,0,
				1,1,
				1,0
		};
		ByteBuffer cbb = ByteBuffer.allocateDirect(textureCoors.length*4);
		cbb.order(ByteOrder.nativeOrder());//设置字节顺序=》设置本机字节顺序
		mTextureBuffer=cbb.asFloatBuffer();//转为float型缓冲
		mTextureBuffer.put(textureCoors);//向缓冲区中放入纹理坐标数据
		mTextureBuffer.position(0);//设置缓冲区起始位置
	}
	public void drawSelf(GL10 gl){
		gl.glPushMatrix();
		 // The push/pop pair keeps this translation from affecting later draws.
		 gl.glTranslatef(this.x,0,-scale/2);
		// The vertex array, GL_TEXTURE_2D and the texture-coordinate array are enabled here and
		// never disabled, so they stay on after return.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);//启用顶点数组
		 gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);//为画笔指定顶点坐标数组 参数：1.坐标个数，2.坐标类型，3.连续顶点之间的间隔，4.顶点坐标数组
		 gl.glEnable(GL10.GL_TEXTURE_2D);//启用纹理（没这一句，纹理代码运行了也不会生效）
		 gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		 gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);//为画笔指定纹理坐标数据
		 gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId); //纹理ID绑定到图像，每次绑定新图像时，该图像都成为当前纹理
		 gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vCount);//绘制顶点
		 gl.glPopMatrix();
 }	
}
