package app;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

/**
 * The game. The level's picture lies under TileMap's cover, inside a 4-pixel frame of solid
 * ground. The cutter runs on the ground and leaves a trail on covered cells; back on the
 * ground, the trail and every covered area with no killer ball in it are uncovered. A ball on the
 * trail costs a life. RefreshTask drives tick().
 */
public final class GameState extends Canvas {
	/** The share uncovered, in percent, that clears a level. */
	public static final int CLEAR_SHARE = 80;
	/** Ticks that a message stays before the game goes on. */
	private static final int MESSAGE_TICKS = 30;
	/** Ticks from one bonus or bait to the next. */
	private static final int ITEM_TICKS = 150;
	public static final int BONUS_POINTS = 50;

	public static int level = 1;
	public static boolean levelOne;
	public static boolean levelTwo;
	public static boolean levelThree;
	public static boolean levelFour;
	public static boolean levelFive;
	/** Set by the menus: the next tick or paint (re)loads what they cleared and places the balls. */
	public static boolean levelStart;
	public static boolean levelCleared;
	public static boolean gameOver;
	public static boolean paused;
	public static boolean ballOnPaddle;
	/** Ticks left to show what the last bonus or bait (bonusType) did. */
	public static int bonusTime;
	public static int bonusType;
	/** Ticks that the level-cleared or game-over message has stayed. */
	public static int tickCount;
	public static int frameCount;
	/** Lives lost. */
	public static int hitCount;
	/** The room left at the top: 28 with ads, 4 without (MenuCanvas.createMainMenu). */
	public static int screenMode = 4;
	public static int headerHeight;
	/** The grid's size in pixels, and its top left corner on the screen. */
	public static int width;
	public static int height;
	public static int posX;
	public static int posY;
	public static int gameMode;
	public static String userName = "player";
	public static String userPassword = "player123";

	/** The ball that SelectionState places next. */
	public int gameType;
	public TileMap board;
	public PowerUp effects = new PowerUp();
	public LevelTheme scene = new LevelTheme();
	public Cutter cutter = new Cutter();
	public SelectionState[] balls = new SelectionState[0];
	private GameMenu holder;
	private Timer timer;
	private Random random = new Random();
	private int ballSteps;

	public GameState(GameMenu holder) {
		setFullScreenMode(true);
		this.holder = holder;
		headerHeight = screenMode + 16;
		board = new TileMap(this);
		width = TileMap.tileCols * 4;
		height = TileMap.tileRows * 4;
		posX = 4;
		posY = headerHeight + 4;
	}

	public void showNotify() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RefreshTask(this), 60, 60);
		}
	}

	public void hideNotify() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** One level's balls, one more than the level's number, and the cutter on the top frame. */
	private void startLevel() {
		if (board.cells == null) {
			board.loadLevel(level - 1);
		}
		balls = new SelectionState[level + 1];
		for (int i = 0; i < balls.length; i++) {
			gameType = i;
			balls[i] = new SelectionState(this);
		}
		cutter.col = TileMap.tileCols / 2;
		cutter.row = -1;
		cutter.dx = 0;
		cutter.dy = 0;
		cutter.cutStart = null;
		effects.active = null;
		levelStart = false;
	}

	public synchronized void tick() {
		if (levelStart) {
			startLevel();
		}
		if (paused) {
			return;
		}
		if (gameOver || levelCleared) {
			if (++tickCount >= MESSAGE_TICKS) {
				tickCount = 0;
				if (gameOver) {
					holder.menu.createMainMenu();
					holder.menu.splash.midlet.showScreen(holder.menu);
				}
				else {
					nextLevel();
				}
			}
		}
		else {
			moveCutter();
			// A ball moves speed/100 of a cell a tick.
			for (ballSteps += Settings.speed; ballSteps >= 100 && !gameOver; ballSteps -= 100) {
				moveBalls();
			}
			placeItem();
			if (bonusTime > 0) {
				bonusTime--;
			}
			Settings.displayedScore = Math.min(Settings.score, Settings.displayedScore + 5);
		}
		repaint();
	}

	/** The cleared level's next one, saved as the progress; after level 5, the download prompt. */
	private void nextLevel() {
		if (level == 5) {
			holder.menu.splash.midlet.showScreen(holder.menu.downloadPrompt);
			return;
		}
		level++;
		Settings.speed += 5;
		Settings.levelScore = 0;
		levelCleared = false;
		board.cells = null;
		levelStart = true;
		holder.menu.gameView.save(level, Settings.score, Settings.bonus);
	}

	/** The cell's state; the frame round the grid is ground (0). */
	private int cell(int col, int row) {
		if (col < 0 || row < 0 || col >= TileMap.tileCols || row >= TileMap.tileRows) {
			return 0;
		}
		return board.cells[row][col];
	}

	private void moveCutter() {
		int col = cutter.col + cutter.dx;
		int row = cutter.row + cutter.dy;
		if ((cutter.dx == 0 && cutter.dy == 0) || col < -1 || row < -1 || col > TileMap.tileCols || row > TileMap.tileRows) {
			cutter.dx = 0;
			cutter.dy = 0;
			return;
		}
		if (cell(col, row) == 0) {
			cutter.col = col;
			cutter.row = row;
			if (cutter.cutStart != null) {
				closeCut();
			}
			return;
		}
		if (cutter.cutStart == null) {
			cutter.cutStart = new int[] {cutter.col, cutter.row};
		}
		cutter.col = col;
		cutter.row = row;
		board.setCell(col, row, 2);
		for (int i = 0; i < balls.length; i++) {
			if (balls[i].posX / 4 == col && balls[i].posY / 4 == row) {
				loseLife();
				return;
			}
		}
	}

	/** Each ball moves one cell on its diagonal, bouncing off ground; on the trail it costs a life. */
	private void moveBalls() {
		for (int i = 0; i < balls.length; i++) {
			SelectionState b = balls[i];
			int col = b.posX / 4;
			int row = b.posY / 4;
			int dx = b.isLeft ? -1 : 1;
			int dy = b.isTop ? -1 : 1;
			if (cell(col + dx, row) == 0) {
				dx = -dx;
			}
			if (cell(col, row + dy) == 0) {
				dy = -dy;
			}
			if (cell(col + dx, row + dy) == 0) {
				dx = -dx;
				dy = -dy;
			}
			b.isLeft = dx < 0;
			b.isRight = dx > 0;
			b.isTop = dy < 0;
			b.isBottom = dy > 0;
			if (cell(col + dx, row + dy) != 0) {
				b.posX += dx * 4;
				b.posY += dy * 4;
				if (cell(col + dx, row + dy) == 2) {
					loseLife();
					return;
				}
			}
		}
	}

	/** The cut is closed: the trail and every covered area with no ball in it are uncovered. */
	private void closeCut() {
		int cols = TileMap.tileCols;
		int rows = TileMap.tileRows;
		boolean[][] kept = new boolean[rows][cols];
		int[] stack = new int[cols * rows];
		int top = 0;
		for (int i = 0; i < balls.length; i++) {
			int col = balls[i].posX / 4;
			int row = balls[i].posY / 4;
			if (cell(col, row) == 1 && !kept[row][col]) {
				kept[row][col] = true;
				stack[top++] = row * cols + col;
			}
		}
		while (top > 0) {
			int p = stack[--top];
			for (int d = 0; d < 4; d++) {
				int col = p % cols + (d == 0 ? 1 : d == 1 ? -1 : 0);
				int row = p / cols + (d == 2 ? 1 : d == 3 ? -1 : 0);
				if (cell(col, row) == 1 && !kept[row][col]) {
					kept[row][col] = true;
					stack[top++] = row * cols + col;
				}
			}
		}
		int uncovered = 0;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				if (board.cells[row][col] != 0 && !kept[row][col]) {
					board.setCell(col, row, 0);
					uncovered++;
				}
			}
		}
		Settings.score += uncovered;
		Settings.levelScore += uncovered;
		cutter.cutStart = null;
		cutter.dx = 0;
		cutter.dy = 0;
		if (effects.active != null && cell(effects.active[0], effects.active[1]) == 0) {
			effects.active = null;
			bonusType = PowerUp.type;
			bonusTime = MESSAGE_TICKS;
			PowerUp.type = 0;
			if (bonusType == PowerUp.BONUS) {
				PowerUp.count++;
				Settings.bonus += BONUS_POINTS;
				Settings.score += BONUS_POINTS;
			}
			else {
				loseLife();
			}
		}
		if (!gameOver && share() >= CLEAR_SHARE) {
			levelCleared = true;
			tickCount = 0;
			board.fillTiles(0);
		}
	}

	/** The trail is covered again and the cutter goes back to where the cut began. */
	private void loseLife() {
		for (int row = 0; row < TileMap.tileRows; row++) {
			for (int col = 0; col < TileMap.tileCols; col++) {
				if (board.cells[row][col] == 2) {
					board.setCell(col, row, 1);
				}
			}
		}
		if (cutter.cutStart != null) {
			cutter.col = cutter.cutStart[0];
			cutter.row = cutter.cutStart[1];
			cutter.cutStart = null;
		}
		cutter.dx = 0;
		cutter.dy = 0;
		hitCount++;
		if (--Settings.lives <= 0) {
			Settings.lives = 0;
			gameOver = true;
			tickCount = 0;
		}
	}

	/** Every ITEM_TICKS ticks a bonus or a bait is put on a covered cell picked at random. */
	private void placeItem() {
		if (++PowerUp.timer < ITEM_TICKS) {
			return;
		}
		PowerUp.timer = 0;
		int col = random.nextInt(TileMap.tileCols);
		int row = random.nextInt(TileMap.tileRows);
		if (board.cells[row][col] == 1) {
			effects.active = new int[] {col, row};
			PowerUp.type = random.nextInt(2) + 1;
		}
	}

	/** The share of the grid uncovered, in percent. */
	public int share() {
		int uncovered = 0;
		for (int row = 0; row < TileMap.tileRows; row++) {
			for (int col = 0; col < TileMap.tileCols; col++) {
				if (board.cells[row][col] == 0) {
					uncovered++;
				}
			}
		}
		return uncovered * 100 / (TileMap.tileRows * TileMap.tileCols);
	}

	public synchronized void keyPressed(int keyCode) {
		if (keyCode == -7) {
			paused = !paused;
		}
		else if (keyCode == -5 && AdManager.isTopFocused()) {
			AdManager.openTopAd();
		}
		else if (!paused) {
			if (keyCode == -1 || keyCode == KEY_NUM2) {
				steer(0, -1);
			}
			else if (keyCode == -2 || keyCode == KEY_NUM8) {
				steer(0, 1);
			}
			else if (keyCode == -3 || keyCode == KEY_NUM4) {
				steer(-1, 0);
			}
			else if (keyCode == -4 || keyCode == KEY_NUM6) {
				steer(1, 0);
			}
		}
		repaint();
	}

	private void steer(int dx, int dy) {
		cutter.dx = dx;
		cutter.dy = dy;
	}

	public synchronized void paint(Graphics g) {
		if (levelStart) {
			startLevel();
		}
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x996633);
		g.fillRect(posX - 4, posY - 4, width + 8, height + 8);
		g.drawImage(scene.target, posX, posY, Graphics.TOP | Graphics.LEFT);
		board.tileMap.setPosition(posX, posY);
		board.tileMap.paint(g);
		if (effects.active != null) {
			g.setColor(PowerUp.type == PowerUp.BONUS ? 0x00ff00 : 0xff0000);
			g.fillRect(posX + effects.active[0] * 4, posY + effects.active[1] * 4, 4, 4);
		}
		g.setColor(0xffff00);
		for (int i = 0; i < balls.length; i++) {
			g.fillArc(posX + balls[i].posX / 4 * 4, posY + balls[i].posY / 4 * 4, 4, 4, 0, 360);
		}
		g.setColor(0xff00ff);
		g.fillRect(posX + cutter.col * 4, posY + cutter.row * 4, 4, 4);
		g.setFont(MenuCanvas.smallFont);
		g.setColor(0xffffff);
		g.drawString("Score " + Settings.displayedScore + "  Lives " + Settings.lives + "  Level " + level + "  " + share() + "%", 2, screenMode - 2, Graphics.TOP | Graphics.LEFT);
		String message = paused ? "Paused" : gameOver ? "Game Over" : levelCleared ? "Level cleared"
				: bonusTime == 0 ? null : bonusType == PowerUp.BONUS ? "Bonus +" + BONUS_POINTS : "Killer bait!";
		if (message != null) {
			g.setFont(MenuCanvas.boldFont);
			g.drawString(message, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
		}
		if (AdManager.isEnabled()) {
			AdManager.setAdArea(getWidth(), getHeight(), 0, getHeight() + AdManager.getBottomAdHeight());
			ScreenPainter.paintScreen(g, getWidth(), getHeight());
		}
	}
}
