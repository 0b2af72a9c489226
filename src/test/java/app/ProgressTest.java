/*
 * Checks that progress saved in one run is read back after a second Phone.start, on the Score
 * screen and through the resume menu's entries. Each test begins with startSaved, which saves,
 * zeroes the static fields holding the progress and starts again, so any non-zero value seen
 * afterwards must come from the store. The tests share static state and one storage folder.
 */
package app;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 5 and 6: the saved progress, the Score screen and the resume menu. */
public class ProgressTest {
	@BeforeClass
	public static void storeInANewFolder() throws Exception {
		// Deleting the temp file and making a directory under its unique name gives an empty
		// folder, set as user.home once before any test.
		File home = File.createTempFile("phone", "");
		home.delete();
		home.mkdirs();
		System.setProperty("user.home", home.getPath());
	}

	/** A game that cleared level 2 with 4 lives left and 120 points, 50 of them bonus; then a new start. */
	private static MenuCanvas startSaved() throws Exception {
		MenuCanvas menu = Phone.start("--rms", "file");
		Settings.lives = 4;
		menu.gameView.save(3, 120, 50);
		// Zeroing these before the second start means the later asserts cannot pass on values left
		// over in memory.
		GameScreen.level = 0;
		GameScreen.score = 0;
		GameScreen.bonus = 0;
		SavedGame.lives = 0;
		return Phone.start("--rms", "file");
	}

	@Test
	public void scoreShowsTheSavedProgressAfterANewStart() throws Exception {
		startSaved();
		Phone.press(Phone.DOWN, Phone.SELECT);
		Phone.waitFor(GameScreen.class);
		assertEquals(3, GameScreen.level);
		assertEquals(120, GameScreen.score);
		assertEquals(50, GameScreen.bonus);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void continueStartsTheSavedLevelWithItsLivesAndScore() throws Exception {
		startSaved();
		Phone.press(Phone.SELECT);
		GameMenu resume = (GameMenu) Phone.waitFor(GameMenu.class);
		assertEquals(0, resume.selected);
		Phone.press(Phone.UP);
		// UP from the first of three entries wraps to the last, index 2.
		assertEquals(2, resume.selected);
		Phone.press(Phone.DOWN);
		assertEquals(0, resume.selected);
		Phone.press(Phone.SELECT);
		GameState game = (GameState) Phone.waitFor(GameState.class);
		assertEquals(3, GameState.level);
		assertEquals(4, Settings.lives);
		assertEquals(120, Settings.score);
		assertEquals(75, Settings.speed);
		assertEquals(4, game.balls.length);
	}

	@Test
	public void newGameStartsLevelOneAndResetsTheProgress() throws Exception {
		startSaved();
		Phone.press(Phone.SELECT);
		Phone.waitFor(GameMenu.class);
		Phone.press(Phone.DOWN, Phone.SELECT);
		Phone.waitFor(GameState.class);
		assertEquals(1, GameState.level);
		assertEquals(5, Settings.lives);
		assertEquals(0, Settings.score);
		GameScreen.prepare();
		assertEquals(1, GameScreen.level);
		assertEquals(0, GameScreen.score);
	}

	@Test
	public void backReturnsToTheMenuAndAnotherSizeShowsTheNotice() throws Exception {
		startSaved();
		Phone.press(Phone.SELECT);
		GameMenu resume = (GameMenu) Phone.waitFor(GameMenu.class);
		Phone.resize(240, 320);
		// At a size other than 320 by 240 the menu shows a white notice.
		assertEquals(0xffffff, Phone.pixel(resume, 120, 160));
		Phone.press(Phone.DOWN, Phone.SELECT);
		// While the notice is up, DOWN and SELECT leave the same screen current.
		assertSame(resume, Phone.current());
		Phone.resize(320, 240);
		Phone.press(Phone.UP, Phone.SELECT);
		Phone.waitFor(MenuCanvas.class);
	}
}
