/*
 * Screen contract: resource setup, painting at an offset, boolean-returning touch handlers and a
 * refresh with int data.
 */
package com.valtato.coldarms.connection;

import javax.microedition.lcdui.Graphics;

public interface ViewInterface {

	void initResources();

	void paint(Graphics graphics, int x, int y);

	boolean pointerPressed(int x, int y);

	boolean pointerReleased(int x, int y);

	boolean pointerDragged(int x, int y);

	void refreshData(int[] data);

}
