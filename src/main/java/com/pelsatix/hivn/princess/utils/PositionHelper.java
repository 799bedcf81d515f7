/*
 * Holds shared sprite dimensions and the on-screen coordinates of princess positions, stored as
 * parallel arrays indexed 0 to 6.
 */
package com.pelsatix.hivn.princess.utils;

public class PositionHelper {
	
	public static final int SPRITE_WIDTH = 48;
	public static final int SPRITE_HEIGHT = 48;

	// Position for Princess				    0    1    2    3    4    5    6 
	public static final int[] POSITION_X = { 52,   10,   0,  200,  11, 415, 205};
	public static final int[] POSITION_Y = {150, 	0, 120,    5, 628,   5, 255};
}
