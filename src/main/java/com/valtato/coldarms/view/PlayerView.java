/*
 * Shows the character choice screen: the shared background, a back button anchored top right, and
 * woman and man icons placed in a grid. Each button reports to the listener only on release,
 * sending the menu event for back and the matching player event for each icon. initResources must
 * run before any pointer call, because it creates the buttons.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.components.Button;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.engine.Engine;
import com.valtato.coldarms.engine.Resources;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.ImageHelper;

public class PlayerView extends ALM implements ViewInterface{

	private ViewListener viewListener;
	private Button exit;
	private Button man;
	private Button women;

	public PlayerView(ViewListener viewListener){
		this.viewListener=viewListener;
	}

	public void initResources(){
		// The background is the shared Resources.backScreen object, appended before any button.
		append(Resources.backScreen);
		exit=new Button(ImageHelper.getInstance().loadImage("/components/b_back.png"), new Button.ButtonListener() {
			
			public void buttonReleased() {
				viewListener.handleEvent(Engine.EVENT_MENU);
			}
			
			public void buttonPressed() {
			}
		});
		// The back image loads unscaled, while the two icons use the scaling size from Resources.
		insert(exit, 0, ANCHOR_TOP_RIGHT);
		
		man=new Button(ImageHelper.getInstance().loadImage("/char/ico1.png", Resources.scalingWidth, Resources.scalingHeight), new Button.ButtonListener() {
			
			public void buttonReleased() {
				viewListener.handleEvent(Engine.EVENT_PLAYER_MAN);
			}
			
			public void buttonPressed() {
			}
		});
		women=new Button(ImageHelper.getInstance().loadImage("/char/ico2.png", Resources.scalingWidth, Resources.scalingHeight), new Button.ButtonListener() {
			
			public void buttonReleased() {
				viewListener.handleEvent(Engine.EVENT_PLAYER_WOMAN);
			}
			
			public void buttonPressed() {
			}
		});
		
		// The grid is set up before either icon is inserted; woman and man differ only in the
		// second index, 0 and 1.
		initGrid(1, 2);
		insertToGrid(women, 0, 0, 0);
		insertToGrid(man, 0, 1, 0);
	}

	/**
	 * All three buttons receive every press, and false is returned whatever they did.
	 */
	public boolean pointerPressed(int x, int y) {
		exit.pointerPressed(x, y);
		man.pointerPressed(x, y);
		women.pointerPressed(x, y);
		return false;
	}

	public boolean pointerReleased(int x, int y) {
		exit.pointerReleased(x, y);
		man.pointerReleased(x, y);
		women.pointerReleased(x, y);
		return false;
	}

	public boolean pointerDragged(int x, int y) {
		return false;
	}

	public void refreshData(int[] data) {	
	}
	
}
