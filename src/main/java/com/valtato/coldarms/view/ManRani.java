/*
 * Lays out the wound marks for the male body: eleven abrasion images and ten splinter images, each
 * loaded at the shared scaling size from Resources and wrapped in an Item with two coordinates.
 * All the work happens in initResources, which appends the items to the container one by one. The
 * items live only in local variables, so the container is the only holder of them afterwards. The
 * view takes no input and ignores refreshed data, so every pointer method returns false and
 * refreshData does nothing.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.components.Item;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.engine.Resources;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.ImageHelper;

public class ManRani extends ALM implements ViewInterface{
	
	public void initResources(){
		// The two numbers given to each Item repeat the numbers in its file name, for example 112
		// and 116 for 112-116.png, so renaming an image means changing both places. They are
		// literals and do not pass through the scaling factors applied to the image.
		Item abrazion1=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/112-116.png", Resources.scalingWidth, Resources.scalingHeight), 112, 116);
		Item abrazion2=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/125-121.png", Resources.scalingWidth, Resources.scalingHeight), 125, 121);
		Item abrazion3=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/128-361.png", Resources.scalingWidth, Resources.scalingHeight), 128, 361);
		Item abrazion4=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/135-283.png", Resources.scalingWidth, Resources.scalingHeight), 135, 283);
		Item abrazion5=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/147-179.png", Resources.scalingWidth, Resources.scalingHeight), 147, 179);
		Item abrazion6=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/173-252.png", Resources.scalingWidth, Resources.scalingHeight), 173, 252);
		Item abrazion7=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/40-261.png", Resources.scalingWidth, Resources.scalingHeight), 40, 261);
		Item abrazion8=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/54-206.png", Resources.scalingWidth, Resources.scalingHeight), 54, 206);
		Item abrazion9=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/85-347.png", Resources.scalingWidth, Resources.scalingHeight), 85, 347);
		// Creation order is not sorted by the numbers (77-137 comes after 85-347), and items are
		// appended in creation order, abrasion1 through abrasion11.
		Item abrazion10=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/77-137.png", Resources.scalingWidth, Resources.scalingHeight), 77, 137);
		Item abrazion11=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/ABRASION/83-307.png", Resources.scalingWidth, Resources.scalingHeight), 83, 307);
		append(abrazion1);
		append(abrazion2);
		append(abrazion3);
		append(abrazion4);
		append(abrazion5);
		append(abrazion6);
		append(abrazion7);
		append(abrazion8);
		append(abrazion9);
		append(abrazion10);
		append(abrazion11);
		
		// Splinter images sit in the SPLINTER folder beside ABRASION under the same parent path,
		// and all of them are appended after every abrasion.
		Item splanter1=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/104-323.png", Resources.scalingWidth, Resources.scalingHeight), 104, 323);
		Item splanter2=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/132-301.png", Resources.scalingWidth, Resources.scalingHeight), 132, 301);
		Item splanter3=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/172-224.png", Resources.scalingWidth, Resources.scalingHeight), 172, 224);
		Item splanter4=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/181-242.png", Resources.scalingWidth, Resources.scalingHeight), 181, 242);
		Item splanter5=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/187-276.png", Resources.scalingWidth, Resources.scalingHeight), 187, 276);
		Item splanter6=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/44-279.png", Resources.scalingWidth, Resources.scalingHeight), 44, 279);
		Item splanter7=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/48-239.png", Resources.scalingWidth, Resources.scalingHeight), 48, 239);
		Item splanter8=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/54-231.png", Resources.scalingWidth, Resources.scalingHeight), 54, 231);
		Item splanter9=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/73-191.png", Resources.scalingWidth, Resources.scalingHeight), 73, 191);
		Item splanter10=new Item(ImageHelper.getInstance().loadImage("/damage - Copy/SPLINTER/88-306.png", Resources.scalingWidth, Resources.scalingHeight), 88, 306);
		append(splanter1);
		append(splanter2);
		append(splanter3);
		append(splanter4);
		append(splanter5);
		append(splanter6);
		append(splanter7);
		append(splanter8);
		append(splanter9);
		append(splanter10);
	}
	
	/**
	 * Returning false reports the touch as not handled; this view holds no buttons.
	 */
	public boolean pointerPressed(int x, int y) {
		return false;
	}
	
	public boolean pointerReleased(int x, int y) {
		return false;
	}
	
	public boolean pointerDragged(int x, int y) {
		return false;
	}
	
	/**
	 * Ignores the data: the marks are fixed once initResources has run.
	 */
	public void refreshData(int[] data) {
	}
}
