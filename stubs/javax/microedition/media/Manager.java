/*
 * Stand-in for the phone's media player. MicroEmulator 2.0.4 has no player for "audio/mp3", which
 * the phones the game is made for play; this Manager, ahead of MicroEmulator's on the class path,
 * gives a silent Player that keeps the states MMAPI defines and writes each change to the log.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Manager {

	private static int created;

	private Manager() {
	}

	public static Player createPlayer(InputStream stream, String type)
			throws IOException, MediaException {
		if (stream == null) {
			throw new IllegalArgumentException("no stream");
		}
		// The stream is closed unread, so any non-null stream gives a player. The real Manager
		// reads the content and throws MediaException for content it cannot play.
		stream.close();
		return new SilentPlayer(++created, type);
	}

	private static class SilentPlayer implements Player {

		private final int number;

		private final String type;

		private int state = UNREALIZED;

		private int loopCount = 1;

		private long mediaTime;

		private final Vector listeners = new Vector();

		SilentPlayer(int number, String type) {
			this.number = number;
			this.type = type;
			System.out.println("Manager: player " + number + " " + type + " created");
		}

		private void setState(int newState) {
			if (state == CLOSED) {
				throw new IllegalStateException("player " + number + " is closed");
			}
			state = newState;
			System.out.println("Manager: player " + number + " state " + newState);
		}

		public void realize() {
			if (state == UNREALIZED) {
				setState(REALIZED);
			}
		}

		public void prefetch() {
			if (state < PREFETCHED) {
				setState(PREFETCHED);
			}
		}

		public void start() {
			if (state != STARTED) {
				setState(STARTED);
			}
		}

		public void stop() {
			if (state == STARTED) {
				setState(PREFETCHED);
			}
		}

		public void deallocate() {
			if (state == PREFETCHED) {
				setState(REALIZED);
			}
		}

		public void close() {
			if (state != CLOSED) {
				setState(CLOSED);
			}
		}

		public long setMediaTime(long now) {
			mediaTime = now < 0 ? 0 : now;
			return mediaTime;
		}

		public long getMediaTime() {
			return mediaTime;
		}

		public int getState() {
			return state;
		}

		public long getDuration() {
			return TIME_UNKNOWN;
		}

		public String getContentType() {
			return type;
		}

		public void setLoopCount(int count) {
			loopCount = count;
		}

		/**
		 * Listeners are kept, but this stub never calls them, unlike MMAPI, which sends them
		 * events such as STARTED and END_OF_MEDIA.
		 */
		public void addPlayerListener(PlayerListener listener) {
			listeners.addElement(listener);
		}

		public void removePlayerListener(PlayerListener listener) {
			listeners.removeElement(listener);
		}

		public Control[] getControls() {
			return new Control[0];
		}

		public Control getControl(String controlType) {
			return null;
		}
	}
}
