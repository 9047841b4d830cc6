/*
 * Holds four AppIcon slots for one face, plus its horizontal and vertical drawing offsets.
 */
package com.lanvolin.my3dlauncher6.control;

import com.lanvolin.my3dlauncher6.graphics.AppIcon;

public class LittleCube {
	public AppIcon[] surface;//每一面上的四个小格子
	public float xOffset;//绘图的水平方向上的偏移
	public float yOffSet;//绘图时的垂直方向上的偏移
	public LittleCube(){
		surface = new AppIcon[4];
	}
}
