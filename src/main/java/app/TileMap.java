package app;

import javax.microedition.lcdui.game.TiledLayer;

public final class TileMap{
	private GameState game;
  public TiledLayer tileMap;
  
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
        tileMap.setCell (j,i,n);
      }
    }
  }
}
