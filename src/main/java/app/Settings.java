package app;

/**
 * Score, lives and speed of the game in play, set by the menus that start a level and read by
 * GameState.
 */
public final class Settings {
	public static int score;
	/** The score as shown; it counts up to score. */
	public static int displayedScore;
	/** What the current level has added to score. */
	public static int levelScore;
	public static int bonus;
	public static int lives;
	/** How fast the killer balls move: 65 at level 1 up to 85 at level 5. */
	public static int speed;
}
