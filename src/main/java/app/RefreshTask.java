/*
 * Calls GameState.tick on each timer run and prints any exception, so one failing tick does not
 * stop the Timer.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask
{
	private GameState owner;
	public  RefreshTask(GameState g)
	{
		owner = g;
	}

	 public final void run() 
	 {	
    	try
    	{
    		owner.tick();
    	}
    	catch (Exception e)
    	{
    		System.out.println("Exception in Timer Task="+e);
    	}
	 }
}
