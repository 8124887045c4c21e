/*
 * Contract for a playable game view: byte-array save and load, starting a level, per-tick update,
 * pause, resume and exit, plus game-state codes 0 to 4.
 */
package com.valtato.coldarms.connection;

public interface GameInterface extends ViewInterface {

	static final int GAME_STATE_NOT_LAUNCHED_YET = 0;

	static final int GAME_STATE_RUNNING = 1;

	static final int GAME_STATE_PAUSED = 2;

	static final int GAME_STATE_JUST_LOST = 3;

	static final int GAME_STATE_JUST_WON = 4;

	public byte[] saveGame();

	public boolean loadGame(byte[] data);

	public void newGame(int level);

	public void update();

	public void resumeGame();

	public void pauseGame();

	public void exitGame();
}
