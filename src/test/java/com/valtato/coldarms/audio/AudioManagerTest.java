package com.valtato.coldarms.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtato.coldarms.Phone;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * AudioManager's samples, through the stand-in player, which writes what it does to the log.
 */
public class AudioManagerTest {

	static final String SAMPLE = "/music/music.mp3";

	@BeforeClass
	public static void launch() {
		Phone.start();
	}

	/** How many players were made since the mark. */
	static int created(int mark) {
		String log = Phone.logSince(mark);
		int count = 0;
		// Each match is one made player. The search restarts one character past the last match, so
		// no line is counted twice.
		for (int at = log.indexOf(" audio/mp3 created"); at >= 0; at = log.indexOf(
				" audio/mp3 created", at + 1))
			count++;
		return count;
	}

	/** The number of the newest player. */
	static int newest() {
		String log = Phone.logSince(0);
		int end = log.lastIndexOf(" audio/mp3 created");
		// For "Manager: player 7 audio/mp3 created", end is the space before "audio", and the
		// space before end - 1 sits just ahead of "7", so the text between them parses to 7.
		return Integer.parseInt(log.substring(log.lastIndexOf(' ', end - 1) + 1, end));
	}

	static void settle() {
		Phone.sleep(400);
	}

	@Test
	public void samplesPlayLoopAndStop() {
		AudioManager audio = AudioManager.getInstance();
		int mark = Phone.mark();
		audio.playSample(SAMPLE);
		// The player is made after playSample returns, so the test waits for it instead of
		// checking at once.
		assertTrue(Phone.waitUntil(() -> created(mark) == 1));
		int sample = newest();
		assertTrue(Phone.waitUntil(() -> Phone.playerState(sample) == Player.STARTED));
		audio.loopSample(SAMPLE);
		assertTrue(Phone.waitUntil(() -> created(mark) == 2));
		int loop = newest();
		assertTrue(Phone.waitUntil(() -> Phone.playerState(loop) == Player.STARTED));
		audio.stopPlayer(SAMPLE);
		assertEquals(Player.CLOSED, Phone.playerState(sample));
		assertEquals(Player.CLOSED, Phone.playerState(loop));
	}

	@Test
	public void theQueueKeepsTwoSamplesAndThreeLoops() {
		AudioManager audio = AudioManager.getInstance();
		int mark = Phone.mark();
		for (int i = 0; i < 4; i++)
			audio.playSample(SAMPLE);
		settle();
		// Four plays in a row give only two new players, and four loops only three, so the rest of
		// each batch is expected to be dropped.
		assertEquals(2, created(mark));
		int loops = Phone.mark();
		for (int i = 0; i < 4; i++)
			audio.loopSample(SAMPLE);
		settle();
		assertEquals(3, created(loops));
	}

	@Test
	public void aSampleThatCannotBeLoadedLeavesLaterSamplesPlaying() {
		AudioManager audio = AudioManager.getInstance();
		int mark = Phone.mark();
		audio.playSample("/music/missing.mp3");
		settle();
		for (int i = 0; i < 3; i++) {
			audio.playSample(SAMPLE);
			settle();
		}
		// The missing file makes no player; three good samples after it still make three.
		assertEquals("its slot is reused", 3, created(mark));
		audio.stopAll();
	}

	@Test
	public void disablingAudioDropsWhatIsQueuedAndStopsPlayers() {
		AudioManager audio = AudioManager.getInstance();
		audio.playSample(SAMPLE);
		settle();
		int playing = newest();
		int mark = Phone.mark();
		// The enabled flag is static, so it is set back at the end of the test; otherwise later
		// tests would play nothing.
		AudioManager.setAudioEnabled(false);
		audio.stopAll();
		audio.playSample(SAMPLE);
		settle();
		AudioManager.setAudioEnabled(true);
		settle();
		assertEquals(0, created(mark));
		assertEquals(Player.CLOSED, Phone.playerState(playing));
	}
}
