/*
 * Shows a three-entry menu (Continue, New Game, Back) over the MenuCanvas background and starts or
 * leaves the game from it. keyPressed moves the selected index and calls selectItem, which builds
 * a new GameState, writes the static level, score and power-up fields of GameState, Settings,
 * LevelTheme and PowerUp, and hands the display to the game or back to the menu. When au.j() is
 * true, the index can also be -1 and the two slots past the last entry, and a HolderTickTask timer
 * runs while the canvas is shown. On any size other than 320 by 240 a notice replaces the menu and
 * keys are ignored.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.au;

/*
 * class GameMenu
 * handles the menu for the game
 */
public final class GameMenu extends Canvas 
{
	public MenuCanvas menu;
	/**
	 * Replaced by a new GameState on each Continue or New Game; resetGame writes through it, so it
	 * must be assigned first.
	 */
	public GameState game;
	private Image backImage;
	private int screenHeight;
	private int screenWidth;
	/**
	 * Index into items; under au.j() it can also be -1, items.length or items.length + 1, none of
	 * which highlights an entry.
	 */
	public int selected ;
	private String[] items = {"Continue", "New Game", "Back" };
	private Timer timer;
	private boolean unsupported;
	private int tick = 0;
	
// constructor initializes menu
	public GameMenu(MenuCanvas menu) {
		// Full-screen mode is set before the size is read; the cached width and height are not
		// refreshed later, even by sizeChanged.
		setFullScreenMode(true);
		selected = 0;
		this.menu = menu;
		screenHeight = getHeight();
		screenWidth = getWidth();
		
		// Under au.j() the menu opens with nothing highlighted; otherwise Continue is highlighted.
		if (au.j()){
			selected = -1;
		}
		else {
			selected = 0;
		}
	}
	
// stop the tick timer while hidden
public void hideNotify() {
	
	if (au.j()){
		if (timer != null) {
			// A cancelled Timer cannot take new tasks, so the field is cleared and showNotify
			// builds a fresh one.
			timer.cancel();
			timer = null;
		}
	}
}

// start the tick timer when shown
public void showNotify() {
	
	if (au.j()){
		if (timer == null) {
			timer = new Timer();
			// First tick after 500 ms, then one every 1000 ms.
			timer.schedule(new HolderTickTask(this), 500, 1000);
		}
	}
}

// method called when the menu changes size 
// check if we are in normal mode
	public void sizeChanged(int w, int h) {
		// The w and h arguments are not used; the current canvas size is checked, and only exactly
		// 320 by 240 counts as supported.
		if (getWidth() != 320 || getHeight() != 240) {
			unsupported = true;
		}
		else {
			unsupported = false;
		}
	}

// render the menu
	public void paint(Graphics g) {
		if(!unsupported) {
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<Submenu class getCalled>>>>>>>>>>>>>>>>>>>");
			g.setFont(MenuCanvas.boldFont);
		g.setColor(0, 191, 255);
			menu.drawBackground(g);
			backImage = Assets.panel;
			// The panel is rescaled from Assets.panel on every paint, to its own width and 80
			// pixels less height, then drawn centred 8 pixels above the screen centre.
			backImage = MenuCanvas.scaleImage(backImage, backImage.getWidth(), backImage.getHeight() - 80);
			g.drawImage(backImage, screenWidth/2, screenHeight/2 -8, Graphics.HCENTER | Graphics.VCENTER);
			
		int x = screenWidth / 2;
		// Buttons are centred as a block: with screenHeight 240 and a 40-pixel button, y starts at
		// 120 - 3*40/2 = 60 and steps by 41, giving centres 60, 101 and 142.
		int y = (screenHeight / 2) - ((items.length * Assets.button.getHeight()) / 2);
		for (int i = 0; i < items.length; i++) {
			// calculate item x y
			int width = MenuCanvas.smallFont.stringWidth(items[i]);
			// highlight selected
			g.setColor(0, 191, 255);
			if (i == selected) {
				g.drawImage(Assets.buttonSelected, x, y, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g.drawImage(Assets.buttonNormal, x, y, Graphics.HCENTER | Graphics.VCENTER);
			}
			g.setColor(0);

			// The label's top sits half a button height above the button centre, and its left edge
			// is x minus half its smallFont width.
			g.drawString(items[i], x - width/2, y - Assets.button.getHeight()/2, Graphics.TOP | Graphics.LEFT);
			y += Assets.button.getHeight() + 1;
		}
		if(au.j()) {
			g.setClip(0, 0, getWidth(), getHeight());
			ScreenPainter.paintScreen(g, getWidth(), getHeight());
		}
		return;
		}
		else {
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 255, 255);
			g.setFont(MenuCanvas.boldFont);
			// The shifts double and quadruple the font height: with a 16-pixel bold font the band
			// starts 32 pixels above the middle and is 64 pixels tall.
			g.fillRoundRect(0, getHeight() / 2 - (MenuCanvas.boldFont.getHeight() << 1), getWidth(), MenuCanvas.boldFont.getHeight() << 2, 10, 10);
			g.setColor(0);
			g.drawString("Not supported in this mode", getWidth() / 2 - (MenuCanvas.boldFont.stringWidth("Not supported in this mode") / 2), getHeight() / 2 - MenuCanvas.boldFont.getHeight(), Graphics.TOP | Graphics.LEFT);
			g.drawString("Please turn into Normal mode", getWidth() / 2 - (MenuCanvas.boldFont.stringWidth("Please turn into Normal mode") / 2), getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		}
		
	}

// key press handler
	public void keyPressed(int keyCode) {
		if(!unsupported) {
			// Keys -5, -6 and KEY_NUM5 all select the current entry. Key -1 moves the selection back
			// and -2 moves it forward.
			switch (keyCode) {
			case -5:
				selectItem(selected);
				break;
			case -6:
				selectItem(selected);
				break;
			case -1:
					// Under au.j() moving back is a ring through -1. With 3 items and both au.h()
					// and au.i() true: -1, 4, 3, 2, 1, 0, then -1 again, since 0 matches no
					// special case and is simply decremented.
					if (au.j()) {
						if (selected < 0) {
							if (au.h()) {
								selected = items.length + 1;
							} else if (au.i()) {
								selected = items.length;
							} else {
								selected = items.length - 1;
							}
						} else if (selected == items.length + 1) {
							if (au.i()) {
								selected = items.length;
							} else {
								selected = items.length - 1;
							}
						} else if (selected == items.length) {
							selected = items.length - 1;
						} else {
							selected--;
						}
			
						// After each move au.a gets true only on slot items.length + 1 and au.b
						// only on slot items.length; every other position passes false to both.
						if (selected == items.length + 1) {
							au.a(true);
							au.b(false);
						} else if (selected == items.length) {
							au.b(true);
							au.a(false);
						} else {
							au.a(false);
							au.b(false);
						}
					} else {
						if (selected == 0) {
							selected = items.length - 1;
						} else {
							selected--;
						}
					}
					break;
			case -2:
					// Moving forward with 3 items and both au.i() and au.h() true: 2, 3, 4, 0; -1
					// reaches 0 by the plain increment.
					if (au.j()) {
						if (selected == items.length - 1) {
							if (au.i()) {
								selected = items.length;
							} else if (au.h()) {
								selected = items.length + 1;
							} else {
								selected = 0;
							}
						} else if (selected == items.length) {
							if (au.h()) {
								selected = items.length + 1;
							} else {
								selected = 0;
							}
						} else if (selected == items.length + 1) {
							selected = 0;
						} else {
							selected++;
						}
						if (selected == items.length + 1) {
							au.a(true);
							au.b(false);
						} else if (selected == items.length) {
							au.b(true);
							au.a(false);
						} else {
							au.a(false);
							au.b(false);
						}
					} else {
						if (selected == items.length - 1) {
							selected = 0;
						} else {
							selected++;
						}
					}
					break;
			case KEY_NUM5: {
				selectItem(selected);
				break;
			}	
			}
			// Runs after every key, including keys that match no case, so each press counts a tick
			// and repaints.
			update();
		}
	}

// callback method to select a menu item
	private void selectItem(int itemNo) {
		if (au.j()) {
			if (au.k()) {
				au.b();
			} else if (au.l()) {
				au.g();
			}
		}
		// Positions -1, items.length and items.length + 1 match no case, so selecting there only
		// runs the au checks above.
		switch (itemNo) {
		case 0: {
			// Continue rebuilds the game at the stored GameState.level: level 1 starts fresh
			// through resetGame with 5 lives and score 0, while levels 2 to 5 take lives and score
			// from SavedGame.
			if(GameState.level == 1) {
				game = new GameState(this);
				resetGame();
			}
			else if(GameState.level == 2) {
				game = new GameState(this);
				GameState.levelFive = false;
				GameState.levelFour = false;
				GameState.levelOne = false;
				GameState.levelThree = false;
				GameState.levelTwo = true;
				GameState.level = 2;
				Settings.lives = SavedGame.lives;
				Settings.displayedScore = Settings.score = SavedGame.score;
				Settings.levelScore = 0;
				// Speed rises by 5 per level: 65 in resetGame for level 1, then 70, 75, 80 and 85
				// for levels 2 to 5.
				Settings.speed = 70;
				LevelTheme.level2 = true;
				LevelTheme.level5 = false;
				LevelTheme.level4 = false;
				LevelTheme.level3 = false;
				LevelTheme.level1 = false;
				GameState.levelStart = true;

				game.effects.active = null;
				game.board.cells = null;

				PowerUp.type = 0;
				PowerUp.timer = 0;
				GameState.gameOver = false;
				GameState.bonusTime = 0;
				GameState.bonusType = 0;
				GameState.paused = false;
				GameState.ballOnPaddle = true;
				PowerUp.count = 0;
				GameState.levelCleared = false;
				GameState.tickCount = 0;
				GameState.frameCount = 0;
				GameState.hitCount = 0;
				// loadLevel takes a zero-based index, so level 2 loads index 1.
				game.board.loadLevel(GameState.level - 1);
			}
			else if(GameState.level == 3) {
				game = new GameState(this);
				GameState.levelFive = false;
				GameState.levelFour = false;
				GameState.levelOne = false;
				GameState.levelThree = true;
				GameState.levelTwo = false;
				GameState.level = 3;
				Settings.lives = SavedGame.lives;
				Settings.displayedScore = Settings.score = SavedGame.score;
				Settings.levelScore = 0;
				Settings.speed = 75;
				LevelTheme.level3 = true;
				LevelTheme.level5 = false;
				LevelTheme.level4 = false;
				LevelTheme.level1 = false;
				LevelTheme.level2 = false;
				GameState.levelStart = true;

				game.effects.active = null;
				game.board.cells = null;

				PowerUp.type = 0;
				PowerUp.timer = 0;
				GameState.gameOver = false;
				GameState.bonusTime = 0;
				GameState.bonusType = 0;
				GameState.paused = false;
				GameState.ballOnPaddle = true;
				PowerUp.count = 0;
				GameState.levelCleared = false;
				GameState.tickCount = 0;
				GameState.frameCount = 0;
				GameState.hitCount = 0;
				game.board.loadLevel(GameState.level - 1);
			}
			else if(GameState.level == 4) {
				game = new GameState(this);
				GameState.levelFive = false;
				GameState.levelFour = true;
				GameState.levelOne = false;
				GameState.levelThree = false;
				GameState.levelTwo = false;
				GameState.level = 4;
				Settings.lives = SavedGame.lives;
				Settings.displayedScore = Settings.score = SavedGame.score;
				Settings.levelScore = 0;
				Settings.speed = 80;
				LevelTheme.level4 = true;
				LevelTheme.level5 = false;
				LevelTheme.level1 = false;
				LevelTheme.level3 = false;
				LevelTheme.level2 = false;
				GameState.levelStart = true;

				game.effects.active = null;
				game.board.cells = null;

				PowerUp.type = 0;
				PowerUp.timer = 0;
				GameState.gameOver = false;
				GameState.bonusTime = 0;
				GameState.bonusType = 0;
				GameState.paused = false;
				GameState.ballOnPaddle = true;
				PowerUp.count = 0;
				GameState.levelCleared = false;
				GameState.tickCount = 0;
				GameState.frameCount = 0;
				GameState.hitCount = 0;
				game.board.loadLevel(GameState.level - 1);
			}
			else if(GameState.level == 5) {
				game = new GameState(this);
				GameState.levelFive = true;
				GameState.levelFour = false;
				GameState.levelOne = false;
				GameState.levelThree = false;
				GameState.levelTwo = false;
				GameState.level = 5;
				Settings.lives = SavedGame.lives;
				Settings.displayedScore = Settings.score = SavedGame.score;
				Settings.levelScore = 0;
				Settings.speed = 85;
				LevelTheme.level5 = true;
				LevelTheme.level1 = false;
				LevelTheme.level4 = false;
				LevelTheme.level3 = false;
				LevelTheme.level2 = false;
				GameState.levelStart = true;

				game.effects.active = null;
				game.board.cells = null;

				PowerUp.type = 0;
				PowerUp.timer = 0;
				GameState.gameOver = false;
				GameState.bonusTime = 0;
				GameState.bonusType = 0;
				GameState.paused = false;
				GameState.ballOnPaddle = true;
				PowerUp.count = 0;
				GameState.levelCleared = false;
				GameState.tickCount = 0;
				GameState.frameCount = 0;
				GameState.hitCount = 0;
				game.board.loadLevel(GameState.level - 1);
			}

			
			// The game is made current only after all static state above is written.
			menu.splash.midlet.display.setCurrent(game);
			if (au.j()) {
				if (au.h()) {
					au.a(true);
				}
			}
			break;
		}
		case 1:
			game = new GameState(this);
			resetGame();
			menu.gameView.save(1,0,0);
			menu.splash.midlet.display.setCurrent(game);
			if (au.j()) {
				if (au.h()) {
					au.a(true);
				}
			}
			break;
			
		case 2:
			// Back rebuilds the main menu, shows it, and sets its selectionIndex with the same
			// convention as here: -1 under au.j(), otherwise 0.
			menu.createMainMenu();
			menu.splash.midlet.display.setCurrent(menu);
			if (au.j()) {
				menu.selectionIndex = -1;
				au.a(true);
			} else {
				menu.selectionIndex = 0;
			}
			break;
		}
	}

	/**
	 * Puts every static level, score and power-up field into its level 1 state: 5 lives, scores 0,
	 * speed 65, only the level one flags set. It writes game.board.cells, so game must already
	 * hold a GameState.
	 */
	public void resetGame() {
		GameState.levelFive = false;
		GameState.levelFour = false;
		GameState.levelOne = true;
		GameState.levelThree = false;
		GameState.levelTwo = false;
		GameState.level = 1;
		Settings.lives = 5;
		Settings.score = 0;
		Settings.displayedScore = 0;
		Settings.levelScore = 0;
		Settings.speed = 65;
		LevelTheme.level1 = true;
		LevelTheme.level5 = false;
		LevelTheme.level4 = false;
		LevelTheme.level3 = false;
		LevelTheme.level2 = false;
		GameState.levelStart = true;
		GameState.tickCount = 0;
		GameState.frameCount = 0;
		GameState.hitCount = 0;
		GameState.gameOver = false;
		GameState.bonusTime = 0;
		GameState.bonusType = 0;
		GameState.paused = false;
		GameState.ballOnPaddle = true;
		PowerUp.type = 0;
		PowerUp.timer = 0;
		game.board.cells = null;
		PowerUp.count = 0;
		GameState.levelCleared = false;
	}

	/**
	 * Called at the end of keyPressed; every au.m() calls tick returns to 0 and, under au.j(),
	 * au.c(false) runs, while repaint is requested on every call.
	 */
	public void update(){	
		tick++;
		if(tick%au.m()==0)
		{
		if (au.j()) {
			au.c(false);
		}
		tick=0;
		}	
		this.repaint();
	}
}
