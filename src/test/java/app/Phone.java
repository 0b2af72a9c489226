package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs StartMidlet in MicroEmulator's Headless host, in this JVM, and presses its keys.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** Starts the MIDlet at width x height and waits for the main menu. */
	static MenuCanvas start(int width, int height) throws Exception {
		Headless.main(new String[] {"--resizableDevice", "" + width, "" + height, "--appclassloader", "system", "app.StartMidlet"});
		return (MenuCanvas) waitFor(MenuCanvas.class);
	}

	static MenuCanvas start() throws Exception {
		return start(320, 240);
	}

	static StartMidlet midlet() {
		return (StartMidlet) MIDletBridge.getCurrentMIDlet();
	}

	static Displayable current() {
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	/** Waits up to 15 s for a screen of the type to be current. */
	static Displayable waitFor(Class type) throws Exception {
		for (int i = 0; i < 300; i++) {
			Displayable d = current();
			if (type.isInstance(d)) {
				Thread.sleep(100);
				return d;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown, but " + current());
	}

	/** Presses and releases keys, each as the emulator's display hands it on, and lets it settle. */
	static void press(int... keys) throws Exception {
		for (int i = 0; i < keys.length; i++) {
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keys[i]);
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keys[i]);
			Thread.sleep(100);
		}
	}
}
