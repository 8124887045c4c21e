package com.valtato.coldarms.components;

import com.valtato.coldarms.engine.Resources;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 
 * Item is subclass of Sprite. Item is just a Sprite, placed at the screen
 * coordinates calculated from the given position
 * 
 */

public class Item extends Sprite {

	public Item(Image image, int x, int y) {
		super(image);
		// x and y are converted to screen coordinates by Resources rather than used as pixels.
		setPosition(Resources.calculateCoordx(x), Resources
				.calculateCoordy(y));
	}
}
