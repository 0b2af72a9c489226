package app;

/**
 * The lives and score that Continue starts from, read with the saved progress (GameScreen).
 */
public final class SavedGame {
	public static int lives;
	public static int score;
}
