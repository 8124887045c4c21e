package com.valtato.coldarms.tools;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * TextField is a Tool class. Class get parameters as string, length and font and return array of string.
 * String is large need to divide by strings what have selected length.
 * TextField class return new string arrays divided in size narrow.
 
 */
 
public class TextField {

		// Helper method
	public static String[] getTextRows(String txt, Font font, int width) {

        // Greedy wrap on single spaces. Words are never split, so a word wider than width gets a
        // row of its own. A run of spaces yields empty tokens, and empty text returns an empty
        // array.
        char separator = ' ';

        Vector textItems = new Vector();
        StringBuffer currentLine = new StringBuffer();
        String item;
        int currentLineWidth = 0;
        int startIndex = 0;
        int endIndex = txt.indexOf(separator);
        // text without spaces is a single token
        if (endIndex == -1) endIndex = txt.length();

        int textItemWidth = 0, spaceWidth = font.stringWidth(" ");

        // endIndex is never -1 here, because -1 is replaced by the text length. The loop ends only
        // at the break below.
        while (endIndex != -1) {
            item = txt.substring(startIndex, endIndex);
            textItemWidth = font.stringWidth(item);
            // The joining space is counted only when the row already holds a word. For example,
            // with width 100 and a space of 5, words of 40 and 50 total 95 and share a row. A
            // following word of 10 would bring it to 110, so that word starts a new row of width
            // 10.
            currentLineWidth += textItemWidth;
            if (currentLine.length()>0)
                currentLineWidth += spaceWidth;
            // The non-empty check keeps an over-wide first word on its row instead of emitting an
            // empty row before it.
            if (currentLine.length()>0 && currentLineWidth > width) {
                // Start new line
                textItems.addElement(currentLine.toString());
                currentLine.setLength(0);
                currentLine.append(item);
                currentLineWidth = textItemWidth;
            } else {
                // Keep working on the same line
                if (currentLine.length()>0)
                    currentLine.append(separator);
                currentLine.append(item);
            }
            if (endIndex == txt.length()) break;
            startIndex = endIndex + 1;
            endIndex = txt.indexOf(separator, startIndex);
            if (endIndex == -1) endIndex = txt.length();
        }

        if (currentLine.length()>0)
            textItems.addElement(currentLine.toString());

        String result[] = new String[textItems.size()];
        textItems.copyInto(result);

        return result;
    }
	
	
	/**
	 * Same wrap as getTextRows, except that CR and LF characters are removed from each token, and
	 * a token that held one begins a new row.
	 */
	public static String[] getTextRow(String txt, Font font, int width) {

        char separator = ' ';

        Vector textItems = new Vector();
        StringBuffer currentLine = new StringBuffer();
        String item;
        int currentLineWidth = 0;
        int startIndex = 0;
        int endIndex = txt.indexOf(separator);
        // text without spaces is a single token
        if (endIndex == -1) endIndex = txt.length();

        int textItemWidth = 0, spaceWidth = font.stringWidth(" ");

        while (endIndex != -1) {
            item = txt.substring(startIndex, endIndex);
			// strip line breaks; a line break forces a new row
			String itemStr = "";
			boolean red_str = false;
			for(int i = 0; i < item.length(); i++) {
				if(item.charAt(i) == 13 || item.charAt(i) == 10) { red_str = true; }
				else itemStr += item.charAt(i);
				}
			item = itemStr;
            textItemWidth = font.stringWidth(item);
            currentLineWidth += textItemWidth;
            if (currentLine.length()>0)
                currentLineWidth += spaceWidth;
            // && binds tighter than ||, so a line break forces a new row even when the width would
            // fit. If the row is still empty at that point, an empty row is emitted, which gives a
            // blank line.
            if (currentLine.length()>0 && currentLineWidth > width || red_str) {
                // Start new line
                textItems.addElement(currentLine.toString());
                currentLine.setLength(0);
                currentLine.append(item);
                currentLineWidth = textItemWidth;
            } else {
                // Keep working on the same line
                if (currentLine.length()>0)
                    currentLine.append(separator);
                currentLine.append(item);
            }
            if (endIndex == txt.length()) break;
            startIndex = endIndex + 1;
            endIndex = txt.indexOf(separator, startIndex);
            if (endIndex == -1) endIndex = txt.length();
        }

        if (currentLine.length()>0)
            textItems.addElement(currentLine.toString());

        String result[] = new String[textItems.size()];
        textItems.copyInto(result);

        return result;
    }
}
