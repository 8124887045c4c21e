package com.valtato.coldarms.components;

import com.valtato.coldarms.engine.Resources;

import javax.microedition.lcdui.Image;

/**
 * ToggleButton.java Button showing a different image when disabled
 */
public class ToggleButton extends Button {

	/**
	 * Both images are loaded once, when the class loads, and are shared by every ToggleButton.
	 */
	private static Image enabledImage = Resources
			.getLevelButtonYellowImage(30);
	private static Image disabledImage = Resources.getLevelButtonGreyImage(30);

	/**
	 * Construct a Two-State-Button with a buttonlistener
	 */
	public ToggleButton(ButtonListener listener) {
		super(enabledImage, listener);
	}

	/**
	 * enables the ToggleButton from the disabled state 
	 * and sets its image
	 */
	public void enable() {
		// The image is swapped only on an actual state change, so repeated calls leave the sprite
		// untouched.
		if (!enabled) {
			super.enable();
			setImage(enabledImage, enabledImage.getWidth(), enabledImage
					.getHeight());
		}
	}

	/**
	 * disable the ToggleButton (the set the state), and set its image
	 * 
	 * @see com.valtato.coldarms.components.Button#disable()
	 */
	public void disable() {
		if (enabled) {
			super.disable();
			setImage(disabledImage, disabledImage.getWidth(), disabledImage
					.getHeight());
		}
	}

}
