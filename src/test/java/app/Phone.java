package app;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * Runs StartMidlet in MicroEmulator's Headless host, in this JVM, and presses its keys.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/** Starts the MIDlet at 320x240 and waits for the main menu. */
	static MenuCanvas start(String... options) throws Exception {
		launch(options);
		return (MenuCanvas) waitFor(MenuCanvas.class);
	}

	/** Starts the MIDlet as the README's start command does, with no window. */
	static void launch(String... options) {
		if (!(System.out instanceof Tee)) {
			System.setOut(new Tee(System.out));
		}
		String[] args = {"--resizableDevice", "320", "240", "--propertiesjad", "src/main/jad/picture-game.jad", "--appclassloader", "system"};
		String[] all = new String[args.length + options.length + 1];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(options, 0, all, args.length, options.length);
		all[all.length - 1] = "app.StartMidlet";
		Headless.main(all);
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

	/** Presses and releases keys as the emulator's display hands them on, each handled in turn. */
	static void press(int... keys) throws Exception {
		for (int i = 0; i < keys.length; i++) {
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keys[i]);
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keys[i]);
			final boolean[] handled = new boolean[1];
			Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
				public void run() {
					synchronized (handled) {
						handled[0] = true;
						handled.notifyAll();
					}
				}
			});
			synchronized (handled) {
				if (!handled[0]) {
					handled.wait(5000);
				}
			}
			Thread.sleep(50);
		}
	}

	/** Resizes the screen as the window's Resize does. */
	static void resize(int width, int height) throws Exception {
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
		MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
		Thread.sleep(100);
	}

	/** The colour of a pixel of the canvas as it paints now. */
	static int pixel(Canvas canvas, int x, int y) throws Exception {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.getClass().getMethod("paint", javax.microedition.lcdui.Graphics.class).invoke(canvas, image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Whether the MIDlet has printed the text (StartMidlet.openUrl prints each URL). */
	static boolean printed(String text) {
		return output().indexOf(text) >= 0;
	}

	static String output() {
		synchronized (printed) {
			return printed.toString();
		}
	}

	private static final class Tee extends PrintStream {
		Tee(PrintStream out) {
			super(out, true);
		}

		public void write(byte[] b, int off, int len) {
			super.write(b, off, len);
			synchronized (printed) {
				printed.write(b, off, len);
			}
		}
	}
}
