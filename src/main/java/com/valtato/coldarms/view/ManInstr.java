/*
 * Builds a bar of three tool buttons and turns a press on any of them into a game event sent to
 * the listener given at construction. initResources creates the buttons and adds them to the
 * layout, and the pointer methods hand each touch to every button, so the pointer methods fail on
 * null fields until initResources has run.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.components.Button;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.game.Game;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.ImageHelper;

public class ManInstr extends ALM implements ViewInterface{
	
	private ViewListener viewListener;
	
	public ManInstr(ViewListener viewListener){
			this.viewListener=viewListener;
	}
	
	public Button pincet;
	public Button vata;
	public Button plastr;
	
	/**
	 * The button images load without the scaling width and height used for the body images, and
	 * all three buttons are inserted with the same two arguments.
	 */
	public void initResources(){
		pincet=new Button(ImageHelper.getInstance().loadImage("/btns/1.png"), new Button.ButtonListener() {
			
			public void buttonReleased() {}
			
			// Fires on press rather than release, so the listener gets the event as soon as the
			// finger lands.
			public void buttonPressed() {
				viewListener.handleEvent(Game.EVENT_PINCET);
			}
		});
		vata=new Button(ImageHelper.getInstance().loadImage("/btns/2.png"), new Button.ButtonListener() {
			
			public void buttonReleased() {}
			
			public void buttonPressed() {
				viewListener.handleEvent(Game.EVENT_VATA);
			}
		});
		plastr=new Button(ImageHelper.getInstance().loadImage("/btns/3.png"), new Button.ButtonListener() {
			
			public void buttonReleased() {}
			
			public void buttonPressed() {
				viewListener.handleEvent(Game.EVENT_PLASTR);
			}
		});
		
		insert(pincet, 0, 1025);
		insert(vata, 0, 1025);
		insert(plastr, 0, 1025);
		
	}
	
	/**
	 * Every button sees every touch with no early exit, and the result is false whatever the
	 * buttons did.
	 */
	public boolean pointerPressed(int x, int y) {
		pincet.pointerPressed(x, y);
		plastr.pointerPressed(x, y);
		vata.pointerPressed(x, y);
		return false;
	}
	
	public boolean pointerReleased(int x, int y) {
		pincet.pointerReleased(x, y);
		plastr.pointerReleased(x, y);
		vata.pointerReleased(x, y);
		return false;
	}
	
	public boolean pointerDragged(int x, int y) {
		return false;
	}
	
	public void refreshData(int[] data) {
	}
}
