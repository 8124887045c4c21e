/*
 * Runs the treatment screen: it holds two instrument panels and two sets of wound layers, and
 * picks one of each per level in initLevel. Pointer presses and releases go to the current panel
 * and the GUI, whose events come back through handleEvent. A pick event sets the instrument
 * number, swaps the image of the single instr sprite and shows it; dragging moves that sprite and
 * calls check, which hides the wound layers it touches. Events Game does not handle pass on to the
 * outer viewListener. initResources must run before initLevel, and initLevel before painting or
 * pointer input, because those paths use the current panel and wound set.
 */
package com.valtato.coldarms.game;

import com.valtato.coldarms.Main;
import com.valtato.coldarms.components.Instrument;
import com.valtato.coldarms.connection.GameInterface;
import com.valtato.coldarms.connection.ViewInterface;
import com.valtato.coldarms.connection.ViewListener;
import com.valtato.coldarms.engine.Resources;
import com.valtato.coldarms.view.GameGui;
import com.valtato.coldarms.view.ManInstr;
import com.valtato.coldarms.view.ManRani;
import com.valtato.coldarms.view.WomanInstr;
import com.valtato.coldarms.view.WomanRani;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Game implements ViewInterface, GameInterface, ViewListener {
  
  /**
   * Receives every event this class does not consume itself; it is set once in the constructor.
   */
  private ViewListener viewListener;
  
  {
    // The declaration of sequencer below has no initializer, so the Timer assigned here is kept.
    sequencer = new Timer();
  }

  private Timer sequencer;

  /**
   * While either flag is set, pause toggling is ignored and EVENT_GAME_CONTINUE advances or
   * replays instead of unpausing.
   */
  private boolean gameJustWon = false;

  private boolean gameJustLost = false;

  /** Текущий уровень */
  private int currentLevel;

  /** Игровой интерфейс для меню паузы */
  private GameGui gameGui;

  /** Отступ */
  private static final int indent = 30;
  

  public static final int EVENT_PAUSE_TOGGLE = 201;

  public static final int EVENT_PAUSE_OFF = 202;
  
  /** Event - replay current level */
  public static final int EVENT_GAME_REPLAY = 205;

  /** Event - go to next level */
  public static final int EVENT_GAME_NEXT_LEVEL = 206;

  /** Event - game over */
  public static final int EVENT_GAME_OVER = 251;

  /** Event - game won */
  public static final int EVENT_GAME_WON = 252;

  /** Event - continue */
  public static final int EVENT_GAME_CONTINUE = 207;

  /** Event - play music */
  protected static final int EVENT_PLAY_MUSIC = 208;

  //Посылается когда была взята пинцет
  public static final int EVENT_PINCET = 209;
  
  //Посылается когда была взята вата
  public static final int EVENT_VATA = 210;
  
  //Посылается когда был взята пластырь
  public static final int EVENT_PLASTR = 211;
  
  //Посылается когда была взята таблетка
  public static final int EVENT_TABLET = 212;
  
  //Посылается когда был взят анестетик
  public static final int EVENT_NOSE = 213;
  
  //Здесь мы хранить изображене нашего чела
  private Image person;
  
  //Текущий интструментариум
  private ViewInterface currentInstuments;
  
  /**
   * Either manrani or womanrani, chosen by initLevel; paint draws it under the dragged instrument.
   */
  private ViewInterface currentRani;
  
  //Главный интструментарий
  private ManInstr maininstr;
  
  //Интструментаий для женщины
  private WomanInstr womenInstr;
  
  //Раны взрослого...
  private  ManRani manrani;
  
  /**
   * One sprite is reused for every picked instrument; its image is swapped per pick event and it
   * is hidden again on pointer release.
   */
  private Instrument instr;
  
  //Здесь хранится номер текущего инструмента
  private int levelinstr;
  
  private WomanRani womanrani;

  /**
   * Calling getClass on the listener throws NullPointerException here if a null listener is
   * passed.
   */
  public Game(ViewListener viewListener) {
    this.viewListener = viewListener;
    System.out.println(viewListener.getClass());
  }

  /**
   * Returns a one-byte array holding 1 whatever the game state is; the log indent goes up and back
   * down so nesting stays balanced.
   */
  public byte[] saveGame() {
    Main.logln("TankDefence.getSnapshot()");
    Main.indent++;

    byte[] bt = new byte[1];
    bt[0]= 1;

    Main.indent--;
    return bt;
  }

  public boolean loadGame(byte[] data) {
   
    return false;
  }

  public void newGame(int level) {
   
  }

  public void update() {
  }
  
  /**
   * Hides every wound layer the current instrument touches. Each instrument number has fixed layer
   * indices: 3 covers 0 to 9, 2 covers 10, and 1 covers 11 onward plus 14. Numbers 4 and 5 act on
   * layers 3 and 2 of womanrani.
   */
  public void check(){
  	// Each getLayerAt result is cast to Sprite, so a layer of another type at a tested index
  	// throws ClassCastException. With levelinstr still 0 before any pick, no branch matches and
  	// nothing is hidden.
  	if(getLevelinstr()==3){
  		for(int i=0; i<10; i++){
  			if(instr.collidesWith((Sprite) manrani.getLayerAt(i), true)){
  				manrani.getLayerAt(i).setVisible(false);
  			}
  		}
  	}
  	if(getLevelinstr()==2){
  		if(instr.collidesWith((Sprite) manrani.getLayerAt(10), true)){
  			manrani.getLayerAt(10).setVisible(false);
  		}
  	}
  	if(getLevelinstr()==1){
  		for(int i=11; i<manrani.getSize(); i++){
  			if(instr.collidesWith((Sprite) manrani.getLayerAt(i), true)){
  				manrani.getLayerAt(i).setVisible(false);
  			}
  		}
  		// The false flag makes this a bounding-rectangle test rather than pixel-level, so layer 14
  		// is hidden on a coarser overlap than the loop above uses.
  		if(instr.collidesWith((Sprite) manrani.getLayerAt(14), false)){
  			manrani.getLayerAt(14).setVisible(false);
  		}
  	}
  	// These two numbers test womanrani layers, which are drawn only after initLevel(1) selects
  	// womanrani.
  	if(getLevelinstr()==4){
  		if(instr.collidesWith((Sprite) womanrani.getLayerAt(3), true)){
  			womanrani.getLayerAt(3).setVisible(false);
  		}
  	}
  	if(getLevelinstr()==5){
  		if(instr.collidesWith((Sprite) womanrani.getLayerAt(2), true)){
  			womanrani.getLayerAt(2).setVisible(false);
  		}
  	}
  }
  

  /**
   * gameGui exists only after initResources, so resume and pause must not run before it.
   */
  public void resumeGame() {

    gameGui.showGameVersion();

  }

  public void pauseGame() {
    // show gui for pause mode 'back to game'
    gameGui.showPauseVersion();

  }


  public void exitGame() {
 

  }

  /**
   * Each panel gets this object as its listener, so its instrument picks arrive in handleEvent.
   * instr starts with image 1 and stays hidden until a pick event.
   */
  public void initResources() {
    
    gameGui = new GameGui(this);
    gameGui.initResources();
    gameGui.showGameVersion();
    
    maininstr = new ManInstr(this);
    maininstr.initResources();
    
    womenInstr = new WomanInstr(this);
    womenInstr.initResources();
    
    manrani = new ManRani();
    manrani.initResources();
    
    womanrani = new WomanRani();
    womanrani.initResources();
    
    instr = new Instrument(Resources.getInstr(1));
    instr.setVisible(false);
  }

  /**
   * Later draws cover earlier ones: background, bed, the person image at (x, y), wounds, the
   * dragged instrument, the instrument panel and finally the GUI on top.
   */
  public void paint(Graphics g, int x, int y) {

  	Resources.backScreen.paint(g);
  	Resources.bed.paint(g);
  	g.drawImage(getPerson(), x, y, Graphics.TOP | Graphics.LEFT);
  	
  	currentRani.paint(g, x, y);
  	instr.paint(g);
  	currentInstuments.paint(g,x,y);
    gameGui.paint(g, x, y);
    
  }

  /**
   * The panel is called before the GUI; the result is false either way.
   */
  public boolean pointerPressed(int x, int y) {

      currentInstuments.pointerPressed(x, y);
      gameGui.pointerPressed(x, y);
    return false;
  }

  /**
   * Hiding instr on release makes the dragged instrument vanish when the finger lifts.
   */
  public boolean pointerReleased(int x, int y) {

    {
      currentInstuments.pointerReleased(x, y);

      gameGui.pointerReleased(x, y);
      instr.setVisible(false);
    }
    return false;
  }

  /**
   * The instrument's reference pixel follows the pointer, then check hides the wound layers now
   * under it; this runs even while instr is hidden.
   */
  public boolean pointerDragged(int x, int y) {
  	instr.setRefPixelPosition(x,y);
  	check();
    return false;
  }

  public void refreshData(int[] args) {
  }

  public void changeState(int state) {
    
  }

  public void handleEvent(int event) {

    Main.logln("Game.GameGui listener.handleEvent( event " + event + ")");
    Main.indent++;

    switch (event) {
     

      case EVENT_PAUSE_TOGGLE : {
        if (!gameJustLost && !gameJustWon) {
          this.viewListener.handleEvent(EVENT_PAUSE_TOGGLE);
        }
        break;
      }


      // Checked in order: normal play unpauses, a won game asks for the next level, a lost game
      // asks for a replay, and the flag is cleared before the event is sent.
      case EVENT_GAME_CONTINUE:
      {
        // Continue
        if ( !gameJustLost && !gameJustWon )
        {
          Main.logln("!gameJustLost && !gameJustWon");
          this.viewListener.handleEvent(EVENT_PAUSE_OFF);
        }
        else if ( gameJustWon )
        {
          Main.logln("gameJustWon");
          gameJustWon = false;
          this.viewListener.handleEvent(EVENT_GAME_NEXT_LEVEL);
        }
        else if ( gameJustLost )
        {
          Main.logln("gameJustLost");
          gameJustLost = false;
          this.viewListener.handleEvent(EVENT_GAME_REPLAY);
        }
        break;
      }
      
      // Pick events 209 to 213 set levelinstr to 1 to 5; that number picks both the image from
      // Resources.getInstr and the layers check will test. The pincet pick starts at the pincet's
      // position, the others at the plastr position.
      case EVENT_PINCET:
      {
      	setLevelinstr(1);
      	instr.setImage(Resources.getInstr(getLevelinstr()));
      	
      	instr.setPosition(maininstr.pincet.getX(), maininstr.pincet.getY());
      	instr.setVisible(true);
      	break;
      }
      case EVENT_VATA:
      {
      	setLevelinstr(2);
      	instr.setImage(Resources.getInstr(getLevelinstr()));
      
      	instr.setPosition(maininstr.plastr.getX(), maininstr.plastr.getY());
      	instr.setVisible(true);
      	break;
      }
      case EVENT_PLASTR:
     {
     	setLevelinstr(3);
     	instr.setImage(Resources.getInstr(getLevelinstr()));
     	
     	instr.setPosition(maininstr.plastr.getX(), maininstr.plastr.getY());
     	instr.setVisible(true);
     	break;
     }
      case EVENT_TABLET:
     {
     	setLevelinstr(4);
     	instr.setImage(Resources.getInstr(getLevelinstr()));
     	
     	instr.setPosition(maininstr.plastr.getX(), maininstr.plastr.getY());
     	instr.setVisible(true);
     	break;
     }
      case EVENT_NOSE:
     {
     	setLevelinstr(5);
     	instr.setImage(Resources.getInstr(getLevelinstr()));
     
     	instr.setPosition(maininstr.plastr.getX(), maininstr.plastr.getY());
     	instr.setVisible(true);
     	break;
     }
      
      // Any other event, including replay, next level and game over, goes to the outer listener
      // unchanged.
      default : {
        this.viewListener.handleEvent(event);
        break;
      }


    }

    Main.indent--;
  }

/**
 * Level 1 selects the woman's panel and wounds, and level 2 the man's. Any other number keeps
 * whatever was selected before, which is null if no level was set yet. The person image and all
 * wound layers are still reset first.
 */
public void initLevel(int i) {
	setCurrentLevel(i);
	setPerson(Resources.getBody(i));
	
	reset();
	
	switch(i){
		case 1:		
			setCurrentInstuments(womenInstr);
			setCurrentRani(womanrani);
			break;
		case 2:	
			setCurrentInstuments(maininstr);
			setCurrentRani(manrani);
			break;
		default:
			
	}
	
	
}

public int getCurrentLevel() {
	return currentLevel;
}

public void setCurrentLevel(int lev) {
	this.currentLevel = lev;
}

public Image getPerson() {
	return person;
}

public void setPerson(Image person) {
	this.person = person;
}

public ViewInterface getCurrentInstuments() {
	return currentInstuments;
}

public void setCurrentInstuments(ViewInterface currentInstuments) {
	this.currentInstuments = currentInstuments;
}

public int getLevelinstr() {
	return levelinstr;
}

public void setLevelinstr(int l) {
	this.levelinstr = l;
}

public ViewInterface getCurrentRani() {
	return currentRani;
}

public void setCurrentRani(ViewInterface currentRani) {
	this.currentRani = currentRani;
}

/**
 * Makes every layer of both wound sets visible again, undoing what check hid; it needs
 * initResources to have created both sets.
 */
public void reset(){

	for(int i=0; i<manrani.getSize(); i++){
		manrani.getLayerAt(i).setVisible(true);
	}
	for(int i=0; i<womanrani.getSize(); i++){
		womanrani.getLayerAt(i).setVisible(true);
	}
}

}
