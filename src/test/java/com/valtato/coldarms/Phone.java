package com.valtato.coldarms;

import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Map;

import com.valtato.coldarms.engine.Engine;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator without a window, as the phone starts it, and acts as its
 * player: pointer events go through the emulator's display, and what is seen is read back from
 * frames the Engine paints. Everything the game writes to standard output is kept too.
 */
public final class Phone {

	public static final int WIDTH = 240, HEIGHT = 400;

	private static final long TIMEOUT = 5000;

	private static final StringBuffer log = new StringBuffer();

	private static Displayable engine;

	private Phone() {
	}

	public static synchronized void start() {
		if (engine != null)
			return;
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				out.write(b);
				log.append((char) b);
			}
		}, true));
		Headless.main(new String[] { "--resizableDevice", "" + WIDTH, "" + HEIGHT,
				"--propertiesjad", System.getProperty("jad"), "--appclassloader", "system",
				Main.class.getName() });
		assertTrue("the engine is shown", waitUntil(() -> Main.getInstance() != null
				&& (engine = display().getCurrent()) instanceof Engine && gameThread() != null));
		assertTrue("the main menu is shown", waitForPixel(120, 324, 0x00FFFF));
	}

	public static Display display() {
		return Display.getDisplay(Main.getInstance());
	}

	/** The Engine, the canvas that startApp made current. */
	public static Displayable engine() {
		return engine;
	}

	private static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static void press(int x, int y) {
		access().pointerPressed(x, y);
	}

	public static void drag(int x, int y) {
		access().pointerDragged(x, y);
	}

	public static void release(int x, int y) {
		access().pointerReleased(x, y);
	}

	public static void tap(int x, int y) {
		press(x, y);
		release(x, y);
	}

	/** Presses at (x, y), drags to (toX, toY) and lets go there. */
	public static void drag(int x, int y, int toX, int toY) {
		press(x, y);
		drag(toX, toY);
		release(toX, toY);
	}

	/** A frame as the Engine paints it now, whether or not it is on the screen. */
	public static Image frame() {
		Image frame = Image.createImage(WIDTH, HEIGHT);
		((Engine) engine).paint(frame.getGraphics());
		return frame;
	}

	/** The colour at (x, y) of a frame the Engine paints now. */
	public static int pixel(int x, int y) {
		int[] rgb = new int[1];
		frame().getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/** Waits until the check holds, for five seconds at the most. */
	public static boolean waitUntil(Check check) {
		for (long end = System.currentTimeMillis() + TIMEOUT; System.currentTimeMillis() < end; sleep(20)) {
			if (check.holds())
				return true;
		}
		return check.holds();
	}

	public interface Check {
		boolean holds();
	}

	/** Waits until the screen shows the colour at (x, y). */
	public static boolean waitForPixel(int x, int y, int rgb) {
		return waitUntil(() -> pixel(x, y) == rgb);
	}

	/**
	 * Whether the screen shows the rows of text, centred on x from y down, step pixels apart:
	 * between x - 78 and x + 78 each row band is the row drawn alone on the colour at its left.
	 */
	public static boolean showsRows(String[] rows, Font font, int x, int y, int step) {
		Image expected = Image.createImage(156, step);
		Graphics g = expected.getGraphics();
		int[] want = new int[156 * step], have = new int[156 * step];
		Image frame = frame();
		for (int r = 0; r < rows.length; r++, y += step) {
			frame.getRGB(have, 0, 1, x - 100, y, 1, 1);
			g.setColor(have[0]);
			g.fillRect(0, 0, 156, step);
			g.setColor(0);
			g.setFont(font);
			g.drawString(rows[r], 78, 0, Graphics.TOP | Graphics.HCENTER);
			expected.getRGB(want, 0, 156, 0, 0, 156, step);
			frame.getRGB(have, 0, 156, x - 78, y, 156, step);
			for (int i = 0; i < want.length; i++) {
				if (want[i] != have[i])
					return false;
			}
		}
		return true;
	}

	/** The state of the game thread, or null when it has ended. */
	public static Thread.State gameThread() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] stack = e.getValue();
			if (stack.length > 0
					&& stack[stack.length - 1].getClassName().endsWith("Engine$GameThread"))
				return e.getKey().getState();
		}
		return null;
	}

	/** Where the log stands now. */
	public static int mark() {
		return log.length();
	}

	/** Waits until the log, from the mark on, holds the text. */
	public static boolean waitForLog(int mark, String text) {
		return waitUntil(() -> log.indexOf(text, mark) >= 0);
	}

	public static String logSince(int mark) {
		return log.substring(mark);
	}

	/** The last state the stand-in player number n wrote to the log. */
	public static int playerState(int n) {
		String key = "Manager: player " + n + " state ";
		int at = log.lastIndexOf(key);
		if (at < 0)
			return Player.UNREALIZED;
		int from = at + key.length();
		int to = from;
		while (to < log.length() && Character.isDigit(log.charAt(to)))
			to++;
		return Integer.parseInt(log.substring(from, to));
	}

	/** Waits until the music, the first player the game made, is in the state. */
	public static boolean waitForMusic(int state) {
		return waitUntil(() -> playerState(1) == state);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
