/*
 * Runs a timed splash sequence: SplashRefreshTask calls refresh every 700 ms, and each paint
 * advances one frame. Frames 1 to 6 show the midlet logo, with frame 3 also building the
 * controller's main menu; frames 7 to 11 show the background image. Once frame passes 11 and a
 * controller exists, the timer stops, au.t() runs and, under au.j(), the controller's timer
 * starts.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.au;

/*
 * class SplashCanvas
 * handles the initial splash screen display
 */
public final class SplashCanvas extends Canvas {
	public StartMidlet midlet;
	private Timer timer;
	private Image background;
	private int frame = 1;
	private boolean resized;
	
// constructor initializes splash screen
	public SplashCanvas(StartMidlet midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;
	
		try {
			background = Image.createImage("/BACK-GROUND.png");
		}
		catch(Exception Image) { 
			System.out.println("Prob in Welcome Image Load="+Image);
		}
		
			timer = new Timer();
			timer.schedule(new SplashRefreshTask(this), 700, 700);
		
			new Assets();
	}
	
// method called when the screen changes size 
	public void sizeChanged(int w, int h) {
		resized = false;
	}

// render splash screen
	public void paint(Graphics g) {
		
		g.setColor(0x000000);
		g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
	    
	    
        if (frame > 0 && frame <= 6) {
			System.out.println("....Check 2......");
			
			g.setColor (0x000000);
	        g.fillRect (0,0, g.getClipWidth(), g.getClipHeight());
	        g.drawImage(midlet.logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER 
	        		  | Graphics.VCENTER);
	        if(frame == 3)
	        {
	        	midlet.controller.createMainMenu();
	        }
		}
		else if (frame > 6) {
			System.out.println("....Check 3......");
			g.drawImage(background, g.getClipWidth() / 2, g.getClipHeight() / 2, Graphics.HCENTER 
		  		  | Graphics.VCENTER);
		}
		// The frame advances after drawing, so the paint that draws frame 11 is the one that ends
		// the sequence.
		frame++;
		
		if (midlet.controller != null && frame > 11) {
			if(timer != null)
			{
				timer.cancel();
			}
			au.t();
			if (au.j()) {
				midlet.controller.startTimer();
			}
		}
	}
	
// refresh splash screen display
	public void refresh() {
		
		this.repaint();
	}
}
