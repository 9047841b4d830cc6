/*
 * Splits the launcher's icons into faces of up to 20 and draws those faces with OpenGL ES 1.x in
 * several layouts: a solid turned about its vertical axis, a version whose faces stay turned
 * toward the viewer, a wheel turned about the depth axis, a windmill, and a flat strip. The
 * constructor divides Constant.icons into faces and stores each icon's face and grid offset on the
 * icon. It also picks which faces to draw. The draw methods then use drawing_surface, startSurface
 * and perSurface to find each face's run of icons and draw each one with drawSelfBig. Four of the
 * five draw methods also share fade state in Constant (a, a_havebeen_zero, colors, myColorBuffer).
 * This state dims the faces other than the front one after a change and is stepped down once per
 * call.
 */
package com.lanvolin.my3dlauncher6.control;

import android.util.Log;

import com.lanvolin.my3dlauncher6.util.Constant;

import javax.microedition.khronos.opengles.GL10;

public class BigCube {
	int currentIcon ;
	int currentSurface;//当前面
	int iconIndex;//图标个数序号
	/**
	 * Face index treated as the front face by the fade logic: the drawn face whose drawing_surface
	 * entry equals it keeps the color array off while the others fade.
	 */
	public int surface = 0;//最头面
	/**
	 * Indices into perSurface and startSurface for the faces drawn each frame; its length of 4
	 * caps need_draw_surface_num.
	 */
	public int[] drawing_surface = new int[4];//需要画的面序号
	public int need_draw_surface_num = 0;//需要画的面数目
	public int need_draw_angle = 0;//面与面之间的夹角
	public int surfaceNum;//面的数
	int[] perSurface;//每个面的图标个数
	int[] startSurface;//每个面起始图标的Index
	int perSurfaceAngle;//面与面之间夹角
	public float z_g;//需要移动的距离
	public float z_g2;//需要移动的距离
	public float x_off = 0;//水平偏移量
	public float angleX;//上下角度
	public float angleY;//左右角度
	public int surfacePinghua = 0;//平滑模式用的参数
	float sceneDepth = Constant.screenWidth*1.6f;
	float sceneHalfWidth = Constant.screenWidth*0.5f;
	//初始化BigCube
	public BigCube(){
		// Faces hold up to 20 icons, so this is a ceiling division: 45 icons give 45/20 = 2 plus 1
		// for the remainder, which is 3 faces.
		surfaceNum = Constant.icons.length/20+(Constant.icons.length%20==0?0:1);
		perSurface = new int[surfaceNum];
		startSurface =  new int[surfaceNum];
		if(surfaceNum!=0){
			for(int i =0;i<surfaceNum-1;i++){
				perSurface[i] = 20;
			}
			// The last face takes the remainder, so 45 icons give perSurface {20, 20, 5} and the
			// loop below gives startSurface {0, 20, 40}. 40 icons give a last face of 20.
			perSurface[surfaceNum-1] = Constant.icons.length-((surfaceNum-1)*20);
			
			startSurface[0] = 0;
			for(int j =1;j<surfaceNum;j++){
				startSurface[j] = startSurface[j-1]+perSurface[j-1];
			}
		}
		// Local counter that shadows the field; it walks Constant.icons in order, so face s owns
		// the icons from startSurface[s] onward.
		int iconIndex = 0;
		float xGap = Constant.scaleW/2f;
		float yGap = Constant.scaleH/2.8f;
		for(int s = 0;s<surfaceNum;s++){
			for(int origin = 0;origin<perSurface[s];origin++){
				// Each face is a 4-column grid filled row by row, so a full face of 20 icons has 5
				// rows.
				int row = origin/4;
				int column = origin%4;
				Constant.icons[iconIndex].surfaceBigCube = s;
				// xGap is half of scaleW, so columns 0 to 3 land at -0.75, -0.25, 0.25 and 0.75
				// times scaleW, centred on the face.
				Constant.icons[iconIndex].xOffsetBigCube = xGap/2+column*xGap-Constant.scaleW;
				// Rows step down by yGap = scaleH/2.8, starting half a gap below scaleH and
				// shifted down a further yGap/3.
				Constant.icons[iconIndex].yOffsetBigCube = -(yGap/2+row*yGap)+Constant.scaleH-yGap/3;
				iconIndex++;
			}
		}
		// Whole degrees between faces: 3 faces give 120 and 7 give 51. With no icons surfaceNum is
		// 0 and this integer division throws ArithmeticException, so at least one icon is
		// required.
		perSurfaceAngle = 360/surfaceNum;
		// Distance from the centre to each face: scaleW/tan 30° is about 1.732 times scaleW.
		// drawSelf3 uses z_g2, which is 1.5 times this.
		z_g = (float) (Constant.scaleW/Math.tan(Math.toRadians(30)));
		Log.i("cube3d", "z_g  "+z_g);
		
		z_g2 = z_g * 1.5f;
		// With four or more faces only four are drawn, 90° apart: face 0 at 0°, faces 1 and 2 at
		// -90° and -180°, and the last face at -270°, beside face 0 on its other side.
		if(surfaceNum>=4){
			need_draw_surface_num = 4;
			need_draw_angle = 90;
			drawing_surface[0] = 0;
			drawing_surface[1] = 1;
			drawing_surface[2] = 2;
			drawing_surface[3] = surfaceNum-1;
		}else{
			// Fewer faces are all drawn at their true spacing; for example, 3 faces sit at 0°,
			// -120° and -240°.
			need_draw_surface_num = surfaceNum;
			need_draw_angle = perSurfaceAngle;
			for(int i =0;i<surfaceNum;i++ )
			drawing_surface[i] = i;
		}
	}
	//绘制BigCube自己
	public void drawSelf(GL10 gl){

		//改变每个点的颜色
		if(!Constant.a_havebeen_zero){
			// While the fade has not bottomed out, a is copied into entries 3, 7, … 23 of colors,
			// the fourth value of each group of four. The buffer is then rewound so GL reads it
			// from the start.
			Constant.colors[3] = Constant.colors[7] = Constant.colors[11] = Constant.colors[15] = Constant.colors[19] = Constant.colors[23] = Constant.a;
			Constant.myColorBuffer.put(Constant.colors);
			Constant.myColorBuffer.position(0);
		}
		
		// Tilts about x first, then turns about y, so the tilt applies to the already-turned
		// solid.
		gl.glRotatef(angleX, 1, 0, 0);
		gl.glRotatef(angleY, 0, 1, 0);
		for(currentSurface =0;currentSurface<need_draw_surface_num;currentSurface++){
			gl.glPushMatrix();
			// Each face gets its own matrix: it is turned by its slot angle, then pushed out by
			// z_g onto a side of the solid.
			gl.glRotatef(-need_draw_angle*currentSurface, 0, 1, 0);
			gl.glTranslatef(0, 0, z_g);
			// While touching, or while zong_heng_have_modify is false, every face is drawn with
			// the color array off, and the fade restarts at Constant.one.
			if(Constant.touchScreen){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				Constant.a = Constant.one;
				Constant.a_havebeen_zero = false;
			}else if(!Constant.zong_heng_have_modify){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				Constant.a = Constant.one;
				Constant.a_havebeen_zero = false;
			}else if(Constant.zong_heng_have_modify&&!Constant.touchScreen&&(drawing_surface[currentSurface]!=surface)){
				if(Constant.a!=0){
				gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
				}else if(!Constant.a_havebeen_zero){
					gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
					Constant.a_havebeen_zero = true;
				}else if(Constant.a_havebeen_zero){
					gl.glPopMatrix();
					continue;
				}
			}else if(Constant.zong_heng_have_modify&&!Constant.touchScreen&&(drawing_surface[currentSurface]==surface)){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			}
			
			// A face's icons run from startSurface to startSurface + perSurface. Each icon gets
			// its own push/pop so that drawSelfBig's transforms do not carry over to the next
			// icon.
			iconIndex = startSurface[drawing_surface[currentSurface]];
			if(need_draw_surface_num<4){
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon<tmp;currentIcon++){
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}	
			}else{
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon<tmp;currentIcon++){
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}
			}
			gl.glPopMatrix();
		}
		// Fade step, once per call. With ShadowRate 2, a goes from 5 to 3, then to 1, and then to
		// 0, because 1 is below 2.
		if(Constant.a>=2){
			Constant.a -= Constant.ShadowRate;
		}else{
			Constant.a = 0;
		}
	}
	//绘制BigCube自己，每个面转回正对
	public void drawSelf3(GL10 gl,float ax,float ay){

		///改变每个点的颜色
		if(!Constant.a_havebeen_zero){
			Constant.colors[3] = Constant.colors[7] = Constant.colors[11] = Constant.colors[15] = Constant.colors[19] = Constant.colors[23] = Constant.a;
			Constant.myColorBuffer.put(Constant.colors);
			Constant.myColorBuffer.position(0);
		}

		// Same steps and fade as drawSelf, but the angles come from the arguments and the faces
		// sit 1.5 times farther out, at z_g2.
		gl.glRotatef(ax, 1, 0, 0);
		gl.glRotatef(ay, 0, 1, 0);
		for(currentSurface =0;currentSurface<need_draw_surface_num;currentSurface++){
			gl.glPushMatrix();
			gl.glRotatef(-need_draw_angle*currentSurface, 0, 1, 0);
			gl.glTranslatef(0,0, z_g2);//1.5
			// Cancels the ay turn and the slot turn, so the net y rotation is ay - slot - ay +
			// slot = 0. Each face stays parallel to the screen apart from the ax tilt, while its
			// position still orbits.
			gl.glRotatef(-ay+need_draw_angle*currentSurface, 0, 1, 0);
			if(Constant.touchScreen){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				Constant.a = Constant.one;
				Constant.a_havebeen_zero = false;
			}else if(!Constant.zong_heng_have_modify){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				Constant.a = Constant.one;
				Constant.a_havebeen_zero = false;
			}else if(Constant.zong_heng_have_modify&&!Constant.touchScreen&&(drawing_surface[currentSurface]!=surface)){
				if(Constant.a!=0){
				gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
				}else if(!Constant.a_havebeen_zero){
					gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
					Constant.a_havebeen_zero = true;
				}else if(Constant.a_havebeen_zero){

					gl.glPopMatrix();
					continue;
				}
			}else if(Constant.zong_heng_have_modify&&!Constant.touchScreen&&(drawing_surface[currentSurface]==surface)){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			}
			
			iconIndex = startSurface[drawing_surface[currentSurface]];
			if(need_draw_surface_num<4){
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon<tmp;currentIcon++){
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}	
			}else{
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon<tmp;currentIcon++){
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}
			}
			gl.glPopMatrix();
		}
		if(Constant.a>=2){
			Constant.a -= Constant.ShadowRate;
		}else{
			Constant.a = 0;
		}
	}
	//绘制BigCube自己，绕Z轴旋转
	public void drawSelf2(GL10 gl,float ay){

		//改变每个点的颜色
		if(!Constant.a_havebeen_zero){
			Constant.colors[3] = Constant.colors[7] = Constant.colors[11] = Constant.colors[15] = Constant.colors[19] = Constant.colors[23] = Constant.a;
			Constant.myColorBuffer.put(Constant.colors);
			Constant.myColorBuffer.position(0);
		}

		// Turns about the z axis instead of y, so the faces are placed around a wheel in the
		// screen plane.
		gl.glRotatef(-ay, 0, 0, 1);
		for(currentSurface =0;currentSurface<need_draw_surface_num;currentSurface++){
			gl.glPushMatrix();
			gl.glRotatef(need_draw_angle*currentSurface, 0, 0, 1);
			// Slot i is turned by need_draw_angle·i about z and then moved 1.5 screenWidth along
			// y. This puts the faces on a circle of that radius around the rotation centre, at
			// depth z_g.
			gl.glTranslatef(0,Constant.screenWidth*1.5f  ,z_g);
			if(Constant.touchScreen){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				Constant.a = Constant.one;
				Constant.a_havebeen_zero = false;
			}else if(!Constant.zong_heng_have_modify){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				Constant.a = Constant.one;
				Constant.a_havebeen_zero = false;
			}else if(Constant.zong_heng_have_modify&&!Constant.touchScreen&&(drawing_surface[currentSurface]!=surface)){
				if(Constant.a!=0){
				gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
				}else if(!Constant.a_havebeen_zero){
					gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
					Constant.a_havebeen_zero = true;
				}else if(Constant.a_havebeen_zero){

					gl.glPopMatrix();
					continue;
				}
			}else if(Constant.zong_heng_have_modify&&!Constant.touchScreen&&(drawing_surface[currentSurface]==surface)){
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			}
			
			iconIndex = startSurface[drawing_surface[currentSurface]];
			if(need_draw_surface_num<4){
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon<tmp;currentIcon++){
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}	
			}else{
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon<tmp;currentIcon++){
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}
			}
			gl.glPopMatrix();
		}
		if(Constant.a>=2){
			Constant.a -= Constant.ShadowRate;
		}else{
			Constant.a = 0;
		}
	}
	//绘制风车模式，type = 6 时每个面转回正对
	public void drawSelfFengChe(GL10 gl,float ay) {
		// Turns the whole windmill by ay about y before the per-blade transforms; the fade color
		// update that follows does not depend on the matrix.
		gl.glRotatef(ay, 0, 1, 0);
		if(!Constant.a_havebeen_zero){
			Constant.colors[3] = Constant.colors[7] = Constant.colors[11] = Constant.colors[15] = Constant.colors[19] = Constant.colors[23] = Constant.a;
			Constant.myColorBuffer.put(Constant.colors);
			Constant.myColorBuffer.position(0);
		}
		for(currentSurface = 0; currentSurface < need_draw_surface_num; currentSurface++) {
			gl.glPushMatrix();
			gl.glRotatef(-need_draw_angle * currentSurface, 0, 1, 0);

			if(Constant.type == Constant.FengCheType3) {
				// After its slot turn, each blade is pushed out along x: 2 times scaleW for
				// FengCheType3 and 1.5 times scaleW for any other type.
				gl.glTranslatef(2 * Constant.scaleW, 0, 0);
			}else{
				gl.glTranslatef(1.5f * Constant.scaleW, 0, 0); //偏移调整
			}
			if(Constant.type == Constant.FengCheType3) {
			// Only FengCheType3 turns back by -ay plus the slot angle, so its faces stay parallel
			// to the screen as in drawSelf3; other types keep the blade angle.
			gl.glRotatef(-ay+need_draw_angle*currentSurface, 0, 1, 0);
			}

			if(Constant.touchScreen) {
				gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
				Constant.a = Constant.one;
				Constant.a_havebeen_zero = false;
			}else{
				if(!Constant.zong_heng_have_modify) {
					gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
					Constant.a = Constant.one;
					Constant.a_havebeen_zero = false;
				}else{
					if(Constant.zong_heng_have_modify&&!Constant.touchScreen&&(drawing_surface[currentSurface]!=surface)){
						if(Constant.a!=0){
							gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
						}else if(!Constant.a_havebeen_zero){
							gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
							Constant.a_havebeen_zero = true;
						}else if(Constant.a_havebeen_zero){
							gl.glPopMatrix();
							continue;
						}
					}else if(Constant.zong_heng_have_modify&&!Constant.touchScreen&&(drawing_surface[currentSurface]==surface)){
						gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
					}
				}
			}

			if(need_draw_surface_num < 4) {
				iconIndex = startSurface[drawing_surface[currentSurface]];
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon < tmp;currentIcon++) {
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}
			}else{
				iconIndex = startSurface[drawing_surface[currentSurface]];
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon < tmp;currentIcon++) {
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}
			}
			gl.glPopMatrix();
		}
		// Tests the value after subtraction, so a never falls below 2 before it snaps to 0. With
		// ShadowRate 2, 5 becomes 3, and then 3 - 2 = 1 is below 2, which gives 0.
		if(Constant.a -Constant.ShadowRate >= 2) {
			Constant.a -=  Constant.ShadowRate;
		}else{
			Constant.a = 0;
		}
	}

	//绘制平滑模式
	public void drawSelfPingHua(GL10 gl,float startAngeY){
		for(currentSurface = 0;currentSurface < need_draw_surface_num;currentSurface++){
			gl.glPushMatrix();
			// Faces lie flat in a row, one screenWidth apart at depth z_g, and shifted along x by
			// startAngeY. There is no rotation, no color-array change and no fade step here.
			gl.glTranslatef(Constant.screenWidth*currentSurface +startAngeY, 0, z_g);
			iconIndex = startSurface[drawing_surface[currentSurface]];
			
			if(need_draw_surface_num<4){
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon<tmp;currentIcon++){
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}	
			}else{
				int tmp = perSurface[drawing_surface[currentSurface]];
				for(currentIcon = 0;currentIcon<tmp;currentIcon++){
					gl.glPushMatrix();
					Constant.icons[iconIndex++].drawSelfBig(gl);
					gl.glPopMatrix();
				}
			}
			
			gl.glPopMatrix();
		}
	}
}
