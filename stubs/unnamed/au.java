/*
 * Stand-in for the ad engine (package unnamed): the same engine as AdManager under the short names
 * that the game's screens call. Each member hands on to AdManager.
 */
package unnamed;

public final class au
{
	public static boolean j() { return AdManager.isEnabled(); }
	public static boolean h() { return AdManager.hasTopAd(); }
	public static boolean i() { return AdManager.hasBottomAd(); }
	public static void a(boolean b) { AdManager.setTopFocus(b); }
	public static void b(boolean b) { AdManager.setBottomFocus(b); }
	public static boolean k() { return AdManager.isTopFocused(); }
	public static boolean l() { return AdManager.isBottomFocused(); }
	public static void b() { AdManager.openTopAd(); }
	public static void g() { AdManager.openBottomAd(); }
	public static void c(boolean b) { AdManager.refreshAds(b); }
	public static int m() { return AdManager.getRefreshTicks(); }
	/** Shows the main menu once the splash is done. */
	public static void t() { AdManager.showScreen(AdManager.menu); }
}
