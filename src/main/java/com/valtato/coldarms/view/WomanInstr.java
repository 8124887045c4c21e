/*
 * Offers two tool buttons for the female patient and forwards a press on either one to the
 * listener as the tablet or nose game event. The buttons exist only after initResources, and both
 * pointer methods hand every touch to both buttons, nose first, then return false.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.components.Button;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.game.Game;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.ImageHelper;

public class WomanInstr extends ALM implements ViewInterface{
	private ViewListener viewListener;
	
	public WomanInstr(ViewListener viewListener){
			this.viewListener=viewListener;
	}
	
	private Button tablet;
	private Button nose;
	
	public void initResources(){
		// Fires on press like the male tool buttons, not on release like the character choice
		// screen.
		tablet=new Button(ImageHelper.getInstance().loadImage("/btns/4.png"), new Button.ButtonListener() {
			
			public void buttonReleased() {}
			
			public void buttonPressed() {
				viewListener.handleEvent(Game.EVENT_TABLET);
			}
		});
		nose=new Button(ImageHelper.getInstance().loadImage("/btns/5.png"), new Button.ButtonListener() {
			
			public void buttonReleased() {}
			
			public void buttonPressed() {
				viewListener.handleEvent(Game.EVENT_NOSE);
			}
		});
		
		// Both buttons are inserted with the same arguments as the male tool buttons.
		insert(tablet, 0, 1025);
		insert(nose, 0, 1025);
		
	}
	
	public boolean pointerPressed(int x, int y) {
		nose.pointerPressed(x, y);
		tablet.pointerPressed(x, y);
		return false;
	}
	
	public boolean pointerReleased(int x, int y) {
		nose.pointerReleased(x, y);
		tablet.pointerReleased(x, y);
		return false;
	}
	
	public boolean pointerDragged(int x, int y) {
		return false;
	}
	
	public void refreshData(int[] data) {
	}
}
