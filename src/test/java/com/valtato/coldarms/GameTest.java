package com.valtato.coldarms;

import static com.valtato.coldarms.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.engine.Engine;
import com.valtato.coldarms.engine.Text;
import com.valtato.coldarms.tools.TextField;
import com.valtato.coldarms.view.GameGui;

import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The player's jobs, through the MIDlet as MicroEmulator runs it. Each test starts and ends on
 * the main menu. Points and colours are those of the 240x400 screen and the placeholder art.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	// main menu
	static final int MENU = 0x203060, SOUND = 0x00FF00, MUTE = 0x004000, PLAY = 0x00FFFF,
			BANNER = 0x808080;
	// character choice
	static final int WOMAN_ICON = 0xC03060, MAN_ICON = 0x3060C0, BACK = 0xFFFFFF;
	// game
	static final int MAN = 0xD0A080, WOMAN = 0xF0C0C0, PAUSE = 0x008080, TO_MENU = 0xFFFF00,
			REPLAY = 0x800080, CONTINUE = 0x00FFFF, TWEEZERS = 0xA0A0FF, TABLET = 0xFFFFA0,
			ABRASION = 0xFF4040, SPLINTER = 0x8B4513, NOSE_WOUND = 0x9000FF,
			SHARP_WOUND = 0xFF9000;

	@BeforeClass
	public static void launch() {
		start();
	}

	/** Play, then the patient whose icon is at (120, y), until the body shows. */
	static void choose(int y, int icon, int body) {
		tap(120, 324);
		assertTrue("character choice", waitForPixel(120, y, icon));
		tap(120, y);
		assertTrue("the patient", waitForPixel(230, 300, body));
	}

	static void toMan() {
		choose(270, MAN_ICON, MAN);
	}

	static void toWoman() {
		choose(90, WOMAN_ICON, WOMAN);
	}

	/** From the game: pause, then menu. */
	static void gameToMenu() {
		tap(218, 22);
		assertTrue("pause menu", waitForPixel(43, 179, TO_MENU));
		tap(43, 179);
		assertTrue("main menu", waitForPixel(120, 324, PLAY));
	}

	/** The rows of /lang, read as the Engine reads it, split at each line's end. */
	static String[] langLines() {
		return ((Engine) engine()).getText("/lang").split(" \n");
	}

	@Test
	public void launchShowsMenuMusicAndBanner() {
		assertEquals(MENU, pixel(120, 150));
		assertEquals(SOUND, pixel(22, 22));
		assertTrue(waitForMusic(Player.STARTED));
		assertEquals(BANNER, pixel(120, 380));
		assertEquals(BANNER, pixel(5, 361));
	}

	@Test
	public void soundButtonStopsAndStartsMusic() {
		tap(22, 22);
		assertTrue(waitForPixel(22, 22, MUTE));
		assertTrue(waitForMusic(Player.PREFETCHED));
		tap(22, 22);
		assertTrue(waitForPixel(22, 22, SOUND));
		assertTrue(waitForMusic(Player.STARTED));
	}

	/** Opens the screen behind the menu button at x, reads its rows from y down, goes back. */
	static void showsRowsAndGoesBack(int x, String[] rows, int y) {
		tap(x, 324);
		assertTrue(waitForPixel(218, 22, BACK));
		assertTrue(waitUntil(() -> showsRows(rows, Engine.font, 120, y, 20)));
		tap(218, 22);
		assertTrue(waitForPixel(120, 324, PLAY));
	}

	@Test
	public void helpShowsTheHelpTextAndGoesBack() {
		String[] rows = TextField.getTextRows(langLines()[Text.HELP], Engine.font,
				Engine.getGameWidth() - 80);
		assertTrue(rows.length > 3);
		showsRowsAndGoesBack(40, rows, 40);
	}

	@Test
	public void aboutShowsNameVendorVersionAndGoesBack() {
		String[] lang = langLines();
		showsRowsAndGoesBack(200, new String[] { lang[Text.APPLICATION] + ": ColdArms",
				lang[Text.DEVELOPER] + ": Valtato", lang[Text.VERSION] + ": 1.0.0" }, 180);
	}

	@Test
	public void playLeadsToTheCharacterChoiceAndEachPatient() {
		toMan();
		assertEquals(TWEEZERS, pixel(22, 22));
		assertTrue(waitForMusic(Player.PREFETCHED));
		gameToMenu();
		toWoman();
		assertEquals(TABLET, pixel(22, 22));
		gameToMenu();
		tap(120, 324);
		assertTrue(waitForPixel(218, 22, BACK));
		tap(218, 22);
		assertTrue(waitForPixel(120, 324, PLAY));
	}

	/** Drags the tool at (22, toolY) over the wound seen at (x, y); then the body shows there. */
	static void heal(int toolY, int x, int y, int wound, int body) {
		assertEquals(wound, pixel(x, y));
		drag(22, toolY, x, y);
		assertTrue(waitForPixel(x, y, body));
	}

	@Test
	public void manToolsHealTheWoundsTheyTreat() {
		toMan();
		assertEquals("16 px high, scaled by 0.9", SPLINTER, pixel(180, 214));
		assertEquals(MAN, pixel(180, 215));
		// tweezers over the splinter at (172, 224)
		heal(22, 180, 208, SPLINTER, MAN);
		// plaster over the abrasion at (147, 179)
		heal(106, 155, 168, ABRASION, MAN);
		// cotton over the eleventh abrasion, at (83, 307), which lies over a splinter
		heal(64, 85, 285, ABRASION, MAN);
		assertEquals(SPLINTER, pixel(91, 283));
		// tweezers over the abrasion at (128, 361): it stays
		drag(22, 22, 136, 331);
		sleep(300);
		assertEquals(ABRASION, pixel(136, 331));
		gameToMenu();
	}

	@Test
	public void womanToolsHealTheirWounds() {
		toWoman();
		// the tablet over the wound at (95, 157)
		heal(22, 103, 148, SHARP_WOUND, WOMAN);
		// the nose tool over the wound at (106, 137)
		heal(64, 114, 130, NOSE_WOUND, WOMAN);
		gameToMenu();
	}

	@Test
	public void pauseContinueReplayAndMenu() {
		toMan();
		heal(22, 180, 208, SPLINTER, MAN);
		tap(218, 22);
		assertTrue(waitForPixel(43, 179, TO_MENU));
		assertEquals(REPLAY, pixel(119, 179));
		assertEquals(CONTINUE, pixel(195, 179));
		assertNotEquals(PAUSE, pixel(218, 22));
		tap(195, 179);
		assertTrue(waitForPixel(218, 22, PAUSE));
		assertEquals(MAN, pixel(43, 179));
		assertEquals(MAN, pixel(195, 179));
		tap(218, 22);
		assertTrue(waitForPixel(119, 179, REPLAY));
		tap(119, 179);
		assertTrue(waitForPixel(180, 208, SPLINTER));
		assertEquals(PAUSE, pixel(218, 22));
		gameToMenu();
		assertTrue(waitForMusic(Player.STARTED));
	}

	@Test
	public void aLevelEventStartsThatPatient() {
		toWoman();
		gameToMenu();
		((Engine) engine()).handleEvent(102);
		assertTrue(waitForPixel(230, 300, MAN));
		assertEquals(TWEEZERS, pixel(22, 22));
		gameToMenu();
	}

	@Test
	public void victoryAndGameOverHidePause() {
		int[] events = new int[1];
		GameGui gui = new GameGui(new ViewListener() {
			public void changeState(int state) {
			}

			public void handleEvent(int event) {
				events[0] = event;
			}
		});
		gui.initResources();
		gui.showVictoryVersion(3);
		tapOn(gui, 218, 22);
		gui.showGameOverVersion();
		tapOn(gui, 218, 22);
		assertEquals(0, events[0]);
		tapOn(gui, 195, 179);
		assertEquals(207, events[0]);
	}

	static void tapOn(GameGui gui, int x, int y) {
		gui.pointerPressed(x, y);
		gui.pointerReleased(x, y);
	}

	@Test
	public void anotherScreenPausesGameThreadAndAd() {
		toMan();
		display().setCurrent(new Form("call"));
		assertTrue(waitUntil(() -> gameThread() == Thread.State.WAITING));
		assertEquals(TO_MENU, pixel(43, 179));
		assertNotEquals(BANNER, pixel(120, 380));
		display().setCurrent(engine());
		assertTrue(waitForPixel(120, 380, BANNER));
		tap(195, 179);
		assertTrue(waitForPixel(218, 22, PAUSE));
		assertNotEquals(Thread.State.WAITING, gameThread());
		gameToMenu();
	}

	@Test
	public void releaseOnTheBannerPausesAndOpensTheLink() {
		toMan();
		int mark = mark();
		tap(120, 380);
		assertTrue(waitForLog(mark, "Ad.openLink() app id 1001"));
		assertTrue(waitUntil(() -> gameThread() == Thread.State.WAITING));
		assertEquals(TO_MENU, pixel(43, 179));
		// back from the link: the phone shows the game again
		display().setCurrent(new Form("browser"));
		display().setCurrent(engine());
		assertTrue(waitForPixel(43, 179, TO_MENU));
		tap(43, 179);
		assertTrue(waitForPixel(120, 324, PLAY));
	}
}
