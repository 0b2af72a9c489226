/*
 * Paints the top and bottom ads over a screen of the given size, limiting each to 28 pixels high,
 * with the clip reset to the full screen before and after.
 */
package app;

import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class  ScreenPainter
{
	
	public static void paintScreen(Graphics g,int width,int height)
	{
		try
		{
			g.setFont(MenuCanvas.boldFont);
			
			// *********** reset clip region to the full screen *****
			g.setClip(0, 0, width, height);
			
			if(AdManager.getTopAdHeight()>28)
				AdManager.setTopAdSize(AdManager.getTopAdWidth(), 28);
		    AdManager.paintTopAd(g);
		    if(AdManager.getBottomAdHeight()>=28)
		      AdManager.setBottomAdSize(AdManager.getBottomAdWidth(), 28);
		    AdManager.paintBottomAd(g);
			// *********** reset clip region to the full screen *****
			g.setClip(0, 0, width, height);
		}
		catch (Exception e)
		{
			// On failure it asks for garbage collection and prints the stack trace.
			System.gc();
			e.printStackTrace();
		}
	}
}
