/*
 * Shows an about screen listing the application name, vendor and version, with a back button that
 * returns to the menu. initResources builds the background and the button. The pointer handlers
 * and paint only forward input to that button and draw the text lines over the background.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.Main;
import com.valtato.coldarms.components.Button;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.engine.Engine;
import com.valtato.coldarms.engine.Resources;
import com.valtato.coldarms.engine.Text;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.ImageHelper;

import javax.microedition.lcdui.Graphics;

/**
 * Shows the application name, vendor and version.
 * 
 */
public class AboutMenu extends ALM implements ViewInterface {
	
	private ViewListener viewListener;
	/**
	 * Built when the object is constructed, so Engine.lang must already be loaded by then. The
	 * values come from the MIDlet's descriptor properties.
	 */
	private String[] text = new String[]{ Engine.lang[Text.APPLICATION] + ": " + Main.getInstance().getAppProperty("MIDlet-Name"),
	Engine.lang[Text.DEVELOPER] + ": " + Main.getInstance().getAppProperty("MIDlet-Vendor"), Engine.lang[Text.VERSION] + ": " + Main.getInstance().getAppProperty("MIDlet-Version") };
	private Button butback;
	
	public AboutMenu(ViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public void initResources() {
		append(Resources.backScreen);
		butback = new Button(ImageHelper.getInstance().loadImage("/components/b_back.png"), new Button.ButtonListener() {
			public void buttonReleased() {
				viewListener.handleEvent(Engine.EVENT_MENU);
			}	
				
			public void buttonPressed() {}
		});
		insert(butback, 0, ANCHOR_TOP_RIGHT);
	}

	/**
	 * Relies on butback, so initResources must have run before any pointer event arrives. Returns
	 * false whether or not the button reacted.
	 */
	public boolean pointerPressed(int x, int y) {
			butback.pointerPressed(x, y);
		return false;
		}

	public boolean pointerReleased(int x, int y) {
			butback.pointerReleased(x, y);
		return false;
		}

	public boolean pointerDragged(int x, int y) {
		return false;
	}

	public void refreshData(int[] ints) {
	}

	public void paint(Graphics g, int x, int y) {
		g.setColor( 0, 0, 0 );
		super.paint(g, x, y);
		// The lines start at mid-height and sit 20 pixels apart. With 3 lines on a 320-pixel-high
		// screen, they are drawn at y = 160, 180 and 200, centred horizontally.
		int y_text = Engine.getGameHeight()/2;
		for(int t = 0; t < text.length; t++ ) {
			g.drawString( text[t], Engine.getGameWidth()/2, y_text, Graphics.TOP | Graphics.HCENTER );
			y_text += 20;
			}
	}
}
