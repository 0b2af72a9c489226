/*
 * Adapts MenuCanvas.tick to TimerTask so a Timer can call it each period.
 */
package app;

import java.util.TimerTask;

final class CanvasTickTask extends TimerTask {

    private MenuCanvas canvas;

    public CanvasTickTask(MenuCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.tick();
    }
}
