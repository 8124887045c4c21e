/*
 * Builds the main menu and routes each button release to the listener as an engine event: exit,
 * play, help or about. initResources places the background, the shared sound toggle in the
 * top-left corner and exit in the top-right. It puts help, play and about on the bottom row of a 3
 * by 5 grid. The pointer handlers must only be called after initResources, since they use every
 * button it creates.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.components.Button;
import com.valtato.coldarms.components.SoundButton;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.engine.Engine;
import com.valtato.coldarms.engine.Resources;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.ImageHelper;

/**
 * Display main menu and routing.
 * 
 */
public class MainMenu extends ALM implements ViewInterface {
	
	private ViewListener viewListener;
	private SoundButton sound;
	private Button exit;
	private Button play;
	private Button help;
	private Button about;

	public MainMenu(ViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public void initResources() {
		append(Resources.backMenu);
		// The sound toggle is a shared singleton, so its state carries over between the screens
		// that show it.
		sound = SoundButton.getInstance();	
		insert(sound, 0, ANCHOR_TOP_LEFT);
		exit = new Button(ImageHelper.getInstance().loadImage("/components/exit.png"), new Button.ButtonListener() {
			public void buttonReleased() {
				viewListener.handleEvent(Engine.EVENT_EXIT);
			}
				
			public void buttonPressed() {}	
		});
		insert(exit, 0, ANCHOR_TOP_RIGHT);
		play = new Button(ImageHelper.getInstance().loadImage("/components/play.png"), new Button.ButtonListener() {
			public void buttonReleased() {
				viewListener.handleEvent(Engine.EVENT_PLAYER);
			}
				
			public void buttonPressed() {}
		});
		help = new Button(ImageHelper.getInstance().loadImage("/components/question.png"), new Button.ButtonListener() {
			public void buttonReleased() {
				viewListener.handleEvent(Engine.EVENT_HELP);
			}
				
			public void buttonPressed() {}
		});	
		about = new Button(ImageHelper.getInstance().loadImage("/components/info.png"), new Button.ButtonListener() {
			public void buttonReleased() {
				viewListener.handleEvent(Engine.EVENT_ABOUT);
			}
				
			public void buttonPressed() {}
		});
		// Row 4 is the last of the five rows. Help takes column 0, play column 1 and about column
		// 2.
		initGrid(3, 5);
		insertToGrid(help, 0, 4, 0);		
		insertToGrid(about, 2, 4, 0);
		insertToGrid(play, 1, 4, 0);
		
	}

	/**
	 * Every press goes to all five buttons, with no stop once one reacts. The method always
	 * returns false, whatever was hit.
	 */
	public boolean pointerPressed(int x, int y) {
			sound.pointerPressed(x, y);
			exit.pointerPressed(x, y);
			play.pointerPressed(x, y);
			about.pointerPressed(x, y);
			help.pointerPressed(x, y);
		return false;
		}

	/**
	 * Releases reach all five buttons in the same way. A button's listener fires from inside its
	 * own pointerReleased call.
	 */
	public boolean pointerReleased(int x, int y) {
			sound.pointerReleased(x, y);
			exit.pointerReleased(x, y);
			play.pointerReleased(x, y);
			about.pointerReleased(x, y);
			help.pointerReleased(x, y);
		return false;
		}

	public boolean pointerDragged(int x, int y) {
		return false;
	}

	public void refreshData(int[] ints) {
	}
	
}
