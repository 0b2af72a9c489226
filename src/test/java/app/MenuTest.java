/*
 * Launches the MIDlet and checks the splash handing over to the five-item menu with ads off, the
 * highlight wrapping with arrow and number keys, scrolling in Help, and that a screen size other
 * than 320x240 shows a notice and ignores keys.
 */
package app;

import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 1, 2, 7 and 12: the splash, the main menu, help, and a screen size other than 320x240. */
public class MenuTest {
	@Test
	public void theSplashHandsOverToTheMenuItBuilt() throws Exception {
		Phone.launch();
		Phone.waitFor(SplashCanvas.class);
		MenuCanvas menu = (MenuCanvas) Phone.waitFor(MenuCanvas.class);
		assertArrayEquals(new String[] {"Start", "Score", "About", "Help", "Exit"}, (String[]) Phone.field(menu, "menuItems"));
	}

	@Test
	public void upAndDownMoveTheHighlightAndWrap() throws Exception {
		ListMenu list = (ListMenu) Phone.field(Phone.start(), "menu");
		assertEquals(0, list.selected);
		Phone.press(Phone.UP);
		// Up from item 0 wraps to the last item, 4.
		assertEquals(4, list.selected);
		Phone.press(Phone.DOWN);
		assertEquals(0, list.selected);
		// '8' acts as Down and '2' as Up: 0 to 1 to 2, then back to 1.
		Phone.press('8', '8', '2');
		assertEquals(1, list.selected);
	}

	@Test
	public void helpScrollsAndTheRightSoftKeyReturns() throws Exception {
		Phone.start();
		// Three Downs reach Help, index 3, and '5' selects it.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, '5');
		Phone.waitFor(HelpCanvas.class);
		Phone.press(Phone.DOWN, Phone.DOWN);
		// Each Down scrolls by 25 and each Up goes back by 25.
		assertEquals(50, ScrollText.scrollPos);
		Phone.press(Phone.UP);
		assertEquals(25, ScrollText.scrollPos);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor(MenuCanvas.class);

		// Text that ends in a line break keeps its lines, and empty text takes the scroll keys.
		new ScrollText("a b c d e f g h i j k l m n o p q r s t u v w x y z a b c d e f g h i j k l m n o p q r s t u v w x y z >", 60, 80).handleKey(Phone.DOWN);
		assertEquals(25, ScrollText.scrollPos);
		// Text with no lines must still take Down without failing.
		new ScrollText("", 320, 80).handleKey(Phone.DOWN);
	}

	@Test
	public void anotherSizeShowsTheNoticeAndIgnoresKeys() throws Exception {
		MenuCanvas menu = Phone.start();
		// On Help the left soft key opens it as Select does.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
		HelpCanvas help = (HelpCanvas) Phone.waitFor(HelpCanvas.class);
		Phone.resize(240, 320);
		// At 240x320 the middle of the screen shows the white notice, and the right soft key no
		// longer leaves Help.
		assertEquals(0xffffff, Phone.pixel(help, 120, 160));
		Phone.press(Phone.RIGHT_SOFT);
		assertSame(help, Phone.current());

		Phone.midlet().showScreen(menu);
		Phone.waitFor(MenuCanvas.class);
		Phone.resize(320, 200);
		// At 320x200 the menu paints black with a white notice in the middle, and Down and Select
		// change neither the highlight nor the screen.
		assertEquals(0, Phone.pixel(menu, 2, 2));
		assertEquals(0xffffff, Phone.pixel(menu, 160, 100));
		ListMenu list = (ListMenu) Phone.field(menu, "menu");
		int selected = list.selected;
		Phone.press(Phone.DOWN, Phone.SELECT);
		assertEquals(selected, list.selected);
		assertSame(menu, Phone.current());
	}
}
