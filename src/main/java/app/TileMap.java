package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public final class TileMap{
	private GameState game;
  public TiledLayer tileMap;
  /**
   * The cover's cells by row and column: 1 covered, 0 uncovered, 2 the cutter's trail. Null until
   * loadLevel.
   */
  public int[][] cells;
  
  /**
   * These fields are static, so the most recently built TileMap sets them for every user.
   */
  public static int tileRows;
  public static int tileCols;
  
  public TileMap (GameState game){
    
	this.game = game;
    // Cells are 4x4 pixels, leaving an 8-pixel margin plus the header. With width 320: (320 - 8) /
    // 4 = 78 columns.
    tileRows = (game.getHeight () - (8 + GameState.headerHeight)) / 4;
    tileCols = (game.getWidth () - 8) / 4;
    tileMap = new TiledLayer (tileCols, tileRows , Assets.tileImage, 4, 4);
    fillTiles(1);
  }
   
  /**
   * Sets every cell to tile index n. In a TiledLayer, 0 means an empty cell.
   */
  public final void fillTiles(int n){
    for (int i=0; i<tileRows; i++){
      for (int j=0; j<tileCols; j++){
        setCell (j,i,n);
      }
    }
  }

  public final void setCell(int col, int row, int n){
    if (cells != null)
      cells[row][col] = n;
    tileMap.setCell (col,row,n);
  }

  /**
   * Covers the whole grid and loads the picture of the level at a zero-based index under it.
   */
  public final void loadLevel(int index){
    cells = new int[tileRows][tileCols];
    fillTiles(1);
    try {
      game.scene.target = MenuCanvas.scaleImage (Image.createImage ("/level" + (index + 1) + ".png"), tileCols * 4, tileRows * 4);
    }
    catch (Exception e) {
      System.out.println("Exception in loadLevel=" + e);
    }
  }
}
