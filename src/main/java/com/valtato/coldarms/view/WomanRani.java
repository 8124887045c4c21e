/*
 * Builds the fixed injury overlay for the female body: two plain sprites and two positioned Items,
 * all scaled with the Resources factors and appended in one pass. It takes no input and ignores
 * refreshed data.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.components.Item;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.engine.Resources;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.ImageHelper;

import javax.microedition.lcdui.game.Sprite;

public class WomanRani extends ALM implements ViewInterface{
	
	public void initResources(){
		// A MIDP Sprite built from an image alone starts at position 0,0, unlike the Items below,
		// whose explicit coordinates match their file names.
		Sprite nose=new Sprite(ImageHelper.getInstance().loadImage("/damage - Copy/girl/girl_nose.png", Resources.scalingWidth, Resources.scalingHeight));
		Sprite rot=new Sprite(ImageHelper.getInstance().loadImage("/damage - Copy/girl/girl_rot.png", Resources.scalingWidth, Resources.scalingHeight));
		Item noseill=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/girl/106-137.png", Resources.scalingWidth, Resources.scalingHeight), 106, 137);
		Item sharph=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/girl/95-157.png", Resources.scalingWidth, Resources.scalingHeight), 95, 157);
		// Appended in a different order from creation: rot comes before nose.
		append(rot);
		append(nose);
		append(noseill);
		append(sharph);
	}
	
	public boolean pointerPressed(int x, int y) {
		return false;
	}
	
	public boolean pointerReleased(int x, int y) {
		return false;
	}
	
	public boolean pointerDragged(int x, int y) {
		return false;
	}
	
	public void refreshData(int[] data) {
	}
}
