/*
 * Lays out the launcher icons on a grid of four-faced cubes and draws them face by face with a
 * fading transparency. The constructor fills cubes four icons at a time in a four-column grid.
 * drawSelf shares its alpha state with Constant: it writes Constant.a into the color buffer, picks
 * per face whether the color array is used, draws that face on every cube, then lowers Constant.a
 * for the next frame.
 */
package com.lanvolin.my3dlauncher6.control;

import com.lanvolin.my3dlauncher6.graphics.AppIcon;
import com.lanvolin.my3dlauncher6.util.Constant;

import javax.microedition.khronos.opengles.GL10;

public class LittleCubes {
	public LittleCube[] cubeSet;//方块数组
	public int hang;//每个正方体组对象的行数         
	public int yOffset = 0;	
	public int angleX;
	public float angleY;
	public int surface = 0;
	int i;

	int j;
	
	public LittleCubes(){

		// The cube count rounds up. For example, 10 icons give 3 cubes, and the last cube holds
		// only 2 icons, so its faces 2 and 3 stay null.
		int ss = Constant.icons.length/4;
		if(Constant.icons.length%4 != 0){
			ss++;
		}
		cubeSet = new LittleCube[ss];//new方块数组
		hang = cubeSet.length/4;
		if(cubeSet.length%4 != 0){
			hang = hang+1;
		}
		int iconPosition = 0;
		for(int i=0;i<cubeSet.length;i++)
		{
			cubeSet[i]=new LittleCube();

			int h = i/4;//行值//第几行方块
			int l = i%4;//列值
			float xsize = Constant.scaleW/2; 
			float ysize = Constant.scaleH/2; 
			// With xsize = scaleW/2, column 0 is centred at -0.75*scaleW and column 3 at
			// +0.75*scaleW. Rows step down from +0.75*scaleH in the same way.
			cubeSet[i].xOffset=(l)*xsize+xsize/2-Constant.scaleW;
			cubeSet[i].yOffSet=-(h*ysize+ysize/2)+Constant.scaleH;
			for(int j=0; j<4;j++)
			{
				if(iconPosition<Constant.icons.length)
				{
					cubeSet[i].surface[j] = Constant.icons[iconPosition++];  //四个面中哪儿个面被填充
					cubeSet[i].surface[j].surface = j;
				}			
			}
		}
	}
	
	public void drawSelf(GL10 gl,float eyePosY,float upRotateXAngle){
		if(!Constant.a_havebeen_zero){
			
				// Indices 3, 7, ..., 23 are the alpha slots of six RGBA colors. They are refreshed
				// only while alpha has not yet reached zero.
				Constant.colors[23]= 
					Constant.colors[19]=
					Constant.colors[15]=
					Constant.colors[11]=
					Constant.colors[7]=
					Constant.colors[3]=
					Constant.a;
				Constant.myColorBuffer.put(Constant.colors);//设置顶点颜色数据
				Constant.myColorBuffer.position(0);
			
		}
		gl.glTranslatef(0 ,eyePosY, 0);
		for(i=0;i<4;i++)//四个面分别处理透明
		{	
			if(!Constant.touchScreen){
				if(!Constant.zong_heng_have_modify){
					gl.glDisableClientState(GL10.GL_COLOR_ARRAY); 	  
					Constant.a = Constant.one;
					Constant.a_havebeen_zero = false;
				}else{
					if(Constant.zong_heng_have_modify&&
							i==surface){//当前面继续显示的
						gl.glDisableClientState(GL10.GL_COLOR_ARRAY); 
					}else{
						// Once alpha is zero, the first non-current face still draws and sets the
						// flag. Every later non-current face is then skipped, in this frame and in
						// later ones.
						if(Constant.a==0){
							if(!Constant.a_havebeen_zero){
								gl.glEnableClientState(GL10.GL_COLOR_ARRAY); 
								Constant.a_havebeen_zero = true;
							}else{
								if(Constant.a_havebeen_zero) {
									continue;
								}
							}
							
							
						}else{
							gl.glEnableClientState(GL10.GL_COLOR_ARRAY); 
						}
					}
				}
				
			}else{
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);  //触摸屏幕
				Constant.a = Constant.one;
				Constant.a_havebeen_zero = false;
				
			}
			for(j=0;j<cubeSet.length;j++)
			{
				gl.glPushMatrix();//保护当前矩阵，下面进行变换
				//移动到正确的位置
				gl.glTranslatef(cubeSet[j].xOffset, cubeSet[j].yOffSet, 0);
				gl.glRotatef(upRotateXAngle, 0, 1, 0);  //围绕Y轴旋转
				// Each face is pushed out by scaleW/6 along +z, -x, -z or +x and then turned by
				// -90 degrees per face index.
				switch(i) 
				{  
					case 0:
						gl.glTranslatef(0 ,0, Constant.scaleW/6); 
						break;
					case 1:
						gl.glTranslatef(-Constant.scaleW/6 ,0, 0); 
						break;
					case 2:
						gl.glTranslatef(0,0, -Constant.scaleW/6);
						break;
					case 3:
						gl.glTranslatef(Constant.scaleW/6,0, 0);
						break;
				}
				gl.glRotatef(-i*90, 0, 1,0);//原点处旋转
				if(cubeSet[j].surface[i]!=null)//该面有图标时才绘制
				{
					cubeSet[j].surface[i].drawSelf(gl);
				}
				
				gl.glPopMatrix();				
			}	
		}

		// With a = 10 and ShadowRate 4, a goes 10, 6, 2, 0, because any step that would drop below
		// 2 snaps to zero.
		if(Constant.a - Constant.ShadowRate >= 2)
			Constant.a = Constant.a - Constant.ShadowRate;
		else
			Constant.a = 0;//当完全透明的时候
	}

}
