/*
 * Tests GameSaver's level records. Each test uses its own store name, so the tests share no
 * records. getInstance on a name it has seen before reads the stored records back.
 */
package com.valtato.coldarms.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtato.coldarms.Phone;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameSaverTest {

	@BeforeClass
	public static void launch() {
		Phone.start();
	}

	@Test
	public void levelsStoredInOrderAreReadBack() {
		GameSaver saver = GameSaver.getInstance("levels");
		// Scoring level 2 right after passing level 1 also marks level 2 as passed, as the reads
		// below show.
		saver.setLevelPassed(1, true);
		saver.setLevelScore(2, 2);
		GameSaver again = GameSaver.getInstance("levels");
		assertTrue(again.getLevelPassed(1));
		assertTrue(again.getLevelPassed(2));
		assertFalse(again.getLevelPassed(3));
		assertEquals(0, again.getLevelScore(1));
		assertEquals(2, again.getLevelScore(2));
		assertEquals(0, again.getLevelScore(3));
		assertTrue("level 0 counts as passed", again.getLevelPassed(0));
	}

	@Test
	public void theDumpPrintsEveryRecord() {
		GameSaver saver = GameSaver.getInstance("dump");
		saver.setLevelPassed(1, true);
		saver.setLevelScore(2, 2);
		int mark = Phone.mark();
		saver.showFullData();
		// The test only looks for the text 1012 in the dump that showFullData prints.
		assertTrue(Phone.logSince(mark).indexOf("1012") >= 0);
	}

	@Test
	public void aLevelOutOfOrderIsRefused() throws Exception {
		GameSaver saver = GameSaver.getInstance("order");
		saver.setLevelPassed(1, true);
		// Level 2 was never stored, so passing or scoring level 3 is refused. The store keeps only
		// the record for level 1.
		saver.setLevelPassed(3, true);
		saver.setLevelScore(3, 2);
		assertFalse(saver.getLevelPassed(3));
		RecordStore store = RecordStore.openRecordStore("order", false);
		assertEquals(1, store.getNumRecords());
		store.closeRecordStore();
	}

	@Test
	public void scoresKeepTheBestAndStayInBounds() {
		GameSaver saver = GameSaver.getInstance("scores");
		// Storing an unpassed level adds it without passing it, and scores can still be set on it.
		saver.setLevelPassed(1, false);
		assertFalse("a new level stays unpassed", saver.getLevelPassed(1));
		saver.setLevelScore(1, 2);
		// The lower score is ignored; the higher one stays.
		saver.setLevelScore(1, 1);
		assertEquals("the better score stays", 2, saver.getLevelScore(1));
		saver.setLevelPassed(1, false);
		assertFalse(saver.getLevelPassed(1));
		assertEquals("clearing the pass clears the score", 0, saver.getLevelScore(1));
		// A score above 3 is stored, but it reads back as 3.
		saver.setLevelScore(1, 7);
		assertEquals("a score past 3 reads as 3", 3, saver.getLevelScore(1));
	}
}
