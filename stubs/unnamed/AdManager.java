/*
 * Stand-in for the ad engine (package unnamed), which is not in the tree. It serves no ads from
 * any server: with the system property ads=true its banners are plain boxes with a changing text,
 * and its links go to the MIDlet's openUrl. With the property unset, ads are off.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import app.MenuCanvas;
import app.StartMidlet;

public final class AdManager
{
	private static boolean enabled;
	private static StartMidlet midlet;
	static MenuCanvas menu;
	private static boolean topFocus;
	private static boolean bottomFocus;
	private static int refreshes;
	private static int width = 320;
	private static int top = 0;
	private static int bottom = 240;
	private static int topWidth = 320;
	private static int topHeight = 28;
	private static int bottomWidth = 320;
	private static int bottomHeight = 28;

	public AdManager(StartMidlet midlet, MenuCanvas menu)
	{
		AdManager.midlet = midlet;
		AdManager.menu = menu;
		enabled = "true".equals(System.getProperty("ads"));
	}

	public static boolean isEnabled() { return enabled; }
	public static boolean hasTopAd() { return enabled; }
	public static boolean hasBottomAd() { return enabled; }
	public static boolean hasExtraOption() { return enabled; }
	public static boolean hasRemoveAdsOption() { return enabled; }
	public static String getExtraOptionLabel() { return "More Games"; }
	public static String getHighlightedItem() { return enabled ? getExtraOptionLabel() : null; }
	public static int getRefreshTicks() { return 10; }

	/** The stand-in has no settings to take. */
	public static void configure(boolean test) { }

	public static void setAdArea(int w, int h, int topEdge, int bottomEdge)
	{
		width = w;
		top = topEdge;
		bottom = bottomEdge;
	}

	public static int getTopAdWidth() { return topWidth; }
	public static int getTopAdHeight() { return topHeight; }
	public static int getBottomAdWidth() { return bottomWidth; }
	public static int getBottomAdHeight() { return bottomHeight; }
	public static void setTopAdSize(int w, int h) { topWidth = w; topHeight = h; }
	public static void setBottomAdSize(int w, int h) { bottomWidth = w; bottomHeight = h; }

	public static void setTopFocus(boolean b) { topFocus = b; }
	public static void setBottomFocus(boolean b) { bottomFocus = b; }
	public static boolean isTopFocused() { return topFocus; }
	public static boolean isBottomFocused() { return bottomFocus; }
	public static boolean isTopAdFocused() { return topFocus; }
	public static boolean isBottomAdFocused() { return bottomFocus; }

	/** A new screen gets new ads. */
	public static void setScreenChanged(boolean changed)
	{
		if (changed)
			refreshAds(false);
	}

	public static void refreshAds(boolean force) { refreshes++; }

	public static void paintTopAd(Graphics g) { paintAd(g, top, topWidth, topHeight, topFocus, "Top"); }
	public static void paintBottomAd(Graphics g) { paintAd(g, bottom - bottomHeight, bottomWidth, bottomHeight, bottomFocus, "Bottom"); }

	private static void paintAd(Graphics g, int y, int w, int h, boolean focused, String name)
	{
		if (!enabled)
			return;
		int x = (width - w) / 2;
		g.setColor(0xffffcc);
		g.fillRect(x, y, w, h);
		g.setColor(focused ? 0xff0000 : 0x808080);
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(0);
		g.drawString(name + " ad " + refreshes, width / 2, y + 2, Graphics.HCENTER | Graphics.TOP);
	}

	public static void openTopAd() { midlet.openUrl("http://ads.example/top?" + refreshes); }
	public static void openBottomAd() { midlet.openUrl("http://ads.example/bottom?" + refreshes); }
	public static void openExtraOption() { midlet.openUrl("http://ads.example/more"); }

	public static void showInitialScreen(Displayable d) { midlet.showScreen(d); }
	public static void showScreen(Displayable d) { midlet.showScreen(d); }
	public static void showCanvas(Canvas c) { midlet.showScreen(c); }

	/** Turns the ads off; the menu is built again without the ad entries. */
	public static void shutdown()
	{
		enabled = false;
		topFocus = false;
		bottomFocus = false;
		menu.createMainMenu();
	}

	/** A screen that ends the MIDlet as soon as it is shown. */
	public static Displayable getExitScreen()
	{
		return new Canvas() {
			protected void paint(Graphics g)
			{
				g.setColor(0);
				g.fillRect(0, 0, getWidth(), getHeight());
			}

			protected void showNotify()
			{
				midlet.destroyApp(true);
			}
		};
	}

	/** The About screen: the MIDlet's name and version, then back to the menu. */
	public void release()
	{
		Alert about = new Alert("About", midlet.getAppProperty("MIDlet-Name") + " " + midlet.getAppProperty("MIDlet-Version"), null, null);
		about.setTimeout(2000);
		midlet.display.setCurrent(about, menu);
	}
}
