/*
 * Entry MIDlet whose constructor builds the whole app. It loads the logo and creates Starter, the
 * splash screen, the MenuCanvas that wraps the splash screen and then an AdManager. It then shows
 * the splash screen, either through AdManager's initial screen or directly. startApp and pauseApp
 * do nothing, and other screens switch displays through showScreen and reach the web through
 * openUrl.
 */
package app;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

public class StartMidlet extends MIDlet
{
	
	// ********** ads related variable into StartMidlet **************
	public Display     display = Display.getDisplay(this);
	public Image       logo;
	
	private SplashCanvas   splash;
	public   MenuCanvas    controller;
	
	private AdManager adManager;  //for the ads to be placed on the main screen.....

	public StartMidlet() 
	{
		try
		{
			logo          = Image.createImage("/logo.png");
			Image.createImage("/samsung_Flash.png");
		}
		catch(Exception e)
		{
			System.out.println("Exception in StartMid="+e);
		}
        
		new Starter(this);
		splash          = new SplashCanvas(this);
		
		controller      = new MenuCanvas(splash); 
		
		// ********* for the ads ************
		adManager = new AdManager(this,controller);
		if(AdManager.isEnabled())
		{
			// The ad area is set to 320 by 240 with bounds 0 and 300 before the ads are
			// configured.
			AdManager.setAdArea(320, 240, 0, 300);
		}

		AdManager.configure(false);
		if(AdManager.isEnabled())
		{
			AdManager.showInitialScreen(splash);
		}
		else
		{
			showScreen(splash); 
		}
	}

	public void startApp () 
	{
		
	}

	public void pauseApp () 
	{
			
	}
	
	public void destroyApp (boolean unconditional) 
	{
		try
		{
			notifyDestroyed();
		}
		catch(Exception e)
		{
			System.out.println("In Destroy="+e);
		}

	}
	
	// ******** for the release of ads ********
	public final void releaseResources()
	{
		adManager.release();
	}
	
	// To shutdown the ads engine......
	public static void shutdownEngine()
	{
		AdManager.shutdown();
	}
	
	public final void openUrl(String url)
	{
		try
		{
			System.out.println(url);
			// platformRequest returns true when the MIDlet must exit before the request is
			// handled, so only then is the app destroyed.
			if(!platformRequest (url))
				return;
			
			destroyApp(true);
		}
		
		catch (ConnectionNotFoundException cn)
		{
			// Each failure shows the same two-second alert and keeps the app running.
			Alert al = new Alert("Error Found...");
			al.setString("Please check your settings...");
			al.setTimeout(2000);
			showScreen(al);
		}
		catch (SecurityException sec)
		{
			Alert al = new Alert("Error Found...");
			al.setString("Please check your settings...");
			al.setTimeout(2000);
			showScreen(al);
		}
		
		catch (Exception e)
		{
			Alert al = new Alert("Error Found...");
			al.setString("Please check your settings...");
			al.setTimeout(2000);
			showScreen(al);
		}
	}
	
	public final void showScreen(Displayable scr)
	{	
		display.setCurrent(scr);
	}
}
