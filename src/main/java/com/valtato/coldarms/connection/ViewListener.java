/*
 * Receives state changes and integer event codes from views; Engine implements it.
 */
package com.valtato.coldarms.connection;

public interface ViewListener {
	public void changeState(int newState);
	
	public void handleEvent(int event);
}
