/*
 * Loads and holds the game's images and the scale factors that map a fixed design screen onto the
 * real game area. Each loadResources call, which Engine makes with the display size minus the
 * banner strip, recomputes the factors from the orientation app property. It then loads the
 * backgrounds through those factors, while icons keep their file size. Most state lives in static
 * fields, so the coordinate helpers return 0 and getInstr returns null until loadResources has
 * run.
 */
package com.valtato.coldarms.engine;

import com.valtato.coldarms.Main;
import com.valtato.coldarms.tools.ImageHelper;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Resources {
	
	private static boolean initialized = false;
	
	/**
	 * Design screen size the art is drawn for. Only culculateScalling sets it, and it keeps its
	 * last value (0 at first) when the orientation property is neither portrait nor landscape.
	 */
	private static float DEFAULT_WIDTH ;
	private static float DEFAULT_HEIGHT;
	/**
	 * Ratio of real game size to design size, e.g. 1.0 for a 240-wide portrait game; 0 until
	 * culculateScalling runs.
	 */
	public static float scalingWidth;
	public static float scalingHeight;
	
	// SINGLETON 
		private static Resources instance;  
		/**
		 * Created on the first call; later calls return the same object.
		 */
		public static Resources getInstance(){
			if(instance == null)
				instance = new Resources();
			return instance;
		}
	
		/**
		 * Ball height in pixels: 270 design units times scalingHeight, recomputed on each scaling
		 * pass.
		 */
		public static int HEIGHT_BALL;

		
		public static final String SAMPLE_MUSIC = "/music/music.mp3";
		public static final String backPathmainMenu = "/start.png";
		/**
		 * Background sprites are rebuilt on every loadResources call, so a reference taken from an
		 * earlier call still points at the old sprite.
		 */
		public static Sprite backMenu;
		public static final String backPathScrean = "/bg/fon.jpg";
		public static Sprite backScreen;
		
		public static final String bedPath = "/bg/bed.png";
		public static Sprite bed;
		
		
		
		private static final String levelButtonsPath = "/levelButtons/";
		private static final String levelButtonYellowPath = "/levelButtons/yellow.png";
		private static final String levelButtonGreyPath = "/levelButtons/grey.png";
		
		private static final String soundOnPath = "/components/sound.png";
		/**
		 * These two are instance fields, unlike the other images, so they are read through
		 * getInstance().
		 */
		public Image soundOn;

		private static final String soundOffPath = "/components/mute.png";
		public Image soundOff;
		
	
		public static final String starOnPath = "/components/starOn.png";
		public static final String starOffPath = "/components/starOff.png";

		

		public static final String exitPath = "/components/exit.png";
		public static final String backPath = "/components/b_back.png";
		public static final String playPath = "/components/play.png";
		public static final String helpPath = "/components/question.png";
		public static final String aboutpath = "/components/info.png";
		
		private static final String menuPath = "/components/menu.png";
		private static final String menuPath40 = "/components/menu40.png";
		public static Image menu40;
		public static Image menu60;
		
		private static final String replayPath = "/components/replay.png";
		public static Image replay;
		private static final String playRoundPath = "/components/play.png";
		public static Image playRound;
		
		
		private static final String pausePath = "/components/pause.png";
		public static Image pause;

		//выбор пола
		  public static final String manpath="/char/ico1.png";//ico
		  public static final String womanpath="/char/ico2.png";//ico
		  public static final String manbodypath="/char/boy.png";
		  public static final String womanbodypath="/char/girl.png";
		  
		  private static final String padPath = "/pad.jpg";

	public static final String pincetPath = "/btns/1.png";
	public static final String vataPath = "/btns/2.png";
	public static final String plastrPath = "/btns/3.png";
	public static final String tabletPath = "/btns/4.png";
	public static final String nosepath = "/btns/5.png";
	

	private static final String instr1="/tools/1.png";
	private static Image imginstr1;
	private static final String instr2="/tools/2.png";
	private static Image imginstr2;
	private static final String instr3="/tools/3.png";
	private static Image imginstr3;
	private static final String instr4="/tools/4.png";
	private static Image imginstr4;
	private static final String instr5="/tools/5.png";
	private static Image imginstr5;
	
	
	
	/**
	 * Loads images, scaling the backgrounds to the game size
	 */
	public void	loadResources(int gameWidth, int gameHeight){
		Main.logln("Resources.loadResources.gameWidth, gameHeight");
		Main.indent++;
		
		Main.logln(Main.getInstance().
		getAppProperty("Nokia-MIDlet-App-Orientation"));
		
	 
		
		
		// Must run before the scaled loads below, which read scalingWidth and scalingHeight.
		culculateScalling(gameWidth, gameHeight);

	

			// Icons and buttons load at file size; only the three background sprites are scaled.
			soundOn = ImageHelper.getInstance().loadImage(soundOnPath);
			soundOff = ImageHelper.getInstance().loadImage(soundOffPath);

			backMenu = new Sprite(ImageHelper.getInstance().loadImage(
					backPathmainMenu, scalingWidth,
					scalingHeight));
			backScreen = new Sprite(ImageHelper.getInstance().loadImage(
					backPathScrean, scalingWidth,
					scalingHeight));

			bed = new Sprite(ImageHelper.getInstance().loadImage(
					bedPath, scalingWidth,
					scalingHeight));
			
			pause=ImageHelper.getInstance().loadImage(
					pausePath);
			menu40=ImageHelper.getInstance().loadImage(
					menuPath40);
			menu60=ImageHelper.getInstance().loadImage(
					menuPath);
			
			replay=ImageHelper.getInstance().loadImage(
					replayPath);
			
			playRound=ImageHelper.getInstance().loadImage(
					playRoundPath);
			
			//инструменты
			
			imginstr1=ImageHelper.getInstance().loadImage(
					instr1);
			imginstr2=ImageHelper.getInstance().loadImage(
					instr2);
			imginstr3=ImageHelper.getInstance().loadImage(
					instr3);
			imginstr4=ImageHelper.getInstance().loadImage(
					instr4);
			imginstr5=ImageHelper.getInstance().loadImage(
					instr5);

			Main.indent--;
	}

	private void culculateScalling(int defaultWidth, int defaultHeight) {
		
		
		if(Main.getInstance().
				getAppProperty("Nokia-MIDlet-App-Orientation").equals("portrait")){
			 DEFAULT_WIDTH = 240;// ширина экрана по умолчанию
			 DEFAULT_HEIGHT = 400;// высота экрана по умолчанию
			Main.logln("Resources.culculateScalling");
			Main.indent++;
			Main.logln("DEFAULT_WIDTH = "+DEFAULT_WIDTH);
			Main.logln("DEFAULT_HEIGHT = "+DEFAULT_HEIGHT);
			
			Main.indent--;
			}else if(Main.getInstance().
					getAppProperty("Nokia-MIDlet-App-Orientation").equals("landscape")){
			DEFAULT_HEIGHT = 240;// высота экрана по умолчанию
			DEFAULT_WIDTH =426;
			Main.logln("Resources.culculateScalling");	
			Main.indent++;	
			Main.logln("DEFAULT_WIDTH = "+DEFAULT_WIDTH);
			Main.logln("DEFAULT_HEIGHT = "+DEFAULT_HEIGHT);	
			Main.indent--;
			}
	
		
		
		// DEFAULT_WIDTH is a float, so this is a floating-point division. Example: a portrait
		// 240x400 display gives a 240x360 game area after Engine's 40-pixel banner, so
		// scalingWidth is 1.0, scalingHeight is 0.9 and HEIGHT_BALL is 243.
		scalingWidth = defaultWidth/DEFAULT_WIDTH;
		scalingHeight = defaultHeight/DEFAULT_HEIGHT;
		
		
		
		Main.logln("Resources.culculateScalling.defaultWidth, defaultHeight");
		Main.indent++;
		Main.logln("scalingWidth = "+scalingWidth);
		Main.logln("scalingHeight = "+scalingHeight);
		Main.indent--;
		HEIGHT_BALL = (int) (270 * scalingHeight);
	}
	
	
	/**
	 * Maps a design x to screen pixels, truncating toward zero: with scalingWidth 1.5, x 101 gives
	 * 151.5, returned as 151.
	 */
	public static int calculateCoordx(int x){
		x = (int)(x*scalingWidth);
		return x;
		
	}

	/**
	 * Same as calculateCoordx but uses scalingHeight; returns 0 for every y before loadResources
	 * has run.
	 */
	public static int calculateCoordy(int y){
		y = (int)(y*scalingHeight);
		return y;
	}
	

	/**
	 * Reads the file again on every call and passes size for both dimensions, so repeated calls
	 * reload the image.
	 */
	public static Image getLevelButtonYellowImage(int size) {
		return ImageHelper.getInstance().loadImage(levelButtonYellowPath, size, size);
	}

	public static Image getLevelButtonGreyImage(int size) {
		return ImageHelper.getInstance().loadImage(levelButtonGreyPath, size, size);
	}
	
	/**
	 * Builds the path from the level number, e.g. level 7 gives /levelButtons/7.png. Sizes the
	 * image to four fifths of size in integer math: 51 gives 204/5 = 40.
	 */
	public static Image getLevelButtonImage(int levelNumber, int size) {
		String fullPath = levelButtonsPath + levelNumber + ".png";
		return ImageHelper.getInstance().loadImage(fullPath, (size*4)/5, (size*4)/5);
	}
	
	/**
	 * Index 1 gives the girl body and 2 the boy body, both scaled like the backgrounds; any other
	 * index returns null.
	 */
	public static Image getBody(int i){
		switch (i) {
		case 1:return ImageHelper.getInstance().loadImage(womanbodypath, scalingWidth, scalingHeight);
			
		case 2:return ImageHelper.getInstance().loadImage(manbodypath, scalingWidth, scalingHeight);
		


		}
		return null;
	}
	
	/**
	 * Returns the tool images cached by loadResources, or null for an index outside 1 to 5 or
	 * before loading.
	 */
	public static Image getInstr(int i){
		switch(i){
		case 1:return imginstr1;
		case 2:return imginstr2;
		case 3:return imginstr3;
		case 4:return imginstr4;
		case 5:return imginstr5;
		}
		return null;
	}
	
	
	private static final String vict="/components/victory.png";
	private static final String defeatPath="/components/defeat.png";
	
	
	/**
	 * Victory and defeat images are read from file on each call rather than cached.
	 */
	public static Image getVictory(){
		return ImageHelper.getInstance().loadImage(vict);
	}
	public static Image getDefeat(){
		return ImageHelper.getInstance().loadImage(defeatPath);
	}
	
	/**
	 * Strip as wide as the game and 40 pixels high. This matches the banner space Engine subtracts
	 * from the display height, and Engine places the image there.
	 */
	public static Image getPadImage(){
		return ImageHelper.getInstance().loadImage(padPath,Engine.getGameWidth(),40);
	}
	

}
