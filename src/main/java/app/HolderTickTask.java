/*
 * Adapts GameMenu.update to TimerTask so a Timer can call it each period.
 */
package app;

import java.util.TimerTask;

final class HolderTickTask extends TimerTask {

    private GameMenu holder;

    public HolderTickTask(GameMenu holder) {
        this.holder = holder;
    }

    public final void run() {
        holder.update();
    }
}
