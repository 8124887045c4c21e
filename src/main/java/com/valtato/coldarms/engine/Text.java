package com.valtato.coldarms.engine;

/**
 * The class wraps up text constants for the easy
 * and quick language changes.
 */
public class Text {

	
	/**
	 * Index constants for text entries; each is a distinct position from 0 to 4.
	 */
	public static final int APPLICATION = 0;
	public static final int DEVELOPER   = 1;
    public static final int VERSION     = 2;
    
    public static final int HELP     = 3;
    
    public static final int CHOOSEWEAPON       = 4;  


}
