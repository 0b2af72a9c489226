package app;

import java.util.TimerTask;

/*
 * class SplashRefreshTask
 * handles periodic refresh for SplashCanvas
 */
final class SplashRefreshTask extends TimerTask 
{
	private SplashCanvas canvas;
	
// constructor
	public SplashRefreshTask(SplashCanvas canvas) {
		this.canvas = canvas;
	}
	
// refresh the splash display
	public void run() {
		// This runs on the timer thread and only requests a repaint.
		canvas.refresh();
	}
}
