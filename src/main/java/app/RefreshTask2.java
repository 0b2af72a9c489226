package app;

import java.util.TimerTask;

/*
 * class RefreshTask2
 * handles periodic refresh for SplashCanvas
 */
final class RefreshTask2 extends TimerTask 
{
	private SplashCanvas canvas;
	
// constructor
	public RefreshTask2(SplashCanvas canvas) {
		this.canvas = canvas;
	}
	
// refresh the splash display
	public void run() {
		// This runs on the timer thread and only requests a repaint.
		canvas.refresh();
	}
}
