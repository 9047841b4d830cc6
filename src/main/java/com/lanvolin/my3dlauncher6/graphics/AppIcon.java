/*
 * Holds one launcher entry: the texture ids of its icon and name label, the label quad geometry,
 * and the ResolveInfo used to start the app. Each draw method points at the shared icon quad in
 * Constant, binds the icon texture and draws. When Constant.needApkName is set, it does the same
 * with the label quad and the name texture. The variants differ only in the translation or
 * rotation applied first. gotoapp turns the stored ResolveInfo into a launch intent.
 */
package com.lanvolin.my3dlauncher6.graphics;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.lanvolin.my3dlauncher6.util.Constant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/*
 * 存放桌面每个程序图标的相关代码
 * 图标在其中已经是纹理
 */

  
public class AppIcon {  
	
	
	public float xOffsetBigCube = 0;//大图像模式下X偏移  
	public float yOffsetBigCube = 0;//大图像模式下Y偏移  

	public float yOffsetCylinderType = 0;
	
	public int surfaceBigCube;//大图像模式下所在面  
	public int surfaceCylinderType;//圆柱模式下所在面  
	
	private FloatBuffer mVertexNameBuffer;
	
	public int iconId;//该icon的icon纹理ID
	public int nameId;//该icon的name纹理ID 
	
	/**
	 * This is the face index on its little cube, set by the cube layout when the icon is assigned.
	 */
	public int surface;
	ResolveInfo info;//对应的应用程序信息类
	
	public AppIcon(int iconId,int nameId,ResolveInfo info, int widthName){
		this.iconId=iconId;
		this.nameId=nameId;
		this.info=info;
		set_name(widthName);
		
	}
	
	/**
	 * Constant.fontSize is read only here, so the label height changes only when this method runs
	 * again.
	 */
	public void set_name(int widthName){
		// A small font gives 0.75 and a big font gives 1.25; any other size keeps 1.
		float xishu = 1;
		switch(Constant.fontSize){
		case Constant.fontSmall:
			xishu = 0.75F;
			break;
		case Constant.fontBig:
			xishu = 1.25F;
			break;
		}
		// The label sits below the icon, with half-width widthName/50*iconWidth, top at
		// -1.3*iconWidth and height 0.74*iconWidth*xishu. With widthName 100, iconWidth 1 and the
		// default font, it spans x from -2 to 2 and y from -1.3 to -2.04.
		float verticesName[]=new float[]{     	
				   widthName/50F*Constant.iconWidth, Constant.iconWidth*-1.3F, 0,
				  -widthName/50F*Constant.iconWidth, Constant.iconWidth*-1.3F, 0, 
				  -widthName/50F*Constant.iconWidth, Constant.iconWidth*-1.3F-Constant.iconWidth*0.74F*xishu, 0, 
				   
				  -widthName/50F*Constant.iconWidth, Constant.iconWidth*-1.3F-Constant.iconWidth*0.74F*xishu, 0, 
				   widthName/50F*Constant.iconWidth, Constant.iconWidth*-1.3F-Constant.iconWidth*0.74F*xishu, 0,
				   widthName/50F*Constant.iconWidth, Constant.iconWidth*-1.3F, 0
		};
		//创建顶点Buffer
		ByteBuffer vbbName = ByteBuffer.allocateDirect(verticesName.length*4);
		vbbName.order(ByteOrder.nativeOrder());//设置字节顺序
		mVertexNameBuffer=vbbName.asFloatBuffer();//转换为float型缓冲
		mVertexNameBuffer.put(verticesName);//向缓冲区中放入顶点坐标数据
		mVertexNameBuffer.position(0);//设置缓冲区起始位置
	}
	
	
  
    /**
     * No texture-coordinate pointer is set here, so both quads use the texture coordinates and
     * client states the caller already set.
     */
    public void drawSelf(GL10 gl) {
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, Constant.mVertexBuffer);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, iconId);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);       
        if(Constant.needApkName){
        	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexNameBuffer);
        	gl.glBindTexture(GL10.GL_TEXTURE_2D, nameId);
        	gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);
        }        
        
    }  
    
    public void drawSelfBig(GL10 gl) {
    	// The translation is not pushed, so it stays in the caller's matrix after return, and
    	// callers must save and restore the matrix themselves.
    	gl.glTranslatef(xOffsetBigCube,yOffsetBigCube,0);//平移变换
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, Constant.mVertexBuffer);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, iconId);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);         
        if(Constant.needApkName){
        	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexNameBuffer);
        	gl.glBindTexture(GL10.GL_TEXTURE_2D, nameId);
        	gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);
        }        
        
    }   
    
    public void drawSelfBigFengChe(GL10 gl, float drawAngle) {
    	gl.glTranslatef(xOffsetBigCube,yOffsetBigCube,0);//平移变换
    	
    	// Only the rotation is wrapped in push/pop, so the offset translation above still remains
    	// after return.
    	gl.glPushMatrix();
    	gl.glRotatef(drawAngle,
    			0,1, 0);//旋转
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, Constant.mVertexBuffer);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, iconId);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);         
        if(Constant.needApkName){
        	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexNameBuffer);
        	gl.glBindTexture(GL10.GL_TEXTURE_2D, nameId);
        	gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);
        }       
        gl.glPopMatrix(); 
        
    }       
    
    public void drawSelfCylinderType(GL10 gl) {
    	// This works like drawSelfBig but moves only along y, again without restoring the matrix.
    	gl.glTranslatef(0,yOffsetCylinderType,0);//平移变换
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, Constant.mVertexBuffer);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, iconId);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);         
        if(Constant.needApkName){
        	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexNameBuffer);
        	gl.glBindTexture(GL10.GL_TEXTURE_2D, nameId);
        	gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Constant.vCount);
        }        
        
    }    
    
    public void gotoapp(){
		// Builds an explicit MAIN/LAUNCHER intent for the resolved activity and starts it from
		// Constant.mainActivity. The flags put it in its own task and reset that task if it is
		// brought forward.
		final String pkg=info.activityInfo.packageName;		
		final String cls=info.activityInfo.name;	
				
		ComponentName componet=new ComponentName(pkg, cls);
		Intent i=new Intent();
	    i.setComponent(componet);
	    i.setAction("android.intent.action.MAIN");
	    i.addCategory("android.intent.category.LAUNCHER");  
	    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

	    Constant.mainActivity.startActivity(i);  
	}
	
  
}
