/*
 * Drives the MIDlet through Phone to check the About alert, Exit, and the menu with ads on: its
 * extra items, focus moving between the list and the top and bottom banners, banner refresh, the
 * game's room for the banner, and Remove Ads. Tests that turn ads on set the "ads" property before
 * starting, and adsOff clears it and the bottom focus after each test.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.AdManager;

/** Jobs 8, 9 and 10: About, Exit, and the ad engine's banners, extra option and Remove Ads. */
public class AdsTest {
	@After
	public void adsOff() {
		System.clearProperty("ads");
		AdManager.setBottomFocus(false);
	}

	@Test
	public void aboutShowsNameAndVersionThenTheMenu() throws Exception {
		Phone.start();
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.SELECT);
		Alert about = (Alert) Phone.waitFor(Alert.class);
		assertEquals("Picture Game 1.0", about.getString());
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.press(Phone.UP, Phone.SELECT);
		// Polls up to 50 times, 100 ms apart, so Exit has about 5 s to end the MIDlet.
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() instanceof StartMidlet; i++) {
			Thread.sleep(100);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet);
	}

	@Test
	public void withAdsOnTheMenuOffersThemAndFocusMovesOverTheBanners() throws Exception {
		System.setProperty("ads", "true");
		MenuCanvas menu = Phone.start();
		assertArrayEquals(new String[] {"Start", "Score", "More Games", "Remove Ads", "About", "Help", "Exit"}, (String[]) Phone.field(menu, "menuItems"));
		ListMenu list = (ListMenu) Phone.field(menu, "menu");
		// With ads on, the list starts with nothing selected (-1) and the focus on the top banner.
		assertEquals(-1, list.selected);
		assertTrue(AdManager.isTopFocused());
		Phone.press(Phone.DOWN);
		assertEquals(0, list.selected);
		assertFalse(AdManager.isTopFocused());
		Phone.press(Phone.UP);
		assertTrue(AdManager.isTopFocused());
		// Focus wraps: Up from the top banner goes to the bottom banner, and Up again lands on the
		// last of the seven items, index 6.
		Phone.press(Phone.UP);
		assertTrue(AdManager.isBottomFocused());
		Phone.press(Phone.UP);
		assertEquals(6, list.selected);
		assertFalse(AdManager.isBottomFocused());

		// Select on the focused top banner opens it; the banners refresh every getRefreshTicks ticks.
		Phone.press(Phone.DOWN, Phone.DOWN);
		assertTrue(AdManager.isTopFocused());
		// The refresh is then advanced only by hand, with exactly getRefreshTicks calls to tick(),
		// so the second Select must open a different top ad.
		menu.hideNotify();
		Phone.press(Phone.SELECT);
		String first = lastTopAd();
		for (int i = 0; i < AdManager.getRefreshTicks(); i++) {
			menu.tick();
		}
		Phone.press(Phone.SELECT);
		assertNotEquals(first, lastTopAd());

		// In the game, the top banner keeps the room above the field and no banner covers its bottom frame.
		Phone.press(Phone.DOWN, Phone.SELECT);
		GameState game = (GameState) Phone.waitFor(GameState.class);
		// The bottom row still has the field's frame colour, which GameState paints, so no banner
		// covers it.
		assertEquals(0x996633, Phone.pixel(game, game.getWidth() / 2, game.getHeight() - 1));
		assertEquals(0xffffcc, Phone.pixel(game, game.getWidth() / 2, 1));

		// On the download prompt, Down moves the focus to the bottom banner.
		Phone.midlet().showScreen(menu.downloadPrompt);
		Phone.waitFor(DownloadPrompt.class);
		Phone.press(Phone.DOWN);
		assertTrue(AdManager.isBottomFocused());
	}

	private static String lastTopAd() {
		String out = Phone.output();
		// Each opened URL is printed, so the last printed top-banner URL, cut at its line break,
		// tells which ad opened.
		String url = out.substring(out.lastIndexOf("http://ads.example/top?"));
		return url.substring(0, url.indexOf('\n'));
	}

	@Test
	public void theExtraOptionOpensItsPageAndRemoveAdsTurnsThemOff() throws Exception {
		System.setProperty("ads", "true");
		MenuCanvas menu = Phone.start();
		// From the top banner, three Downs reach index 2, More Games; one more Down reaches Remove
		// Ads.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.SELECT);
		assertTrue(Phone.printed("http://ads.example/more"));
		Phone.press(Phone.DOWN, Phone.SELECT);
		assertFalse(AdManager.isEnabled());
		// Turning ads off drops the two ad items and leaves five.
		assertEquals(5, ((String[]) Phone.field(menu, "menuItems")).length);
	}
}
