/*
 * Tests Button's hit test and listener calls, and ToggleButton's colours. Each button is a blank
 * 20x20 image placed at (10, 10), so it covers x and y from 10 to 30 with both edges included.
 * Count records how many times each callback fires.
 */
package com.valtato.coldarms.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtato.coldarms.Phone;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ButtonTest {

	static class Count implements Button.ButtonListener {
		int pressed, released;

		public void buttonPressed() {
			pressed++;
		}

		public void buttonReleased() {
			released++;
		}
	}

	@BeforeClass
	public static void launch() {
		Phone.start();
	}

	static Button button(Count count) {
		Button button = new Button(Image.createImage(20, 20), count);
		button.setPosition(10, 10);
		return button;
	}

	@Test
	public void aPressAndReleaseOnTheButtonFireBoth() {
		Count count = new Count();
		Button button = button(count);
		// One pixel past the right edge, at x = 31, misses.
		assertFalse(button.pointerPressed(31, 20));
		assertTrue("the edge counts", button.pointerPressed(30, 30));
		// The release lands on the opposite corner, which still lies inside the button.
		assertTrue(button.pointerReleased(10, 10));
		assertEquals(1, count.pressed);
		assertEquals(1, count.released);
	}

	@Test
	public void aReleaseOffTheButtonOrAfterDisableFiresNothing() {
		Count count = new Count();
		Button button = button(count);
		button.pointerPressed(15, 15);
		// Releasing off the button fires nothing and drops the press, so the release inside that
		// follows also fails.
		assertFalse(button.pointerReleased(40, 15));
		assertFalse("the press was dropped", button.pointerReleased(15, 15));
		button.pointerPressed(15, 15);
		// Disabling between press and release cancels the release. Hiding the button also blocks a
		// press even though it is enabled.
		button.disable();
		assertFalse(button.pointerReleased(15, 15));
		assertFalse(button.pointerPressed(15, 15));
		button.enable();
		button.setVisible(false);
		assertFalse(button.pointerPressed(15, 15));
		// The two presses at 724 and 727 both reached the listener; neither release did.
		assertEquals(2, count.pressed);
		assertEquals(0, count.released);
	}

	@Test
	public void toggleButtonShowsGreyWhenDisabledAndYellowWhenEnabled() {
		ToggleButton button = new ToggleButton(new Count());
		button.disable();
		assertEquals(0x909090, colour(button));
		button.enable();
		assertEquals(0xFFE000, colour(button));
	}

	static int colour(Button button) {
		// Paints the button at (0, 0) and reads one pixel inside it. The mask drops the alpha byte
		// so the result compares with a plain RGB value.
		Image image = Image.createImage(40, 40);
		button.setPosition(0, 0);
		button.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, 15, 15, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}
}
