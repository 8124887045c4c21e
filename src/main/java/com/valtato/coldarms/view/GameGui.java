/*
 * Draws the in-game overlay buttons and switches between two layouts. During play only the pause
 * button shows. When paused, won or lost, the menu, replay and continue buttons show instead. Each
 * button release is turned into a game or engine event for the listener. The show methods only
 * toggle visibility, so initResources must run before any of them.
 */
package com.valtato.coldarms.view;

import com.valtato.coldarms.Main;
import com.valtato.coldarms.components.Button;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.engine.Engine;
import com.valtato.coldarms.engine.Resources;
import com.valtato.coldarms.game.Game;
import com.valtato.coldarms.tools.ALM;

import javax.microedition.lcdui.Graphics;

/**
 * In-game buttons: pause, back to menu, replay and continue.
 * 
 */
public class GameGui extends ALM implements ViewInterface {
	private static final int TEXT_ANCHOR =  20, TEXT_CENTER = 65;
	private Resources res;
	private ViewListener listener;
	/**
	 * Holds the four buttons in the order pointer events test them: pause first, then menu, replay
	 * and continue.
	 */
	private Button[] buttons = new Button[4];
	private Button continueButton, replayButton;
	private Button pauseButton, backToMenuButton;
	private int starSize = 46;
	private boolean showGameData;
	private boolean pressed, released;

	public GameGui(ViewListener listener) {
		Main.logln("GameGui.GameGui(listener)");
		this.listener = listener;
	}

	/**
	 * Stops at the first button that reports handling the press. Returns true if any button did.
	 */
	public boolean pointerPressed(int x, int y) {
		pressed = false;
		for (int i=0; !pressed && i<4; i++)
		{ pressed|=buttons[i].pointerPressed(x,y); }
		return pressed;
	}

	/**
	 * Handled the same way as presses, so at most one button reacts to a release.
	 */
	public boolean pointerReleased(int x, int y) {
		released = false;
		for (int i=0; !released && i<4; i++)
		{ released|=buttons[i].pointerReleased(x,y); }
		return released;
	}

	public boolean pointerDragged(int x, int y) {
		return false;
	}

	public void initResources() {
		Main.logln("GameGui.initResources( " + res + " )");
		Main.indent++;
		// The menu, replay and continue buttons sit in the middle row of the grid, in columns 0, 1
		// and 2.
		initGrid(3, 3, 40, 40, 5, 5);

		pauseButton = new Button(Resources.pause, new Button.ButtonListener() {
			public void buttonReleased() {
				listener.handleEvent(Game.EVENT_PAUSE_TOGGLE);
				Main.logln("pressed pause");
				}
			public void buttonPressed() {}
		});

		backToMenuButton = new Button(Resources.menu60, new Button.ButtonListener() {
			public void buttonReleased() {
				listener.handleEvent(Engine.EVENT_MENU);
				// Resets the overlay to its play layout when leaving for the menu, so the next
				// game starts with only the pause button visible.
				showGameVersion();
				}
			public void buttonPressed() {}
		});
		System.out.println(backToMenuButton.toString());

		replayButton = new Button(Resources.replay, new Button.ButtonListener() {
			public void buttonReleased() {
				listener.handleEvent(Game.EVENT_GAME_REPLAY);}
			public void buttonPressed() {}
		});

		continueButton = new Button(Resources.playRound, new Button.ButtonListener() {
			public void buttonReleased() {
				listener.handleEvent(Game.EVENT_GAME_CONTINUE);			}
			public void buttonPressed() {}
		});

		buttons[0] = pauseButton;
		buttons[1] = backToMenuButton;
		buttons[2] = replayButton;
		buttons[3] = continueButton;
		insertToGrid(backToMenuButton, 0, 1, 0, ANCHOR_CENTER_OF_AREA);
		insertToGrid(replayButton, 1, 1, 0, ANCHOR_CENTER_OF_AREA);
		insertToGrid(continueButton, 2, 1, 0, ANCHOR_CENTER_OF_AREA);
		insert(pauseButton, 0, 1026);
		Main.indent--;
	}

	public void paint(Graphics g, int x, int y) {
		// Ignores the given offset and always draws the overlay at the origin.
		super.paint(g, 0, 0);
	}

	public void showPauseVersion() {
		Main.logln("GameGui.showPauseVersion()");
		Main.indent++;
		showGameData = false;
		pauseButton.setVisible(false);
		backToMenuButton.setVisible(true);
		continueButton.setVisible(true);
		replayButton.setVisible(true);
		Main.indent--;
	}

	public void showGameVersion() {
		Main.logln("GameGui.showGameVersion()");
		Main.indent++;
		showGameData = true;
		pauseButton.setVisible(true);
		backToMenuButton.setVisible(false);
		continueButton.setVisible(false);
		replayButton.setVisible(false);
		Main.indent--;
	}

	/**
	 * Uses the same layout as pause and game over. The value s is only written to the log.
	 */
	public void showVictoryVersion(int s) {
		Main.logln("GameGui.showVictoryVersion( " + s + " )");
		Main.indent++;
		showGameData = false;		
		pauseButton.setVisible(false);
		backToMenuButton.setVisible(true);
		continueButton.setVisible(true);
		replayButton.setVisible(true);
		Main.indent--;
	}

	public void showGameOverVersion() {
		Main.logln("GameGui.showGameOverVersion()");
		Main.indent++;
		showGameData = false;
		pauseButton.setVisible(false);
		backToMenuButton.setVisible(true);
		continueButton.setVisible(true);
		replayButton.setVisible(true);
		Main.indent--;
	}

	public void refreshData(int[] args) {
	}
}
