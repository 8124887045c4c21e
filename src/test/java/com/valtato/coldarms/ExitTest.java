/*
 * Starts the game, taps the point (218, 22) on the main menu, then checks that the game thread
 * ends and that record 1 of the GameSnapshot store holds the single byte 1.
 */
package com.valtato.coldarms;

import static com.valtato.coldarms.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitStopsTheGameThreadAndSavesTheSnapshot() throws Exception {
		start();
		tap(218, 22);
		assertTrue(waitUntil(() -> gameThread() == null));
		RecordStore store = RecordStore.openRecordStore("GameSnapshot", false);
		assertArrayEquals(new byte[] { 1 }, store.getRecord(1));
		store.closeRecordStore();
	}
}
