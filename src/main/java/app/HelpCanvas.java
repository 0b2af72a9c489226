/*
 * Full-screen help page. setHelpText builds a ScrollText sized to the screen, and paint renders it
 * with a "Back" label and ads. keyPressed passes each key to the ScrollText before it handles ad
 * focus, opening an ad and leaving the page. The screen size is read once, in the constructor.
 * sizeChanged marks every size other than 320 by 240 as unsupported; in that case only a notice is
 * drawn and keys are ignored, and until sizeChanged runs the page counts as supported.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class HelpCanvas extends Canvas
{
    private ScrollText helpText;
    private boolean unsupported; //Resolution
    private MenuCanvas controller;
    private int screenHeight;
    private int screenWidth;
    
    public HelpCanvas (MenuCanvas t)
    {
		super();
		setFullScreenMode(true);
	  	this.controller = t;
		screenHeight    = this.getHeight();
	    screenWidth     = this.getWidth();
    }
	
    public final void setHelpText (String s)
    {
    	// Text of one character or less falls back to a notice sized to the whole screen.
    	// Otherwise the height leaves 40 pixels plus one small-font line, for example 240 - 40 -
    	// 14 = 186 with a 14-pixel font.
    	if(s.length() > 1)
    	helpText = new ScrollText (s, screenWidth, screenHeight-(40)-MenuCanvas.smallFont.getHeight());
    	else
    	helpText = new ScrollText ("No Help file found",  this.getWidth()  , this.getHeight());	
    }
    
    public final void sizeChanged(int w, int h)
    {
    	if(this.getWidth() == 320 && this.getHeight() == 240)
    		unsupported = false;
    	else
    		unsupported = true;
    }
    
    public final void paint (Graphics graphics){
      // setHelpText must have run before this branch, since it renders helpText.
      if (!unsupported)
      {
        graphics.setFont(MenuCanvas.smallFont);
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, graphics.getClipWidth(), graphics.getClipHeight());
        graphics.setColor(255, 255, 255);
        helpText.render (graphics);
        //Drawing back key region
        graphics.setClip(0, 0, this.getWidth(),this.getHeight());
        graphics.setColor(0);
        // The BOTTOM|RIGHT anchor puts "Back" in the bottom-right corner.
        graphics.drawString("Back",(screenWidth),(screenHeight),Graphics.BOTTOM|Graphics.RIGHT);
        graphics.setClip(0, 0, this.getWidth(),this.getHeight());
        //-------------- ad painting ----------	
	    if(AdManager.isEnabled())
        {
	    	// The ad area's lower bound sits one small-font line above the bottom, clear of the
	    	// "Back" label.
	    	AdManager.setAdArea(screenWidth,screenHeight,0, screenHeight-MenuCanvas.smallFont.getHeight());
	    }
        ScreenPainter.paintScreen(graphics,this.getWidth(),this.getHeight());
	    }
      else
      {
          graphics.setColor(0);
          graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
          graphics.setColor(255, 255, 255);
          graphics.setFont(MenuCanvas.boldFont);
          // The rounded box is four bold-font lines tall and centred on mid-height, so its top is
          // two lines above the centre.
          graphics.fillRoundRect(0 ,this.getHeight()/2 - (MenuCanvas.boldFont.getHeight()<<1), this.getWidth(), MenuCanvas.boldFont.getHeight()<<2, 10, 10);
          graphics.setColor(0);
          // The LEFT anchor needs manual centring: x is half the screen width minus half the
          // string width.
          graphics.drawString("Not supported in this mode", (this.getWidth()/2 - (MenuCanvas.boldFont.stringWidth("Not supported in this mode")/2)), (this.getHeight()/2 - MenuCanvas.boldFont.getHeight()), Graphics.TOP | Graphics.LEFT);
          graphics.drawString("Please turn into Normal mode", (this.getWidth()/2 - (MenuCanvas.boldFont.stringWidth("Please turn into Normal mode")/2)), (this.getHeight()/2), Graphics.TOP | Graphics.LEFT);
      }
    }

    public final void keyPressed(int keyCode){
    	if(!unsupported)
        {
      //key pressing on v-scroller functionality...
      helpText.handleKey (keyCode);
      // Keys -5 and -6 go to the ad-opening branch below; any other key may move ad focus or leave
      // the page.
      if(keyCode != -5 && keyCode!= -6)
      {
      if(keyCode == -1)
      {
      	if(AdManager.hasTopAd())
      		if(!AdManager.isTopFocused())
      		{
      			AdManager.setTopFocus(true);
      			AdManager.setBottomFocus(false);
      		}
      	
      }
      else
      if(keyCode == -2)
      {
      	if(AdManager.hasBottomAd())
      		if(!AdManager.isBottomFocused())
      		{
          			AdManager.setTopFocus(false);
          			AdManager.setBottomFocus(true);
      		}
      }
      else
      if(keyCode == -7)
      {
    	// The main menu is rebuilt before the controller is shown again.
    	controller.createMainMenu();
        controller.splash.midlet.showScreen(controller);
        if(AdManager.isEnabled())
            AdManager.setBottomFocus(false);
      }
      }
      else
      {
      if(AdManager.isEnabled())
          {
            // Top focus is checked first, so at most one ad opens per key press.
            if(AdManager.isTopFocused())
           {
        	 if(AdManager.hasTopAd())
        	 {
        		System.out.println("----------TOP ADD HIT----------");   
                 AdManager.openTopAd();
        	 }
           }
           else
           if (AdManager.isBottomFocused())
           {
        	   if(AdManager.hasBottomAd())
        	   {
        	    System.out.println("----------BOTTOM ADD HIT----------");             
        	   AdManager.openBottomAd();
        	   }
            }
        }
      }
      repaint();	
        }
    }
}
