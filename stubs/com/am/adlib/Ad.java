/*
 * Stand-in for the ad service's library (com.am.adlib), which no registry serves. It shows a
 * blank banner and touches no network: openLink only writes the app id to the log.
 */
package com.am.adlib;

import javax.microedition.midlet.MIDlet;

public class Ad {

	private final int appId;

	private final BannerSprite bannerSprite;

	private Ad(int appId, int width, int height) {
		this.appId = appId;
		bannerSprite = new BannerSprite(width, height);
	}

	public static Ad start(MIDlet midlet, int appId, int width, int height) {
		return new Ad(appId, width, height);
	}

	public BannerSprite createBannerSprite() {
		return bannerSprite;
	}

	public void startAd() {
		bannerSprite.shown = true;
	}

	public void stopAd() {
		bannerSprite.shown = false;
	}

	public void openLink() {
		System.out.println("Ad.openLink() app id " + appId + ": the ad service would open its link");
	}
}
