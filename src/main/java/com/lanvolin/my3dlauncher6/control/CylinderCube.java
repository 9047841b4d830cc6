/*
 * Splits the icons into columns of four and draws them either as a turning cylinder or as four
 * flat columns. The constructor fills perSurface and startSurface and writes each icon's column
 * and height onto the icon. It also fills drawing_surface and near_surface, which drawCylinderType
 * uses to find each column's run of icons.
 */
package com.lanvolin.my3dlauncher6.control;

import com.lanvolin.my3dlauncher6.util.Constant;

import javax.microedition.khronos.opengles.GL10;

public class CylinderCube {
	int currentIcon ;
	int currentSurface;//当前面
	int iconIndex = 0;//图标个数序号
	public int[] drawing_surface = new int[8];//需要画的面序号
	public int[] near_surface = new int[4];//离得最近的4个面
	public int need_draw_surface_num = 0;//需要画的面数目
	public int need_draw_angle = 0;//面与面之间的夹角
	public int surfaceNum;//面的数
	public int[] perSurface;//每个面的图标个数
	public int[] startSurface;//每个面起始图标的Index
	int perSurfaceAngle;//面与面之间夹角
	public float angleY;//左右角度
	public CylinderCube(){
		// Ceiling division by 4: 10 icons give 3 columns holding 4, 4 and 2.
		surfaceNum = Constant.icons.length/4+(Constant.icons.length%4==0?0:1);
		perSurface = new int[surfaceNum];
		startSurface =  new int[surfaceNum];
		if(surfaceNum!=0){
			for(int i =0;i<surfaceNum-1;i++){
				perSurface[i] = 4;
			}
			perSurface[surfaceNum-1] = Constant.icons.length-((surfaceNum-1)*4);
			
			startSurface[0] = 0;
			for(int j =1;j<surfaceNum;j++){
				startSurface[j] = startSurface[j-1]+perSurface[j-1];
			}
		}
		int iconIndex = 0;
		float yGap = Constant.scaleH/2f;
		for(int s = 0; s < surfaceNum; s++){
			for(int origin = 0; origin < perSurface[s]; origin++){
				int row = origin ;
				Constant.icons[iconIndex].surfaceCylinderType = s;
				// yGap is half of scaleH, so rows 0 to 3 sit at 0.75, 0.25, -0.25 and -0.75 times
				// scaleH.
				Constant.icons[iconIndex].yOffsetCylinderType = -(yGap / 2 + row * yGap) + Constant.scaleH;
				iconIndex++;
			}
		}
		perSurfaceAngle = 360/surfaceNum;
		// With eight or more columns, eight are drawn 45° apart: columns 0 to 5 and the last two,
		// which wrap around next to column 0.
		if(surfaceNum>=8){
			need_draw_surface_num = 8 ;
			need_draw_angle = 45;
			drawing_surface[0] = 0;
			drawing_surface[1] = 1;
			drawing_surface[2] = 2;
			drawing_surface[3] = 3;
			drawing_surface[4] = 4;
			drawing_surface[5] = 5;
			drawing_surface[6] = surfaceNum-2;
			drawing_surface[7] = surfaceNum - 1;
		}else{
			need_draw_surface_num = surfaceNum;
			need_draw_angle = perSurfaceAngle;
			for(int i = 0; i < surfaceNum; i++ )
			drawing_surface[i] = i;
		}

		// The flat branch looks columns up through near_surface, which starts as 0 to 3, so it
		// needs at least four columns.
		near_surface[0] = 0;
		near_surface[1] = 1;
		near_surface[2] = 2;
		near_surface[3] = 3;
	}
	public void drawCylinderType(GL10 gl, float ay){//运行中或触摸时画成圆柱，否则平排画最近的4个面
		if (Constant.isrunning || Constant.touchScreen) {
			gl.glRotatef(ay,0, 1, 0);
			for (currentSurface = 0; currentSurface < need_draw_surface_num; currentSurface++) {
				iconIndex = startSurface[drawing_surface[currentSurface]];
				gl.glPushMatrix();
				// The 67.5° offset centres the first four slots on the front. At 45° spacing, slot
				// 0 is at 67.5°, slot 1 at 22.5°, slot 2 at -22.5° and slot 3 at -67.5°.
				gl.glRotatef(-need_draw_angle * currentSurface+45+22.5f, 0, 1, 0);
				gl.glTranslatef(0, 0, Constant.scaleW);
				int tmp = perSurface[drawing_surface[currentSurface]];
				for (currentIcon = 0; currentIcon < tmp; currentIcon++) {
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfCylinderType(gl);
					gl.glPopMatrix();
				}
				gl.glPopMatrix();
			}
			if (Constant.a >= 2) {
				Constant.a -= Constant.ShadowRate;
			} else {
				Constant.a = 0;
			}
		} else {
			gl.glTranslatef(0, 0, Constant.scaleW / 2);
			for (currentSurface = 0; currentSurface < 4; currentSurface++) {
				gl.glPushMatrix();
				// Columns 0 to 3 sit at x = 0.75, 0.25, -0.25 and -0.75 times scaleW, so column 0
				// is on the right. This branch does not step the fade.
				gl.glTranslatef(-Constant.scaleW / 2 * currentSurface + 1.5f * Constant.scaleW / 2, 0, 0);
				iconIndex = startSurface[near_surface[currentSurface]];
				int tmp = perSurface[near_surface[currentSurface]];
				for (currentIcon = 0; currentIcon < tmp; currentIcon++) {
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfCylinderType(gl);
					gl.glPopMatrix();
				}
				gl.glPopMatrix();
			}
		}
	}
}
