package com.valtato.coldarms.audio;

import com.valtato.coldarms.Main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * AudioManager has functionality to play sound samples and stream theme music
 * per PlayItem
 * 
 */
public class AudioManager extends Thread implements PlayerListener {

	private PlayItem music;

	/** audio should be played */
	private static boolean audioEnabled = true;

	private static final int MAX_PLAYERS = 3;

	private static AudioManager instance;

	/** atual AudioManager instance to play sound samples */
	public static AudioManager getInstance() {
		return instance;
	}

	private static final Vector playBuffer = new Vector();

	// the playback thread is started once the buffer exists
	static {
		instance = new AudioManager();
		instance.start();
	}

	private boolean stopRequested = false;

	private PlayItem[] players = new PlayItem[MAX_PLAYERS];
	private int index = 0;

	private AudioManager() {

	}

	/**
	 * stops playing sample on a given player
	 * 
	 * @param p
	 *            given player
	 */
	public void stop(Player p) {
		if (p == null)
			return;
		if (p.getState() == Player.STARTED) {
			try {
				p.stop();
			} catch (Exception e) {
			}
		}
		p.close();
	}

	/**
	 * loop sample on filname
	 * 
	 * @param filename
	 *            given filename of the sound sample
	 * @return always true
	 */
	public boolean loopSample(String filename) {
		// A looped item is queued only while fewer than MAX_PLAYERS wait. Otherwise it is dropped,
		// yet true is still returned.
		stopRequested = false;
		PlayItem playItem = new PlayItem(filename, true);
		synchronized (playBuffer) {
			if (playBuffer.size() < MAX_PLAYERS)
				playBuffer.addElement(playItem);
		}
		return true;
	}

	/**
	 * play sample with filename
	 * 
	 * @param filename
	 *            given filename of the sound sample
	 */
	public void playSample(String filename) {
		PlayItem playItem = new PlayItem(filename, false);
		synchronized (playBuffer) {
			playBuffer.addElement(playItem);
			// The newest item is kept and the oldest dropped until at most MAX_PLAYERS - 1 remain.
			// With 2 queued, adding a third removes the first.
			while (playBuffer.size() >= MAX_PLAYERS)
				playBuffer.removeElementAt(0);
		}
	}

	/**
	 * run loop for AudioManager
	 */
	public void run() {

		// Polls every 100 ms. Each pass copies and empties the queue under the lock, then creates
		// players outside it, so callers are not blocked by media setup.
		while (true) {
			if (audioEnabled) {
				PlayItem[] buffer = null;
				Enumeration e = null;
				synchronized (playBuffer) {
					buffer = new PlayItem[playBuffer.size()];
					e = playBuffer.elements();
					int j = 0;
					for (j = 0; j < playBuffer.size(); j++) {
						buffer[j] = (PlayItem) e.nextElement();
					}
					playBuffer.removeAllElements();
				}

				for (int i = 0; i < buffer.length; i++) {
					PlayItem playItem = buffer[i];
					// players is a ring of MAX_PLAYERS slots, and index cycles 0, 1, 2, 0. The
					// player already in the slot is stopped and closed before the slot is reused.
					if (players[index] != null) {
						stop(players[index].getPlayer());
					}
					players[index] = playItem;
					index++;
					if (index >= MAX_PLAYERS) index = 0;
					try {
						InputStream inputStream = getClass().getResourceAsStream(playItem.getFilename());
						playItem.setPlayer(Manager.createPlayer(inputStream, "audio/mp3"));
						playItem.getPlayer().start();
						// Looped samples repeat through playerUpdate restarting them at
						// endOfMedia, not through setLoopCount.
						if (playItem.looped) {
							playItem.getPlayer().addPlayerListener(this);
							// A stopPlayer call made since the last loopSample stops this loop
							// right after it starts, and the flag is then cleared.
							if (stopRequested) {
								playItem.getPlayer().stop();
								stopRequested = false;
							}
						}
					} catch (IOException ex1) {
						ex1.printStackTrace();
					} catch (MediaException exc) {
						exc.printStackTrace();
					} catch (RuntimeException rex) {
						rex.printStackTrace();
					}
				}

			}
			try {
				sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * stops playing on a given sound sample
	 * 
	 * @param filename -
	 *            given filename of the sound sample
	 */
	public void stopPlayer(String filename) {
		// Every slot with a matching filename is stopped. The flag also covers a looped item still
		// waiting in the queue.
		stopRequested = true;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				if (players[i].filename.equals(filename)) {
					stop(players[i].getPlayer());
				}
			}
		}
	}

	/**
	 * stops playing on all sound samples
	 */
	public void stopAll() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				stop(players[i].getPlayer());
			}
		}
	}

	/**
	 * callback method for loops when endofmedia occurs within PlayerListener set the mediatime to 0 and start playing sample
	 */
	public void playerUpdate(Player aPlayer, String event, Object eventData) {
		// Only endOfMedia is handled. Rewinding to 0 and starting again keeps a registered looped
		// player repeating.
		if (event.equals("endOfMedia")) {
			try {
				aPlayer.setMediaTime(0L);
				aPlayer.start();
			} catch (MediaException me) {
				me.printStackTrace();
			}
		}
	}
	private class PlayItem {

		public PlayItem(String filename, boolean looped) {
			this.filename = filename;
			this.looped = looped;
		}

		public String getFilename() {
			return filename;
		}

		public Player getPlayer() {
			return player;
		}

		public void setPlayer(Player player) {
			this.player = player;
		}

		public Player player;
		public String filename;
		public boolean looped;
	}

	public static boolean isAudioEnabled() {
		return audioEnabled;
	}

	public static void setAudioEnabled(boolean audioEnabled) {
		// While disabled, run() does not drain the queue. Clearing it here keeps stale requests
		// from all playing at once when audio is re-enabled.
		synchronized (playBuffer) {
			playBuffer.removeAllElements();
		}
		AudioManager.audioEnabled = audioEnabled;
	}

	public void setMusic(String filename) {
		Main.logln("AudioManager.setMusic(filename)");
		Main.indent++;
		
		// The music item is created only once, and later calls with another filename are ignored.
		// A loop count of -1 repeats indefinitely.
		if (music == null) {
			music = new PlayItem(filename, true);
			try {
				InputStream inputStream = getClass().getResourceAsStream(music.getFilename());
				music.setPlayer(Manager.createPlayer(inputStream, "audio/mp3"));
				music.getPlayer().setLoopCount(-1);
			} catch (IOException ex1) {
				ex1.printStackTrace();
			} catch (MediaException exc) {
				exc.printStackTrace();
			} 
		}
		
		Main.indent--;
	}

	/**
	 * setMusic must have run first; until then music is null.
	 */
	public void playMusic() {
		Main.logln("AudioManager.playMusic()");
		Main.indent++;
		try {
			music.getPlayer().start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
		Main.indent--;
	}

	public void stopMusic() {
		Main.logln("AudioManager.stopMusic()");
		Main.indent++;
		try {
			music.getPlayer().stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
		Main.indent--;
	}
}
