/*
 * Plays the game with key presses and direct tick() calls, so each test decides when the game
 * advances. Speed 0 keeps the balls still, and tests place them by hand. Helpers cut a column,
 * count uncovered cells and clear a level. The tests cover uncovering and scoring, lives and game
 * over, bonus and bait, pause, saving the next level, and the download prompt after level 5.
 */
package app;

import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 3, 4 and 11: a new game from Start, its rules from level 1 to 5, and the download prompt. */
public class GameTest {
	/** Start on the main menu, with no saved progress: a new game at level 1. Its timer is stopped. */
	private static GameState play() throws Exception {
		Phone.start();
		Phone.press(Phone.SELECT);
		GameState game = (GameState) Phone.waitFor(GameState.class);
		// Cancelling the timer leaves only the test's ticks; speed 0 keeps ballSteps under 100,
		// and this first tick runs startLevel.
		game.hideNotify();
		Settings.speed = 0;
		game.tick();
		return game;
	}

	/** Steers the cutter from the top frame at the column down to the bottom frame. */
	private static void cut(GameState game, int col) throws Exception {
		game.cutter.col = col;
		game.cutter.row = -1;
		Phone.press(Phone.DOWN);
		// tileRows + 1 ticks carry the cutter from row -1 through every row to the bottom frame,
		// where closeCut runs.
		for (int i = 0; i <= TileMap.tileRows; i++) {
			game.tick();
		}
	}

	private static int uncovered(GameState game) {
		int n = 0;
		for (int row = 0; row < TileMap.tileRows; row++) {
			for (int col = 0; col < TileMap.tileCols; col++) {
				n += game.board.cells[row][col] == 0 ? 1 : 0;
			}
		}
		return n;
	}

	/** Uncovers all but the last columns, where the balls are, and cuts past the clearing share. */
	private static void clear(GameState game) throws Exception {
		// The first 80% of the columns are uncovered; for example, 80 columns would give last =
		// 64.
		int last = TileMap.tileCols * GameState.CLEAR_SHARE / 100;
		for (int col = 0; col < last; col++) {
			for (int row = 0; row < TileMap.tileRows; row++) {
				game.board.setCell(col, row, 0);
			}
		}
		for (int i = 0; i < game.balls.length; i++) {
			// The balls go to column tileCols - 2, right of the cut at last + 1, so everything
			// left of the cut, column last included, has no ball and is uncovered.
			game.balls[i].posX = (TileMap.tileCols - 2) * 4;
		}
		cut(game, last + 1);
		assertTrue(GameState.levelCleared);
		// 30 ticks, MESSAGE_TICKS, let the message run out, so nextLevel runs on the last one.
		for (int i = 0; i < 30; i++) {
			game.tick();
		}
	}

	@Test
	public void startShowsARunningLevelOne() throws Exception {
		Phone.start();
		Phone.press(Phone.SELECT);
		GameState game = (GameState) Phone.waitFor(GameState.class);
		assertEquals(1, GameState.level);
		assertEquals(5, Settings.lives);
		assertEquals(2, game.balls.length);
		int x = game.balls[0].posX;
		Thread.sleep(500);
		assertTrue(x != game.balls[0].posX);
	}

	@Test
	public void aClosedCutUncoversTheAreaWithNoBall() throws Exception {
		GameState game = play();
		cut(game, 2);
		// Columns 0 and 1 hold no ball, so they and the trail column, 3 columns of tileRows cells,
		// are uncovered at a point each.
		assertEquals(3 * TileMap.tileRows, uncovered(game));
		assertEquals(3 * TileMap.tileRows, Settings.score);
		assertEquals(0, game.board.cells[0][1]);
		assertEquals(1, game.board.cells[0][3]);
		assertEquals(TileMap.tileRows, game.cutter.row);
		assertNull(game.cutter.cutStart);
	}

	@Test
	public void aBallOnTheTrailCostsALifeAndTheLastEndsTheGame() throws Exception {
		GameState game = play();
		Settings.lives = 2;
		SelectionState ball = game.balls[0];
		for (int lives = 1; lives >= 0; lives--) {
			// The ball waits at column 40 while 5 ticks take the cutter down column 10 to row 4,
			// leaving trail above it.
			ball.posX = 40 * 4;
			game.cutter.col = 10;
			game.cutter.row = -1;
			Phone.press(Phone.DOWN);
			for (int i = 0; i < 5; i++) {
				game.tick();
			}
			assertEquals(2, game.board.cells[2][10]);
			// Heading up and left from column 11, row 3, one tick at speed 100 moves the ball to
			// column 10, row 2, onto the trail.
			ball.posX = 11 * 4;
			ball.posY = 3 * 4;
			ball.isLeft = true;
			ball.isTop = true;
			Settings.speed = 100;
			game.tick();
			Settings.speed = 0;
			assertEquals(lives, Settings.lives);
			// loseLife covers the trail again and puts the cutter back on the frame at row -1,
			// where the cut began.
			assertEquals(1, game.board.cells[2][10]);
			assertEquals(-1, game.cutter.row);
		}
		assertTrue(GameState.gameOver);
		for (int i = 0; i < 30; i++) {
			game.tick();
		}
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void aBonusAddsToBonusAndScoreAndABaitCostsALife() throws Exception {
		GameState game = play();
		// The bonus at column 1 is left of the cut, so closeCut uncovers it and adds BONUS_POINTS
		// to both bonus and score.
		game.effects.active = new int[] {1, 5};
		PowerUp.type = PowerUp.BONUS;
		cut(game, 2);
		assertEquals(GameState.BONUS_POINTS, Settings.bonus);
		assertEquals(3 * TileMap.tileRows + GameState.BONUS_POINTS, Settings.score);
		assertNull(game.effects.active);
		assertEquals(5, Settings.lives);

		// The bait at column 3 lies between the uncovered column 2 and the cut at column 4, so
		// that cut uncovers it and costs a life but adds no bonus.
		game.effects.active = new int[] {3, 5};
		PowerUp.type = PowerUp.BAIT;
		cut(game, 4);
		assertEquals(4, Settings.lives);
		assertEquals(GameState.BONUS_POINTS, Settings.bonus);
	}

	@Test
	public void pauseStopsTheBalls() throws Exception {
		GameState game = play();
		Settings.speed = 100;
		// The right soft key toggles paused; a paused tick returns before the balls move, and
		// after the second press one tick at speed 100 moves them.
		Phone.press(Phone.RIGHT_SOFT);
		int x = game.balls[0].posX;
		game.tick();
		assertEquals(x, game.balls[0].posX);
		Phone.press(Phone.RIGHT_SOFT);
		game.tick();
		assertTrue(x != game.balls[0].posX);
	}

	@Test
	public void aClearedLevelLoadsTheNextAndSavesIt() throws Exception {
		GameState game = play();
		clear(game);
		// clear already ran nextLevel; this tick's startLevel loads level 2 with three balls.
		game.tick();
		assertEquals(2, GameState.level);
		assertEquals(3, game.balls.length);
		assertEquals(0, uncovered(game));
		// Zeroing the level first shows that prepare read level 2 back from the record store.
		GameScreen.level = 0;
		GameScreen.prepare();
		assertEquals(2, GameScreen.level);
		assertEquals(Settings.score, GameScreen.score);
	}

	@Test
	public void levelFiveClearedShowsTheDownloadPrompt() throws Exception {
		GameState game = play();
		// With level 5, nextLevel shows the download prompt and does not go to a level 6.
		GameState.level = 5;
		clear(game);
		Phone.waitFor(DownloadPrompt.class);
		Phone.press(Phone.LEFT_SOFT);
		assertTrue(Phone.printed("http://appwall.example/"));
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor(MenuCanvas.class);
	}
}
