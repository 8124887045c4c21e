/*
 * Reads and writes per-level progress: a passed flag and a score, keyed by level number.
 */
package com.valtato.coldarms.connection;

public interface GameSaverInterface {

	boolean getLevelPassed(int level);

	void setLevelPassed(int level, boolean levelPassed);

	int getLevelScore(int level);

	void setLevelScore(int level, int score);

}
