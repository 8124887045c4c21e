/*
 * Keeps per-level progress in a device record store, one store per name, with one two-byte record
 * per level. Byte 0 is the passed flag and byte 1 is the best score. Level N maps to record ID N:
 * MIDP gives the first added record ID 1, and records are only ever appended for the next level in
 * order. Each call opens the store, reads or writes one record, and closes it again. Every call
 * also dumps the whole store to the log first.
 */
package com.valtato.coldarms.tools;

import com.valtato.coldarms.Main;
import com.valtato.coldarms.connection.GameSaverInterface;

import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class GameSaver implements GameSaverInterface {
	/**
	 * Caches one saver per store name, filled lazily by getInstance.
	 */
	private static Hashtable instances = new Hashtable();
	RecordStore recordStore;
	String name = "Achievements";
	
	/**
	 * Private, so instances only come from getInstance, which replaces the default name with the
	 * given one.
	 */
	private GameSaver (String name){
		this.name = name;
	}

	/**
	 * Level 0 always counts as passed without touching the store. A level with no record yet
	 * counts as not passed: with 3 records, asking for level 5 returns false without reading
	 * anything. Any error is logged and also yields false.
	 */
	public boolean getLevelPassed(int lvlNum){
		Main.logln("GameSaver.getLevelPassed(" + lvlNum+ ")");
		showFullData();
		if(lvlNum == 0) return true;
		try {
			RecordStore recordStore = RecordStore.openRecordStore(name, true);
			if(recordStore.getNumRecords()  < lvlNum) {
				recordStore.closeRecordStore();
				return false; 
				}
			byte[] recData = recordStore.getRecord(lvlNum);
			recordStore.closeRecordStore();
			if (recData[0] != 0) return true;
			else return false;
		} catch (Exception e) {Main.logln("RSGS.getLevelPassed error: " + e.toString()); e.printStackTrace();}
		return false;
	}

	/**
	 * Overwrites the record of an existing level, or appends one only when lvlNum is exactly one
	 * past the last record. Clearing the flag also resets the stored score to 0.
	 */
	public void setLevelPassed(int lvlNum, boolean val){
		Main.logln("GameSaver.setLevelPassed(" + lvlNum + " " + val + ")");
		Main.indent++;
		showFullData();
		try {
			RecordStore recordStore = RecordStore.openRecordStore(name, true);
			if(recordStore.getNumRecords()  >= lvlNum) {//change record
				Main.logln("recordStore.getNumRecords() >= levelNumber");
				Main.logln("exactly " + lvlNum);
				byte[] recData = recordStore.getRecord(lvlNum);
				if(val) {
					recData[0]=1;
				}
				else {
					recData[0]=0;
					recData[1]=0;
				}
				recordStore.setRecord(lvlNum, recData, 0, 2);}
			else
			if((recordStore.getNumRecords() )==(lvlNum - 1)) {//add new record
				Main.logln("recordStore.getNumRecords() == levelNumber - 1");
				Main.logln("exactly " + lvlNum);
				byte[] recData = new byte[2];
				recData[0]=(byte)(val ? 1 : 0);
				recData[1]=0;
				recordStore.addRecord(recData, 0, 2);}
			else //impossible remake record
			throw new IllegalArgumentException("RSGS.setLevelScore trying to add a level when previous was not passed");
			recordStore.closeRecordStore();
		} catch (Exception e) {Main.logln("RSGS.setLevelScore error: "); e.printStackTrace();}
		Main.indent--;
	}

	/**
	 * Returns 0 for a level that has no record yet. A stored byte outside 0..3 is reported as 3.
	 */
	public int  getLevelScore(int lvlNum) {
		Main.logln("GameSaver.getLevelScore(" + lvlNum+ ")");
		showFullData();
		try {
			RecordStore recordStore = RecordStore.openRecordStore(name, true);
			if(recordStore.getNumRecords() < lvlNum) {
				recordStore.closeRecordStore();
				return 0;
			}
			byte[] recData = recordStore.getRecord(lvlNum);
			recordStore.closeRecordStore();
			if(recData[1]<0 || recData[1]>3) { return 3; }// corrupted records or old records
			return recData[1];
		} catch (Exception e) {Main.logln("RSGS.getLevelPassed error: " + "levelNumber = " + lvlNum ); e.printStackTrace();}
		return 0;
	}

	/**
	 * Setting a score also marks the level as passed. Only a better score is kept: if 2 is stored
	 * and 1 is submitted, 2 stays.
	 */
	public void setLevelScore(int lvlNum, int score) {
		Main.logln("GameSaver.setLevelScore(" + lvlNum + " " + score + ")");
		Main.indent++;
		showFullData();
		Main.logln( "RSGS.setLevelScore ");
		try {
			RecordStore recordStore = RecordStore.openRecordStore(name, true);
			if((recordStore.getNumRecords() ) >= lvlNum) {//change record
				Main.logln( recordStore.getNumRecords() + "recordStore.getNumRecords() >= levelNumber = " + lvlNum);
				byte[] recData = recordStore.getRecord(lvlNum);
				recData[0]=1;
				recData[1]=(byte)Math.max(recData[1],score);
				recordStore.setRecord(lvlNum, recData, 0, 2);}
			else
			if((recordStore.getNumRecords() )==(lvlNum - 1)) {//add new record
				System.out.println(recordStore.getNumRecords()  + " = recordStore.getNumRecords() == levelNumber - 1 = " + lvlNum);
				byte[] recData = new byte[2];
				recData[0]=1;
				recData[1]=(byte)score;
				recordStore.addRecord(recData, 0, 2);}
			else //impossible remake record
			throw new IllegalArgumentException("RSGS.setLevelScore trying to add a level when previous was not passed");
			recordStore.closeRecordStore();
		} catch (Exception e) {Main.logln("RSGS.setLevelScore error: "); e.printStackTrace();}
		Main.indent--;
	}

	/**
	 * Prints the bytes of all records back to back on standard output, with no separators.
	 * Main.indent brackets the log lines so nested output is indented.
	 */
	public void showFullData () {
		Main.logln("GameSaver.showFullData()");
		Main.indent++;
		byte[] bt;
		try {
			RecordStore recordStore = RecordStore.openRecordStore(name, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				bt = recordStore.getRecord(i);
				for (int j = 0; j<bt.length; j++){
					System.out.print(bt[j] + "");
				}
			}
			recordStore.closeRecordStore();

		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}finally{
			Main.logln("try{} over");
		}
		Main.indent--;
	}

	/**
	 * Returns the same saver every time for the same name. A new one is created and cached only on
	 * the first request for that name.
	 */
	public static GameSaver getInstance(String name) {
		Object ref = instances.get(name);
		if (ref==null){
			GameSaver saver= new GameSaver(name);
			instances.put(name,saver);
			return saver;
		}
		return (GameSaver)ref;
	}
}
