package com.valtato.coldarms.components;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Button is subclass of Sprite. The status of the Button can be enabled or
 * disabled; contains(x, y) is used to check if the Button contains the point
 * (x,y)
 * 
 * @see javax.microedition.lcdui.game.Sprite
 */
public class Button extends Sprite {

	public Button(Image image, ButtonListener listener) {
		super(image);
		this.listener = listener;
	}

	public Button(Image image, int frameWidth, int frameHeight,
			ButtonListener listener) {
		super(image, frameWidth, frameHeight);
		this.listener = listener;
	}

	boolean enabled = true;
	boolean pressed = false;

	/**
	 * marks the Button as pressed and notifies the listener if it is visible,
	 * enabled and contains the point (x,y); returns true in that case, false
	 * otherwise
	 * 
	 * @param x -
	 *            X-coordinate of the point
	 * @param y -
	 *            Y-coordinate of the point
	 */
	public boolean pointerPressed(int x, int y) {
		// pressed records that the press began on this button, so a release elsewhere is not
		// reported.
		if (isVisible() && enabled && contains(x, y)) {
			pressed = true;
			listener.buttonPressed();
			return true;
		} else {
			return false;
		}
	}

	public boolean pointerReleased(int x, int y) {
		// The listener is told only when the press began here and the pointer is still over the
		// button. In every other case pressed is cleared, so dragging off cancels the press.
		if (pressed) {
			if (isVisible() && enabled && contains(x, y)) {
				pressed = false;
				listener.buttonReleased();
				return true;

			}
		}
		pressed = false;
		return false;
	}

	/**
	 * enables the Button
	 */
	public void enable() {
		enabled = true;
	}

	/**
	 * disables the Button
	 */

	public void disable() {
		enabled = false;
	}

	/**
	 * checks if the Button contains the point (x,y) returns true, if the the
	 * point lies within the Button, false otherwise
	 * 
	 * @param x -
	 *            X-coordinate of the point
	 * @param y -
	 *            Y-coordinate of the point
	 */
	protected boolean contains(int x, int y) {
		// Edges are inclusive, so the hit area is one pixel wider and taller than the sprite. With
		// x = 10 and width 20, points 10..30 count.
		if (x >= getX() && x <= getX() + getWidth() && y >= getY()
				&& y <= getY() + getHeight()) {
			return true;
		} else {
			return false;
		}
	}

	protected ButtonListener listener;
	
	public interface ButtonListener {
		public void buttonPressed();
		public void buttonReleased();
	}
}
