package com.valtato.coldarms.engine;

import com.am.adlib.Ad;
import com.am.adlib.BannerSprite;
import com.valtato.coldarms.Main;
import com.valtato.coldarms.audio.AudioManager;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.game.Game;
import com.valtato.coldarms.tools.ALM;
import com.valtato.coldarms.tools.TextField;
import com.valtato.coldarms.view.AboutMenu;
import com.valtato.coldarms.view.HelpMenu;
import com.valtato.coldarms.view.MainMenu;
import com.valtato.coldarms.view.PlayerView;

import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * This class handles main game events and methods.<br>
 * It implements interface ViewListener for handling some actions from other
 * views.<br>
 * For rendering objects on display it uses GameCanvas<br>
 * To reduce CPU usage game`s render is running in it`s own thread<br>
 * For better display speed double buffering is using<br>
 * Engine is not responsible for correct game movements or collision detection
 */
public class Engine extends GameCanvas implements CommandListener,
		ViewListener {

	// VARIABLES -----------------------------------------------------
	private static long timeDelta;
	/**
	 * Resources instance
	 */
	private Resources res;

	/**
	 * Menu view
	 */
	private MainMenu mainMenu;
	/**
	 * Game loop thread
	 */
	private GameThread gameThread;
	/**
	 * Current view
	 */
	private ViewInterface currentView;
	/**
	 * Game instance
	 */
	private Game game;

	/**
	 * Indicates if game is paused
	 */
	private boolean gamePaused;

	/**
	 * Default display width
	 */
	private static int displayWidth;
	/**
	 * Default display height
	 */
	private static int displayHeight;
	/**
	 * Real game width
	 */
	private static int gameWidth;
	/**
	 * Real game height
	 */
	private  static int gameHeight;

	/**
	 * Ad application id; getAppId sets it from an application property before Ad.start reads it.
	 */
	private int id;

	public static int getGameHeight() {
		return gameHeight;
	}

	public static void setGameHeight(int gameHeight) {
		Engine.gameHeight = gameHeight;
	}

	/**
	 * Max height of banners on Engines display
	 */
	private static final int PLACE_FOR_BANNER = 40;

	/**
	 * Events
	 */
	public static final int EVENT_EXIT = 0x01;
	public static final int EVENT_MENU = 0x02;
	public static final int EVENT_HELP = 0x03;
	public static final int EVENT_ABOUT = 0x04;
	public static final int EVENT_LEVEL = 0x05;
	public static final int EVENT_PLAYER = 0x06;
	public static final int EVENT_PLAYER_MAN= 0x07;
	public static final int EVENT_PLAYER_WOMAN= 0x08;
	

	



	/**
	 * Play music in game
	 */
	private AudioManager audioManager;

	/**
	 * Help menu
	 */
	private HelpMenu helpMenu;

	/**
	 * About menu
	 */
	private AboutMenu aboutMenu;
	/**
	 * Текущий выбранный уровень
	 */
	private int currentLevelPlayed = 1;
	/**
	 * Выбор пола
	 */
	private PlayerView playerMenu;
	
	/**
	 * Shared font; paint sets it again on every frame.
	 */
	public static Font font;
	
	/**
	 * Text of the /lang resource, split by TextField.getTextRow using this font and width 2500.
	 */
	public static String[] lang;

	// CONSTRUCTORS -------------------------------------------------------
	public Engine() {
		// true suppresses the usual key events for game keys; this canvas is driven by pointer
		// input.
		super(true);
		Main.logln("Engine.Engine()");
		Main.indent++;

		// Full screen mode
		this.setFullScreenMode(true);

		res = Resources.getInstance();
		// Runs after full-screen mode is set, so the sizes cover the whole screen; ALM below needs
		// the result.
		calculateDisplayVariables();

		// Init ALM
		ALM.setDisplaySize(getGameWidth(), gameHeight);

		// Audio manager
		audioManager = AudioManager.getInstance();

		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
		g = this.getGraphics();
		
		g.setFont(font);
		g.setColor(255, 255, 255);
		
		lang = TextField.getTextRow(this.getText(language), font, 2500);
		// Must run before Ad.start, which reads id.
		getAppId();
		Main.logln(""+getId());
		ad = Ad.start(Main.getInstance(), id, this.getWidth(),
				this.getHeight());
		// paint and the pointer handlers use bannerSprite with no null check, so it is created
		// here in the constructor.
		bannerSprite = ad.createBannerSprite();

		Main.indent--;
	}
	
	/**
	 * Дисплей и его контекст
	 */
	private Graphics g;
	
	

	/**
	 * Calculate game width and game height (coordinates oh the upper left
	 * corner)
	 */
	private void calculateDisplayVariables() {
		Main.logln("Engine.calculateDisplayVariables() ");
		Main.indent++;
		// Game height and width

		this.getGraphics();
		displayWidth = this.getWidth();
		displayHeight = this.getHeight();
		setGameWidth(displayWidth);
		// The bottom PLACE_FOR_BANNER pixels are kept for the banner; a 240x400 display gives a
		// 240x360 game area.
		gameHeight = displayHeight - PLACE_FOR_BANNER;

		Main.logln("displayWidth = " + displayWidth);
		Main.logln("displayHeight = " + displayHeight);
		Main.logln("gameWidth = " + getGameWidth());
		Main.logln("gameHeight = " + gameHeight);
		Main.indent--;
	}

	// INNER CLASSES ------------------------------------------------------
	/**
	 * GameThread This class is responsible for running game`s render
	 */
	static class GameThread extends Thread {

		/**
		 * Target frame period in ms, about 20 frames per second.
		 */
		private static final long THREAD_INTERVAL = 50;

		private boolean pause;
		private boolean stop;
		private boolean started;
		private long lastTime;
		final Engine engine;

		// CONSTRUCTORS ---------------------------------------------
		GameThread(Engine engine) {
			super();

			this.engine = engine;
			// The thread starts paused and idles until requestStart.
			this.pause = true;
			this.stop = false;
			this.started = false;
		}

		// METHODS --------------------------------------------------
		public void requestPause() {
			Main.logln("Engine.GameThread.requestPause()");
			pause = true;
		}

		/**
		 * The first call starts the thread; later calls wake it from wait(). pause is cleared
		 * first so the loop does not wait again.
		 */
		public void requestStart() {
			Main.logln("Engine.GameThread.requestStart()");
			pause = false;
			if (!started) {
				start();
				started = true;
			} else {
				synchronized (this) {
					// Notify thread
					notify();
				}
			}
		}

		public void requestStop() {
			Main.logln("Engine.GameThread.requestStop()");

			stop = true;
			synchronized (this) {
				notify();
			}
		}

		/**
		 * Thread`s main function
		 */
		public void run() {
			Main.logln("*thread Engine.GameThread.run() started");
			long time = 0;
			// stop is checked once per loop pass.
			while (!stop) {
				if (pause) {
					// Pausing thread
					synchronized (this) {
						Main.logln("*thread Engine.GameThread.run() paused");
						try {
							if (pause && !stop)
								wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// After waking, the loop checks stop and pause again before drawing a frame.
					continue;
				}
				time = System.currentTimeMillis();
				// Time since the previous frame. The first frame measures from 0, and the frame
				// after a pause includes the paused time.
				timeDelta = time - lastTime;
				lastTime = System.currentTimeMillis();

				engine.update();
				engine.render();

				// Interval
				time += THREAD_INTERVAL - System.currentTimeMillis();
				try {
					Thread.sleep(time < 0 ? 0 : time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Main.logln("*thread Engine.GameThread.run() stopped");
		}
	}

	// METHODS --------------------------------------------------
	/**
	 * Game loop update function, called from the game thread
	 */
	public void update() {
		// Game update
		if (currentView == game) {
			// The game advances only while it is the current view and not paused.
			if (!gamePaused) {
				game.update();
			}
		}
	}

	/**
	 * Game loop render function, called from the game thread
	 */
	public void render() {

		// Draw all
		g = this.getGraphics();
		
		// Draws into the GameCanvas off-screen buffer; flushGraphics then copies it to the
		// display.
		paint(g);

		this.flushGraphics();
	}

	// Unimplemented functions
	public void changeState(int newState) {
		/* Unimplemented */
	}

	public void handleEvent(int event) {
		Main.logln("" + gamePaused);
		// Events 101 to 115 start a level, with level = event - 100.
		if (100 < event && event < 116) {
			startNewGame(event);
			Main.indent--;
		} else {
			switch (event) {
			case Engine.EVENT_EXIT:
				Main.getInstance().exit();
				break;
			case Engine.EVENT_MENU:
				changeView(mainMenu);
				break;
			case Engine.EVENT_HELP:
				changeView(helpMenu);
				break;
			case Engine.EVENT_ABOUT:
				changeView(aboutMenu);
				break;
			case Engine.EVENT_PLAYER:

				changeView(playerMenu);

				break;
			case Engine.EVENT_PLAYER_MAN:

				// The level is set up before changeView, so the game is ready when its refreshData
				// runs.
				game.initLevel(2);
				changeView(game);
				gamePaused = false;
				break;
			case Engine.EVENT_PLAYER_WOMAN:
				
				
				game.initLevel(1);
				changeView(game);
				gamePaused = false;
				break;
			case Game.EVENT_PAUSE_TOGGLE:
				// EVENT_PAUSE_TOGGLE toggles pause; EVENT_PAUSE_OFF only resumes.
				if (!gamePaused) {
					game.pauseGame();
					gamePaused = true;
					Main.logln("" + gamePaused);

				} else {
					game.resumeGame();
					gamePaused = false;
					Main.logln("" + gamePaused);

				}
				break;
			case Game.EVENT_PAUSE_OFF:
				game.resumeGame();
				gamePaused = false;
				break;

			case Game.EVENT_GAME_REPLAY:
				game.reset();
				game.resumeGame();
				gamePaused = false;

				break;
			case Game.EVENT_GAME_NEXT_LEVEL:
				game.exitGame();
				// Starts the next level: after level 3, 3 % 17 + 101 = 104, which is level 4.
				startNewGame(currentLevelPlayed % 17 + 101);
				gamePaused = false;

				break;		
			case Game.EVENT_GAME_OVER:
			
				// Game over and game won only set the flag; game.pauseGame is not called.
				gamePaused = true;

				break;		
				case Game.EVENT_GAME_WON:
					
					gamePaused = true;

					break;		
			default:
				break;
			}
		}
	}

	/**
	 * Запускает выбранный уровень
	 * 
	 * @param event
	 *            - level event, level number plus 100
	 */
	private void startNewGame(int event) {
		Main.logln("Engine.startNewGame( " + event + " )");
		Main.indent++;
		// For example, event 103 gives level 3. The game must be resumed after changeView, because
		// changeView only pauses it when leaving the game.
		int level = event - 100;
		currentLevelPlayed = level;

		game.initLevel(level);
		changeView(game);
		game.resumeGame();
		gamePaused = false;

		Main.indent--;
	}

	// Unimplemented functions
	public void commandAction(Command cmd, Displayable disp) {
		/* Unimplemented */
	}

	/**
	 * Starts Engine`s actions
	 */

	public void showNotify() {
		Main.logln("Engine.showNotify");
		Main.indent++;

		// game and main menu loading
		res.loadResources(this.getGameWidth(), gameHeight);

		// Resources reload on every show, but views are built once and kept across hide and show.
		if (mainMenu == null) {
			mainMenu = new MainMenu(this);
			mainMenu.initResources();
		}
		if (helpMenu == null) {
			helpMenu = new HelpMenu(this);
			helpMenu.initResources();
		}
		if (aboutMenu == null) {
			aboutMenu = new AboutMenu(this);
			aboutMenu.initResources();
		}
		if (game == null) {
			game = new Game(this);
			game.initResources();
		}
		if (playerMenu == null) {
			playerMenu = new PlayerView(this);
			playerMenu.initResources();
		}
		if (bannerView == null) {
			createBannerView();
		}

		
		ad.startAd();
	
	
		
		// Starts or wakes the thread, and shows the main menu on the first show only.
		startApp();
		
		
		// Music plays only outside the game view
		if (audioManager.isAudioEnabled()&&currentView!=game) {
			audioManager
					.setMusic("/music/music.mp3");
			audioManager.playMusic();
		}
		Main.indent--;
	}

	protected void hideNotify() {
		Main.logln("\nEngine.hideNotify");
		Main.indent++;

		pauseApp();

		audioManager.stopAll();
		if (currentView != game)
			audioManager.stopMusic();
		

		ad.stopAd();
		Main.indent--;
	}

	/**
	 * Pauses game and its` threads
	 */
	private void pauseApp() {
		Main.logln("Engine.pauseApp()");
		Main.indent++;
		// Pause game
		if (currentView == game) {
			// gamePaused stays true after the app is shown again, until a 201, 202 or 205 event or
			// a new level clears it.
			game.pauseGame();
			gamePaused = true;
		}

		// Pause thread
		gameThread.requestPause();
		Main.indent--;
	}

	/**
	 * Stops the game thread
	 */
	public void stopApp() {
		
		 // Requires startApp to have created the thread.
		 gameThread.requestStop();
	}

	/**
	 * Starts game and it`s threads Game must be initialized before starting
	 */
	private void startApp() {
		// Start/restart the game

		Main.logln("\n");
		Main.logln("Engine.startApp()");
		Main.indent++;

		// Start thread
		if (gameThread == null) {
			Main.logln("Engine.GameThread() construction.");
			// The thread is created once and reused, since Thread.start may be called only once;
			// requestStart handles restarts.
			gameThread = new GameThread( this);
		}
		gameThread.requestStart();

		// Set the view
		if (currentView == null) {
			changeView(mainMenu);
		}
		Main.indent--;
	}

	/**
	 * Changes game state (view)
	 * 
	 * @param view
	 *            - new view
	 */
	private void changeView(ViewInterface view) {
		Main.logln("Engine.changeView(" + view.toString() + ")");
		// Leaving the game pauses it and exits it; entering it does not resume it.
		if (currentView == game && view != game) {
			game.pauseGame();
			game.exitGame();
			gamePaused = true;
		}
		
		 if (view != game ){
		    	// Music restarts on every change to a view other than the game.
		    	if (audioManager.isAudioEnabled()){
				
				audioManager
						.setMusic("/music/music.mp3");
				audioManager.playMusic();
			}
		
		    	
		    }
		    else {
		  audioManager.stopMusic();
		    }

		currentView = view;
		// currentView is set first, so a frame drawn during refreshData already paints the new
		// view.
		view.refreshData(null);
	}

	/***
	 * Rendering game scene
	 * 
	 * @param g
	 *            - graphics for rendering
	 */
	public void paint(Graphics g) {

		
		
		
		
	
		g.setFont(font);
		
		g.setColor(0x000000);
		// Clears the whole display, including the banner strip.
		g.fillRect(0, 0, displayWidth, displayHeight);
		// clear screen

		try {

			// Rendering current view

			if (currentView != null)
				currentView.paint(g, 0, 0);
		
		} catch (NullPointerException exc) {
			exc.printStackTrace();
		}

	
		// The banner is drawn after the view so it stays on top. showNotify creates bannerView
		// before the thread draws its first frame.
		bannerView.paint(g, 0, 0);
		
		bannerSprite.paint(g);
	
	}

	// SUPPORT FUNCTIONS -----------------------------------------------------
	protected void pointerDragged(int x, int y) {

		// currentView is non-null only after the first showNotify.
		currentView.pointerDragged(x, y);
	}

	protected void pointerPressed(int x, int y) {

		currentView.pointerPressed(x, y);
		
		bannerSprite.touchDown(x, y);
	}

	protected void pointerReleased(int x, int y) {
		currentView.pointerReleased(x, y);
		
		
		// A release on the banner pauses the game and thread, then opens the ad link.
		if (bannerSprite.touchDown(x, y)) {
			pauseApp();
			ad.openLink();
		}
	}

	

	public static int getGameWidth() {
		return gameWidth;
	}

	public static void setGameWidth(int gameWidth) {
		Engine.gameWidth = gameWidth;
	}

	/**
	 * Saves the state of the current game
	 */
	public void saveGame() {
		Main.logln("Engine.saveGame()");
		Main.indent++;

		if (game == null)
			return;

		RecordStore store = null; // store to write
		try {
			store = RecordStore.openRecordStore("GameSnapshot", true);
			// An empty store gets one empty record, so getRecordId always finds an id to
			// overwrite.
			if (store.getNumRecords() == 0)
				store.addRecord(null, 0, 0);

			byte[] data = game.saveGame();
			store.setRecord(getRecordId(store), data, 0, data.length);
			store.closeRecordStore();

			Main.logln("Engine.saveGame() saved successfully");
		} catch (RecordStoreException exc) {
			Main.logln("Engine.saveGame() error:");
			exc.printStackTrace();
			try {
				if (store != null)
					store.closeRecordStore();
			} catch (RecordStoreException e) {
			}
		}

		Main.indent--;
	}

	private int getRecordId(RecordStore store) throws RecordStoreException {
		// take the first recordId only
		RecordEnumeration enumeration = store.enumerateRecords(null, null,
				false);
		try {
			// Requires at least one record; the enumeration is destroyed even if this throws.
			return enumeration.nextRecordId();
		} finally {
			enumeration.destroy();
		}
	}

	/**
	 * Banner staff
	 */
	private Ad ad;
	private BannerSprite bannerSprite;

	

	/**
	 * Reads the ad application id for the current screen layout
	 */
	public void  getAppId(){
		

		String platform = System.getProperty("App-ID-Asha");
	System.out.println(platform);
	System.out.println(platform);
													
													
		
		
		 // Portrait uses App-ID-S40 when the height is 400, landscape uses it when the width is
		 // 400, and all other cases use App-ID-Asha. A missing orientation property, or a
		 // non-integer id, throws.
		 if(Main.getInstance().
					getAppProperty("Nokia-MIDlet-App-Orientation").equals("portrait")){
			 if(this.getHeight()==400){
				 this.setId(Integer.parseInt(Main.getInstance().
							getAppProperty("App-ID-S40")));
			 }
				
				else {
			setId(Integer.parseInt(Main.getInstance().
					getAppProperty("App-ID-Asha")));}
		}else if(this.getWidth()==400){
			
			setId(Integer.parseInt(Main.getInstance().
					getAppProperty("App-ID-S40")));
		}else {
			setId(Integer.parseInt(Main.getInstance().
							getAppProperty("App-ID-Asha")));
		}
	}

	
	private static LayerManager bannerView;

	
	private static void createBannerView() {
		Main.logln("Engine.createBannerView()");
		Main.indent++;
		bannerView = new LayerManager();

		// The pad is scaled to game width x 40 and placed at y = displayHeight - 40, so 400 gives
		// 360, covering the reserved strip.
		Sprite pad = new Sprite(Resources.getPadImage());
		pad.setPosition(0,displayHeight - PLACE_FOR_BANNER);
		bannerView.append(pad);

		Main.indent--;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Чтение данных
	 */


	private String  language="/lang";
	
	 /**
	  * Reads the whole resource as UTF-8 in 1 KB chunks. On any failure, including a missing
	  * resource, it logs and returns an empty string.
	  */
	 public String getText(String file){
			try {
				Reader reader = new InputStreamReader(getClass()
						.getResourceAsStream(file),
						"UTF-8");
				StringBuffer sb = new StringBuffer(1024);

				char[] buf = new char[1024];

				int bytesRead;
				while ((bytesRead = reader.read(buf, 0, buf.length)) != -1) {
					sb.append(buf, 0, bytesRead);

				}
				reader.close();

				return sb.toString();

			} catch (Exception ex) {

				System.out.println("ERROR in getText() " + ex);
			}
			return "";

		}
	 	
}
