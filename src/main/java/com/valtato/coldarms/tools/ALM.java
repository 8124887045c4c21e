package com.valtato.coldarms.tools;

import com.valtato.coldarms.Main;

import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

/**
 * LayerManager that places each layer by anchor, either stacked from a display corner or inside a
 * cell of an even grid. A position is computed once, when the layer is added, from the static
 * display size.
 */
public class ALM extends LayerManager {

	/**
     * anchor for top left position of the layer in this view
     */
	public final static int ANCHOR_TOP_LEFT = 1;

	public final static int ANCHOR_TOP_RIGHT = 2;

	public final static int ANCHOR_BOTTOM_RIGHT = 4;

	public final static int ANCHOR_BOTTOM_LEFT = 8;

	public final static int ANCHOR_CENTER_OF_AREA = 16;

	public final static int ORIENTATION_HORIZONTAL = 0;

	public final static int ORIENTATION_VERTICAL = 1024;

	/**
     * the display height on which this view will be drawn
     */
  private static int displayHeight = 240;
	/**
     * the display width on which this view will be drawn
     */
  private static int displayWidth = 400;

  /**
   * The size is shared by every ALM. Call this before initGrid and before adding layers, because
   * cell sizes and corner positions are computed at those points and never recalculated.
   */
  public final static void setDisplaySize(int width, int height) {
    Main.logln("GuiLayerManager.setGameSize( " + width + " " +
               height + " )");
    ALM.setDisplayWidth(width);
    ALM.setDisplayHeight(height);
  }

  /**
   * set height of the display on which this view shall be drawn
   *
   * @param h height of the display on which this view shall be drawn
   */
  private static void setDisplayHeight(int h) {
    displayHeight = h;
  }

  /**
   * Width of the display on which this view shall be drawn
   *
   * @param w Width of the display on which this view shall be drawn
   */
  private static void setDisplayWidth(int w) {
    displayWidth = w;
  }


  /**
   * returns the global height assigned to all <code>ALM</code> elements
   *
   * @return returns the global height assigned to all <code>ALM</code> elements
   */
  protected static int getDisplayHeight() {
    return displayHeight;
  }

  /**
   * returns the global width assigned to all <code>ALM</code> elements
   *
   * @return returns the global width assigned to all  <code>ALM</code> elements
   */
  protected static int getDisplayWidth() {
    return displayWidth;
  }

  /**
   * Running offsets per corner and direction. Each append to an anchor grows its offset by the
   * layer size plus spacing, so layers stack away from the corner. The offsets are never reset.
   */
  private int bottomleft_indent_v = 0;

  private int bottomright_indent_v = 0;

  private int topleft_indent_v = 0;

  private int topright_indent_v = 0;

  private int bottomleft_indent_h = 0;

  private int bottomright_indent_h = 0;

  private int topleft_indent_h = 0;

  private int topright_indent_h = 0;
  
  private int spacingBetweenButtons = 2;

  private int gridColumns;
  private int gridRows;
  private int gridCellHeight;
  private int gridCellWidth;
  private int leftGridIndent = 0;
  private int rightGridIndent = 0;
  private int topGridIndent = 0;
  private int bottomGridIndent = 0;
  private Layer[][] grid;

  /**
   * HELPER METHOD<br>
   * inserts the supplied layer at the given index of the LayerManager and
   * positions it with the specified anchor in the first free grid cell
   *
   * @param layer
   * @param index
   * @param anchor
   */
  public void addToGrid(Layer layer, int index, int anchor){
    // Takes the first empty cell in row-major order. If every cell is taken, or initGrid was never
    // called and gridRows is 0, the layer is neither inserted nor positioned.
    loop:
    for(int r = 0; r < gridRows; r++){
      for(int c = 0; c < gridColumns; c++){
        if ( grid[r][c] == null ) {
          grid[r][c] = layer;
          super.insert(layer, index);
          positionLayer(layer, anchor,
              leftGridIndent + c * getGridCellWidth(),
              topGridIndent + r * getGridCellHeight(), getGridCellWidth(),
              getGridCellHeight());
          break loop;
        }
      }
    }
  }

  /**
   * Same as the anchored version, except the layer is always centered in its cell.
   */
  public void addToGrid(Layer layer, int index) {
    loop:
    for (int r = 0; r < gridRows; r++) {
      for (int c = 0; c < gridColumns; c++) {
        if ( grid[r][c] == null ) {
          grid[r][c] = layer;
          super.insert(layer, index);
          positionLayer(layer, ALM.ANCHOR_CENTER_OF_AREA,
                        leftGridIndent + c * getGridCellWidth(),
                        topGridIndent + r * getGridCellHeight(), getGridCellWidth(),
                        getGridCellHeight());
          break loop;
        }
      }
    }
  }

  /**
   * HELPER METHOD<br>
   * adds the supplied layer to the bottom / top of the LayerManager and
   * positions it in the specified anchor of this ALM
   *
   * @param layer
   * @param anchor
   */
  public final void append(Layer layer, int anchor) {
    // Positioning runs first, so a bad anchor throws before the layer reaches the manager.
    this.positionLayerInThisAlm(layer, anchor);
    super.append(layer);
  }

  /**
   * Create constraints for an even gridlayout.
   *
   * @param gridColumns number of columns
   * @param gridRows    number of rows
   */
  public final void initGrid(int gridColumns, int gridRows)
  {
    // A new grid forgets all earlier cell assignments. Layers already added stay in the manager at
    // their old positions.
    grid = new Layer[gridRows][gridColumns];
    this.gridColumns = gridColumns;
    this.gridRows = gridRows;

    this.topGridIndent = 0;
    this.bottomGridIndent = 0;
    this.leftGridIndent = 0;
    this.rightGridIndent = 0;
    calculateGridParameters();
  }

  /**
   * Create constraints for an even gridlayout which doesn't fill the whole
   * vieport.<br>
   * The parameters left, right, top and bottom describe in pixels an indent
   * from the viewport edge.
   *
   * @param gridColumns number of columns
   * @param gridRows    number of rows
   * @param top         indent from the top viewport edge
   * @param bottom      indent from the bottom viewport edge
   * @param left        indent from the left viewport edge
   * @param right       indent from the right viewport edge
   */
  public final void initGrid(int gridColumns, int gridRows, int top, int bottom,
                             int left, int right)
  {
    Main.logln("ALM.initGrid( " + gridColumns + ", " + gridRows + ", " +
               top + ", " + bottom + ", " + left + ", " + right + ")");
    grid = new Layer[gridRows][gridColumns];
    this.gridColumns = gridColumns;
    this.gridRows = gridRows;

    this.topGridIndent = top;
    this.bottomGridIndent = bottom;
    this.leftGridIndent = left;
    this.rightGridIndent = right;
    calculateGridParameters();
  }

  public final void insert(Layer layer, int toIndex, int anchor) {
    this.positionLayerInThisAlm(layer, anchor);
    super.insert(layer, toIndex);
  }

  /**
   * Adds the layer to the specified column and row.<br>
   * Make shure you have successfully called {@link
   * #initGrid(int, int)} before.
   *
   * @param layer   the layer
   * @param column  the layout's columnconstraint
   * @param row     the layout's rowconstraint
   * @param toIndex index in the LayerManager
   * @param anchor  anchor point of the layer used for positioning
   */
  public final void insertToGrid(Layer layer, int column, int row, int toIndex, int anchor) {
    // Overwrites the cell without checking it, and a layer already there stays in the manager.
    // Throws NullPointerException before initGrid and ArrayIndexOutOfBoundsException for a row or
    // column outside the grid.
    grid[row][column] = layer;
    super.insert(layer, toIndex);
    positionLayer(layer, anchor,
                  leftGridIndent + column * getGridCellWidth(),
                  topGridIndent + row * getGridCellHeight(), getGridCellWidth(),
                  getGridCellHeight());
  }

  /**
   * Adds the layer to the specified column and row, centered in the cell.<br>
   * Make shure you have successfully called {@link
   * #initGrid(int, int)} before.
   *
   * @param layer   the layer
   * @param column  the layout's columnconstraint
   * @param row     the layout's rowconstraint
   * @param toIndex index in the LayerManager
   */
  public final void insertToGrid(Layer layer, int column, int row, int toIndex) {
    grid[row][column] = layer;
    super.insert(layer, toIndex);
    positionLayer(layer, ANCHOR_CENTER_OF_AREA,
                  leftGridIndent + column * getGridCellWidth(),
                  topGridIndent + row * getGridCellHeight(), getGridCellWidth(),
                  getGridCellHeight());
  }

  /**
   * recalculates the grid cell width/height based on grid rows/columns and
   * indent parameters
   */
  private final void calculateGridParameters() {
    // Integer division drops the remainder. A width of 400 px with 3 columns gives cells of 133 px
    // and leaves 1 px unused at the right. Zero columns or rows throws ArithmeticException.
    gridCellWidth =
        (getDisplayWidth() - leftGridIndent -
               rightGridIndent) /
        gridColumns;
    // For example, a height of 240 with top and bottom indents of 20 and 4 rows gives cells of 50
    // px.
    gridCellHeight =
        (getDisplayHeight() - topGridIndent -
               bottomGridIndent) /
        gridRows;
  }

  /**
   * returns the height of one single grid cell.<br>
   * Height is calculated by subtracting top and bottom
   * indents and then dividing by number of rows.<br>
   *
   * @return the cell's height
   */
  protected final int getGridCellHeight() {
    return gridCellHeight;
  }

  /**
   * returns the width of one single grid cell.<br>
   * Width is calculated by subtracting left and right
   * indents and then dividing by number of columns.<br>
   *
   * @return the cell's width
   */
  protected final int getGridCellWidth() {
    return gridCellWidth;
  }

  private final void positionLayerInThisAlm(Layer layer, int anchor) {
    // Negative anchors are rejected here. Any other value outside the listed cases falls to the
    // default branch and is rejected there.
    if (anchor < 0) {
      throw new IllegalArgumentException(
          "wrong anchor: must be between 0 and 4");
    }

    switch (anchor) {
      case ANCHOR_TOP_LEFT:
        // With spacing 2, a first layer 30 px wide lands at x 2 and the offset becomes 32. The
        // next layer then lands at x 34.
        layer.setPosition(topleft_indent_h+spacingBetweenButtons,
                          spacingBetweenButtons);
        topleft_indent_h += layer.getWidth() + spacingBetweenButtons;
        break;
      case ANCHOR_TOP_RIGHT:
        layer.setPosition(getDisplayWidth() -
                          layer.getWidth() - topright_indent_h-spacingBetweenButtons,
                          spacingBetweenButtons);
        topright_indent_h += layer.getWidth() + spacingBetweenButtons;
        break;
      case ANCHOR_BOTTOM_RIGHT:
        layer.setPosition(getDisplayWidth() -
                          layer.getWidth() - bottomright_indent_h-spacingBetweenButtons,
                          getDisplayHeight() - layer.getHeight()-spacingBetweenButtons);
        bottomright_indent_h += layer.getWidth() + spacingBetweenButtons;
        break;
      case ANCHOR_BOTTOM_LEFT:
        layer.setPosition(bottomleft_indent_h+spacingBetweenButtons,
                          getDisplayHeight() - layer.getHeight()-spacingBetweenButtons);
        bottomleft_indent_h += layer.getWidth() + spacingBetweenButtons;
        break;
      // Vertical variants combine a corner with ORIENTATION_VERTICAL, for example 1 | 1024 = 1025,
      // and stack up or down instead of sideways. ANCHOR_CENTER_OF_AREA is not handled here and
      // ends in the default throw.
      case ALM.ANCHOR_TOP_LEFT | ALM.ORIENTATION_VERTICAL:
        layer.setPosition(spacingBetweenButtons,
                          topleft_indent_v+spacingBetweenButtons);
        topleft_indent_v += layer.getHeight() + spacingBetweenButtons;
        break;
      case ANCHOR_TOP_RIGHT | ALM.ORIENTATION_VERTICAL:
        layer.setPosition(getDisplayWidth() - layer.getWidth()-spacingBetweenButtons,
                          spacingBetweenButtons+topright_indent_v);
        topright_indent_v += layer.getHeight() + spacingBetweenButtons;
        break;
      case ANCHOR_BOTTOM_RIGHT | ALM.ORIENTATION_VERTICAL:
        layer.setPosition(getDisplayWidth() - layer.getWidth()-spacingBetweenButtons,
                          getDisplayHeight() - layer.getHeight()-spacingBetweenButtons - bottomright_indent_v);
        bottomright_indent_v += layer.getHeight() + spacingBetweenButtons;
        break;
      case ANCHOR_BOTTOM_LEFT | ALM.ORIENTATION_VERTICAL:
        layer.setPosition(spacingBetweenButtons,
                          getDisplayHeight() - layer.getHeight()-spacingBetweenButtons - bottomleft_indent_v);
        bottomleft_indent_v += layer.getHeight() + spacingBetweenButtons;
        break;
      default:
        throw new IllegalArgumentException("wrong anchor: " + anchor);
    }
  } //end private void positionLayerInThisAlm(...)

  /**
   * postions a Layer inside a given viewport rectangle as defined by its
   * parameters.
   *
   * @param layer  the layer whose position is important
   * @param anchor HUD element for positionning the layer in the viewport
   * @param left   pixel offset from left border of viewport
   * @param top    pixel offset from top border of viewport
   * @param width  width of the viewport rectangle
   * @param height height of the viewport rectangle
   */
  public final static void positionLayer(Layer layer, int anchor, int left,
                                         int top,
                                         int width,
                                         int height) {
    // Only the five plain anchor values are accepted here. Values combined with an orientation
    // throw.
    switch (anchor) {
      case ANCHOR_TOP_LEFT:
        layer.setPosition(left, top);
        break;
      case ANCHOR_TOP_RIGHT:
        layer.setPosition(left+
                          width - layer.getWidth(), top);
        break;
      case ANCHOR_BOTTOM_RIGHT:
        layer.setPosition(left+
                          width - layer.getWidth(), top +
                          height - layer.getHeight());
        break;
      case ANCHOR_BOTTOM_LEFT:
        layer.setPosition(left, top +
                          height - layer.getHeight());
        break;
      case ANCHOR_CENTER_OF_AREA:
        // Centering truncates, so a 31 px layer in a 100 px area sits at left + 34. A layer larger
        // than the area gets a negative offset and overhangs on both sides.
        layer.setPosition(left + (width - layer.getWidth()) / 2,
                          top + (height - layer.getHeight()) / 2);
        break;
      default:
        throw new IllegalArgumentException("wrong anchor: " + anchor);
    }
  }

  /**
   * positions a Layer inside the whole display area
   */
  public final static void positionLayer(Layer layer, int anchor) {
    // Uses the display size in effect at the time of the call.
    positionLayer(layer, anchor, 0, 0, getDisplayWidth(), getDisplayHeight());
  }


}
