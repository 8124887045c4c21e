/*
 * Help screen with a back button to the menu. The help text from the language table is split into
 * rows that fit the screen width. initResources also reads a bundled UTF-8 text resource into a
 * string through getText. paint draws the stored rows centred, one under another.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.components.Button;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.engine.Engine;
import com.valtato.coldarms.engine.Resources;
import com.valtato.coldarms.engine.Text;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.ImageHelper;
import com.valtato.coldarms.tools.TextField;

import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.lcdui.Graphics;

/**
 * Help screen showing the help text split into rows.
 * 
 */
public class HelpMenu extends ALM implements ViewInterface {
	
	private ViewListener viewListener;
	/**
	 * Replaced in initResources by the array from TextField.getTextRows.
	 */
	private String[] text = new String[100];
	private TextField textField = new TextField();
	private String info;
	private Graphics g;
	private Button butback;
	
	
	public HelpMenu(ViewListener viewListener) {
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
		info = getText("/info/help");
		// Rows are wrapped at word breaks to the game width minus 80 pixels.
		text = TextField.getTextRows(Engine.lang[Text.HELP], Engine.font, Engine.getGameWidth()- 80);
	}

	public boolean pointerPressed(int x, int y) {
			butback.pointerPressed(x, y);
		return false;
		}

	/**
	 * Depends on butback, so initResources must come first. Always returns false.
	 */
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
		g.setFont(Engine.font);
		g.setColor( 0, 0, 0 );
		super.paint(g, x, y);
		// Rows start at y = 40 and step down 20 pixels, so the third row is drawn at y = 80.
		int y_text = 40;
		for(int t = 0; t < text.length; t++ ) {
			g.drawString( text[t], Engine.getGameWidth()/2, y_text, Graphics.TOP | Graphics.HCENTER );
			y_text += 20;
			
		}
	}
	
	/**
	 * Reads the resource in chunks of up to 1024 characters until end of stream, then closes it.
	 * Any exception while opening or reading is printed, and the method returns an empty string.
	 */
	public String getText(String path) {
		try {
			Reader in = new InputStreamReader(this.getClass().getResourceAsStream(path), "UTF-8");
			StringBuffer temp = new StringBuffer(1024);
			char[] buffer = new char[1024];
			int read;
			while ((read = in.read(buffer, 0, buffer.length)) != -1) { temp.append(buffer, 0, read); }
			in.close();
			return temp.toString();
		} catch (Exception e) { System.out.println( "ERROR in getText() " + e); }
	return "";
	}
}
