package com.valtato.coldarms.components;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 
 * Instrument is subclass of Sprite. Instrument is just a Sprite, but with
 * its reference pixel in the center
 * 
 */

public class Instrument extends Sprite {

	/**
	 * construct an instrument with a specific image the reference pixel is
	 * positioned into the center
	 * 
	 * @param image
	 *            -given image to display the instrument
	 */
	public Instrument(Image image) {
		super(image);
		// The centred reference pixel makes setRefPixelPosition and transforms work about the
		// middle. A 40x30 image gets (20, 15).
		defineReferencePixel(getWidth() / 2, getHeight()
				/ 2);
	}
	
	public void setImage(Image image) {
		// The whole new image is used as a single frame.
		setImage(image, image.getWidth(), image.getHeight());
	}

}
