/*
 * Checks how ALM places 40x40 sprites against the anchors and grid cells of a 240x360 area, and
 * that it refuses bad anchors.
 */
package com.valtato.coldarms.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valtato.coldarms.Phone;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class ALMTest {

	@BeforeClass
	public static void launch() {
		Phone.start();
		// 360 leaves room for the 40-px banner strip below the 400-px screen.
		ALM.setDisplaySize(240, 360);
	}

	static Sprite square() {
		return new Sprite(Image.createImage(40, 40));
	}

	static void assertAt(int x, int y, Layer layer) {
		assertEquals(x, layer.getX());
		assertEquals(y, layer.getY());
	}

	@Test
	public void cornerAnchorsStackAwayFromTheirCorner() {
		ALM alm = new ALM();
		Sprite a = square(), b = square(), c = square(), d = square(), e = square();
		alm.append(a, ALM.ANCHOR_TOP_LEFT);
		alm.append(b, ALM.ANCHOR_TOP_LEFT);
		alm.insert(c, 0, ALM.ANCHOR_TOP_RIGHT | ALM.ORIENTATION_VERTICAL);
		alm.insert(d, 0, ALM.ANCHOR_TOP_RIGHT | ALM.ORIENTATION_VERTICAL);
		alm.append(e, ALM.ANCHOR_BOTTOM_LEFT);
		// Each layer keeps a 2-px margin from the edge and from its neighbour. b sits at 2 + 40 +
		// 2 = 44, c at 240 - 2 - 40 = 198, and e at 360 - 2 - 40 = 318. The vertical flag stacks d
		// under c.
		assertAt(2, 2, a);
		assertAt(44, 2, b);
		assertAt(198, 2, c);
		assertAt(198, 44, d);
		assertAt(2, 318, e);
		// d was inserted at index 0 last, so it comes first.
		assertEquals(d, alm.getLayerAt(0));
		assertEquals(5, alm.getSize());
	}

	@Test
	public void gridCellsCentreOrAnchorTheirLayers() {
		ALM alm = new ALM();
		Sprite a = square(), b = square(), c = square();
		alm.initGrid(3, 5);
		alm.insertToGrid(a, 1, 4, 0);
		// Three columns of 80 and five rows of 72. Cell (1, 4) is centred on (120, 324), so the
		// 40-px square's corner is at (100, 304).
		assertAt(100, 304, a);
		alm.addToGrid(b, 0);
		// addToGrid with 0 fills cell (0, 0), centred on (40, 36).
		assertAt(20, 16, b);
		alm.initGrid(3, 3, 40, 40, 5, 5);
		alm.insertToGrid(c, 2, 1, 0, ALM.ANCHOR_BOTTOM_RIGHT);
		assertAt(193, 186, c);
	}

	@Test
	public void aWrongAnchorIsRefusedAndTheLayerNotAdded() {
		ALM alm = new ALM();
		int[] wrong = { -1, ALM.ANCHOR_CENTER_OF_AREA, 3 };
		for (int i = 0; i < wrong.length; i++) {
			try {
				alm.append(square(), wrong[i]);
				fail("anchor " + wrong[i]);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			ALM.positionLayer(square(), ALM.ANCHOR_TOP_LEFT | ALM.ORIENTATION_VERTICAL);
			fail("a cell takes no orientation");
		} catch (IllegalArgumentException expected) {
		}
		// None of the refused appends added a layer.
		assertEquals(0, alm.getSize());
	}
}
