package app;

/**
 * The start-up step: reads the saved progress, so the Score screen and the resume menu have it
 * from the first screen on.
 */
public final class Starter {
	public Starter(StartMidlet midlet) {
		GameScreen.prepare();
	}
}
