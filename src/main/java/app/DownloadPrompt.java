/*
 * Full-screen canvas that asks whether to download images, drawing the question over the shared
 * menu background, with "Yes" and "No" in the bottom corners and ads at the top and bottom. Key -6
 * opens a web page through the midlet, -7 returns to the MenuCanvas passed in, and -1 or -2 move
 * focus to the top or bottom ad when one exists.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class DownloadPrompt extends Canvas
{
	private String[] promptLines    = {"Do you want ",
										"to download images?"};  
	private String[] promptLinesAlt = {"Do you want",
										"to download",
										" images?"};

	
	private MenuCanvas controller;
	
	public  DownloadPrompt(MenuCanvas t)
	{
		super();
		setFullScreenMode(true);  //full screen mode is set
		this.controller= t;
	}

	public final void paint(Graphics g)
	{
		System.out.println(">>>>>>>>>>>>>>>>>Download class call<<<<<<<<<<<<<<<<<<<<<");	 
		g.setFont(MenuCanvas.boldFont);
		//Draw the background
		MenuCanvas.drawBackground(g);
		
		g.setFont(MenuCanvas.boldFont);
		g.setColor(0);
		
		 // Wide screens get the two-line wording, and at 200 pixels or less the three-line wording
		 // is used; for example, 176 pixels wide gives three lines. The lines start at mid-height
		 // and step down by the small font's height.
		 if (this.getWidth() > 200)
		   {
		    for (int i=0;i < promptLines.length;i++)
		    	g.drawString(promptLines[i] , this.getWidth()/2, (this.getHeight()/2)+MenuCanvas.smallFont.getHeight()*i, Graphics.HCENTER | Graphics.TOP);
		   }
		 else
			 if (this.getWidth()  <= 200)
			 {
				 for (int i=0;i < promptLinesAlt.length;i++)
			    	g.drawString(promptLinesAlt[i] , this.getWidth()/2, (this.getHeight()/2)+MenuCanvas.smallFont.getHeight()*i, Graphics.HCENTER | Graphics.TOP);
			 }
				 
		 //Printing commands
		 g.setFont(MenuCanvas.smallFont);
		 g.setColor(0);
		 g.drawString("Yes", 0, this.getHeight(), Graphics.LEFT|Graphics.BOTTOM);
		 g.drawString("No", this.getWidth(), this.getHeight(), Graphics.RIGHT|Graphics.BOTTOM);
		 
		 AdManager.paintTopAd(g);
		 AdManager.paintBottomAd(g);
	}
	
	public final void keyPressed(int keyCode)
	{
		 // Every key except -5 and KEY_NUM5 clears both ad focus flags before the switch runs.
		 if(keyCode != -5 && keyCode!= KEY_NUM5)  //not for top and bottom add hits.....
		 {
			 AdManager.setTopFocus(false);
			 AdManager.setBottomFocus(false);
		 }
		 switch(keyCode)
		 {
		    case -7:
		    						controller.splash.midlet.showScreen(controller);
								break;
			case -6:
		    						controller.splash.midlet.openUrl("http://appwall.example/AppWall.aspx?id=125");		    						
		    						break;
		
		    	case -2:
						           if(AdManager.hasBottomAd())
						         	    AdManager.setBottomFocus(true);
				            break;
		    	case -1:
					                if(AdManager.hasTopAd())
					            	AdManager.setTopFocus(true);
			    }
				 // Repaints after every key so that a change in ad focus shows at once.
				 repaint();			
}
	
}
