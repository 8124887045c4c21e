/*
 * Tests how TextField splits text into rows of at most a given pixel width, using a small italic
 * system font.
 */
package com.valtato.coldarms.tools;

import static org.junit.Assert.assertArrayEquals;

import com.valtato.coldarms.Phone;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextFieldTest {

	static Font font;

	@BeforeClass
	public static void launch() {
		Phone.start();
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
	}

	@Test
	public void rowsFillTheWidthCountingTheSpaceBetweenWords() {
		// The exact width of "aa bb", space included, fits both words on one row. One pixel less
		// puts each word on its own row.
		int width = font.stringWidth("aa bb");
		assertArrayEquals(new String[] { "aa bb", "cc" },
				TextField.getTextRows("aa bb cc", font, width));
		assertArrayEquals(new String[] { "aa", "bb", "cc" },
				TextField.getTextRows("aa bb cc", font, width - 1));
	}

	@Test
	public void anOverWideWordGetsARowOfItsOwn() {
		assertArrayEquals(new String[] { "a", "overwide", "b" },
				TextField.getTextRows("a overwide b", font, font.stringWidth("a b")));
		// When the width is 1, no word fits, so each word gets a row alone. Empty text gives no
		// rows at all.
		assertArrayEquals(new String[] { "overwide", "a" },
				TextField.getTextRows("overwide a", font, 1));
		assertArrayEquals(new String[0], TextField.getTextRows("", font, 100));
	}

	@Test
	public void onlyGetTextRowBreaksAtAWordHoldingALineBreak() {
		// getTextRow ends a row at each word holding " \n" and drops the break. A word "one\ntwo"
		// gives an empty row, then the word with its line break taken out. getTextRows keeps the
		// line break as plain text on one row.
		assertArrayEquals(new String[] { "one two", "three" },
				TextField.getTextRow("one two \nthree \n", font, 2500));
		assertArrayEquals(new String[] { "", "onetwo" },
				TextField.getTextRow("one\ntwo", font, 2500));
		assertArrayEquals(new String[] { "one two \nthree" },
				TextField.getTextRows("one two \nthree", font, 2500));
	}
}
