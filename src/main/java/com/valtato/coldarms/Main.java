package com.valtato.coldarms;

import com.valtato.coldarms.engine.Engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Main extends MIDlet. This MIDlet is the application main class.
 * 
 */
public class Main extends MIDlet {
	private static final boolean testmode = true;

	private static Main instance;

	private Engine engine;

	public static Main getInstance() {
		return instance;
	}

	protected void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		// The engine is null if the app is destroyed before the first start. It is stopped before
		// its state is saved.
		if (engine != null) {
			engine.stopApp();
			engine.saveGame();
		}

		Main.logln("\nnotifyDestroyed()");
		notifyDestroyed();
	}

	protected void pauseApp() {
	}

	/**
	 * creates only a single instance of Engine (calls the Engine constructor)
	 * and sets the current display for this MIDlet to this instance of Engine
	 * 
	 * @see javax.microedition.lcdui.Display
	 * @see com.valtato.coldarms.engine.Engine
	 */
	protected void startApp() throws MIDletStateChangeException {
		Main.logln("\nMain.startApp()");
		Main.indent++;

		// The instance is set on every start, so getInstance() returns null until the first
		// startApp call.
		instance = this;

		// startApp runs again after a pause, so an existing Engine is kept rather than rebuilt.
		if (engine == null) {
			engine = new Engine();
		}
		Main.logln("Main.startApp() Display.getDisplay(this).setCurrent(engine);");
		Display.getDisplay(this).setCurrent(engine);
		Main.indent--;
	}

	public static int indent = 0;

	private static boolean lastWasLn = false;

	public static void logln(Object o) {
		// Tabs are printed only at the start of a line, that is, when the previous call ended one.
		// log() leaves the line open, so the next call continues it without indenting.
		if (lastWasLn) {
			for (int i = 0; i < indent; i++)
				System.out.print("\t");
		}
		System.out.println(o);
		lastWasLn = true;
	}

	public static void log(Object o) {
		if (lastWasLn) {
			for (int i = 0; i < indent; i++)
				System.out.print("\t");
		}
		System.out.print(o);
		lastWasLn = false;
	}

	public void exit() {
		Main.logln("\nMain.exit()");
		try {
			destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}
}
