package com.valtato.coldarms.components;

import com.valtato.coldarms.audio.AudioManager;
import com.valtato.coldarms.engine.Resources;

import javax.microedition.lcdui.Image;

public class SoundButton extends Button {

	/**
	 * This shared listener acts on the static instance, so the button must come from getInstance
	 * before a release is handled.
	 */
	static ButtonListener listener = new Button.ButtonListener() {
		public void buttonPressed() {

		}

		public void buttonReleased() {
			// Turning sound off clears the queue and stops all samples and the music. Turning it
			// on restarts the music.
			if (AudioManager.isAudioEnabled()) {
				AudioManager.setAudioEnabled(false);
				AudioManager.getInstance().stopAll();
				AudioManager.getInstance().stopMusic();
				instance.setImage(Resources.getInstance().soundOff,
						soundButtonSize, soundButtonSize);
			} else {
				AudioManager.setAudioEnabled(true);
				AudioManager.getInstance().playMusic();
				instance.setImage(Resources.getInstance().soundOn,
						soundButtonSize, soundButtonSize);
			}
		}
	};

	private static SoundButton instance;

	/**
	 * gets the instace of the sound button if instance is not created yet, it
	 * returns a new instance
	 */
	public static SoundButton getInstance() {
		// Created lazily. createSoundButton returns a new button each time but does not replace
		// this one.
		if (instance == null) {
			instance = createSoundButton();
		}
		return instance;
	}

	static int soundButtonSize;

	/**
	 * creates a new instace of the sound button
	 */
	public static SoundButton createSoundButton() {
		return new SoundButton(Resources.getInstance().soundOn);
	}

	private SoundButton(Image image) {
		super(image, listener);
		// Images are cut into square frames whose side is the image height.
		soundButtonSize = image.getHeight();
	}

	/**
	 * marks the SoundButton as pressed and notifies the listener if it is
	 * visible, enabled and contains the point (x,y); returns true in that
	 * case, false otherwise
	 * 
	 * @param x -
	 *            X-coordinate of the point
	 * @param y -
	 *            Y-coordinate of the point
	 */
	public boolean pointerPressed(int x, int y) {
		if (isVisible() && enabled && contains(x, y)) {
			pressed = true;
			listener.buttonPressed();
			return true;
		} else {
			return false;
		}
	}

	public boolean pointerReleased(int x, int y) {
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
}
