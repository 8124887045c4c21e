package com.valtato.coldarms.tools;

import com.valtato.coldarms.Main;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the resources, as they are or resized. Resized images keep their transparency,
 * since sprites are tested for collision pixel by pixel.
 */
public class ImageHelper {

	private static ImageHelper instance;

	public static ImageHelper getInstance() {
		if (instance == null)
			instance = new ImageHelper();
		return instance;
	}

	private ImageHelper() {
	}

	/**
	 * The image at the resource path. A missing or broken resource is logged and thrown as a
	 * RuntimeException, since the callers don't catch IOException.
	 */
	public Image loadImage(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			Main.logln("ImageHelper.loadImage(" + path + ") error: " + e);
			throw new RuntimeException("ImageHelper.loadImage(" + path + "): " + e);
		}
	}

	/**
	 * The image scaled by the two factors; a side is truncated to whole pixels.
	 */
	public Image loadImage(String path, float scaleX, float scaleY) {
		Image image = loadImage(path);
		return resize(image, (int) (image.getWidth() * scaleX),
				(int) (image.getHeight() * scaleY));
	}

	/**
	 * The image resized to exactly width x height.
	 */
	public Image loadImage(String path, int width, int height) {
		return resize(loadImage(path), width, height);
	}

	/**
	 * Nearest-neighbour resize through the ARGB pixels.
	 */
	private Image resize(Image image, int width, int height) {
		int srcWidth = image.getWidth();
		int srcHeight = image.getHeight();
		if (srcWidth == width && srcHeight == height)
			return image;

		int[] src = new int[srcWidth * srcHeight];
		image.getRGB(src, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		int[] dst = new int[width * height];
		for (int y = 0; y < height; y++) {
			int srcRow = (y * srcHeight / height) * srcWidth;
			for (int x = 0; x < width; x++) {
				dst[y * width + x] = src[srcRow + x * srcWidth / width];
			}
		}
		return Image.createRGBImage(dst, width, height, true);
	}
}
