/*
 * Stand-in for the ad service's banner (com.am.adlib): a blank banner over the 40-px strip at the
 * bottom of the screen, shown between Ad.startAd and Ad.stopAd.
 */
package com.am.adlib;

import javax.microedition.lcdui.Graphics;

public class BannerSprite {

	private static final int HEIGHT = 40;

	private static final int COLOR = 0x808080;

	private final int width;

	private final int top;

	boolean shown;

	BannerSprite(int width, int screenHeight) {
		this.width = width;
		this.top = screenHeight - HEIGHT;
	}

	public void paint(Graphics g) {
		if (shown) {
			g.setColor(COLOR);
			g.fillRect(0, top, width, HEIGHT);
		}
	}

	public boolean touchDown(int x, int y) {
		return shown && x >= 0 && x < width && y >= top && y < top + HEIGHT;
	}
}
