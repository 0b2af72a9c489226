/*
 * Loads every image that the menus and the game draw into static fields, so other classes read
 * them through the class and not through an instance.
 */
package app;

import javax.microedition.lcdui.Image;

/**
 * The images that the menus and the game draw, loaded once by the splash.
 */
public final class Assets {
	public static Image background;
	public static Image backgroundImage;
	public static Image titleImage;
	public static Image itemImage;
	public static Image selectedItemImage;
	public static Image highlightImage;
	public static Image button;
	public static Image buttonNormal;
	public static Image buttonSelected;
	public static Image panel;
	public static Image icon1;
	public static Image icon2;
	/** Two 4x4 tiles for TileMap: 1 the cover, 2 the cutter's trail. */
	public static Image tileImage;

	/**
	 * The constructor writes static fields, so each new instance loads every image again and
	 * replaces the earlier ones.
	 */
	public Assets() {
		// All loads share one try, so the first image that fails to load stops the rest: the
		// fields after it are not set, and the failure is only printed.
		try {
			background = Image.createImage("/background.png");
			backgroundImage = Image.createImage("/menu_background.png");
			titleImage = Image.createImage("/title.png");
			itemImage = Image.createImage("/item.png");
			selectedItemImage = Image.createImage("/item_selected.png");
			highlightImage = Image.createImage("/item_highlight.png");
			button = Image.createImage("/button.png");
			buttonNormal = Image.createImage("/button_normal.png");
			buttonSelected = Image.createImage("/button_selected.png");
			panel = Image.createImage("/panel.png");
			icon1 = Image.createImage("/icon1.png");
			icon2 = Image.createImage("/icon2.png");
			tileImage = Image.createImage("/tiles.png");
		}
		catch (Exception e) {
			System.out.println("Exception in Assets=" + e);
		}
	}
}
