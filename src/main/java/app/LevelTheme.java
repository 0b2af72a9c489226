package app;

import javax.microedition.lcdui.Image;

/**
 * The level's look: a flag for the level whose picture is in play, and that picture (target),
 * which TileMap.loadLevel loads under the cover.
 */
public final class LevelTheme {
	public static boolean level1;
	public static boolean level2;
	public static boolean level3;
	public static boolean level4;
	public static boolean level5;
	public Image target;
}
