package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The Score screen: the saved level, score and bonus. It keeps that progress, with the lives, in
 * the record store: prepare() reads it and save() stores it.
 */
public final class GameScreen extends Canvas {
	private static final String STORE = "progress";
	public static int level = 1;
	public static int score;
	public static int bonus;
	private MenuCanvas menu;

	public GameScreen(MenuCanvas menu) {
		setFullScreenMode(true);
		this.menu = menu;
	}

	/**
	 * Reads the saved progress into level, score, bonus and SavedGame. With nothing saved, it is
	 * level 1 with no score.
	 */
	public static void prepare() {
		level = 1;
		score = 0;
		bonus = 0;
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				level = in.readInt();
				score = in.readInt();
				bonus = in.readInt();
				SavedGame.lives = in.readInt();
				SavedGame.score = score;
			}
			store.closeRecordStore();
		}
		catch (Exception e) {
			System.out.println("Exception in prepare=" + e);
		}
	}

	/**
	 * Saves the start of a level: its number, score and bonus, with the lives now in play.
	 */
	public void save(int level, int score, int bonus) {
		GameScreen.level = level;
		GameScreen.score = score;
		GameScreen.bonus = bonus;
		SavedGame.lives = Settings.lives;
		SavedGame.score = score;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(level);
			out.writeInt(score);
			out.writeInt(bonus);
			out.writeInt(Settings.lives);
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			}
			else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e) {
			System.out.println("Exception in save=" + e);
		}
	}

	public void paint(Graphics g) {
		MenuCanvas.drawBackground(g);
		g.drawImage(Assets.panel, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.setFont(MenuCanvas.boldFont);
		g.setColor(0xffffff);
		int y = getHeight() / 2 - MenuCanvas.boldFont.getHeight() * 2;
		g.drawString("Level: " + level, getWidth() / 2, y, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Score: " + score, getWidth() / 2, y + MenuCanvas.boldFont.getHeight() + 4, Graphics.HCENTER | Graphics.TOP);
		g.drawString("Bonus: " + bonus, getWidth() / 2, y + (MenuCanvas.boldFont.getHeight() + 4) * 2, Graphics.HCENTER | Graphics.TOP);
		g.setFont(MenuCanvas.smallFont);
		g.drawString("Back", getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
	}

	public void keyPressed(int keyCode) {
		if (keyCode == -7) {
			menu.splash.midlet.showScreen(menu);
		}
	}
}
