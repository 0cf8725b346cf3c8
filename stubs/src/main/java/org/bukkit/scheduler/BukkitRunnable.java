// Stand-in for the Bukkit API: not the real org.bukkit.scheduler.BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A task the server runs on its ticks until it is cancelled.
 */
public abstract class BukkitRunnable implements Runnable {

    private boolean cancelled;
    private long wait;
    private long period;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Runs first after delay ticks have passed, then every period ticks.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // Returns nothing, unlike Bukkit's BukkitTask, and a second schedule is not refused as
        // Bukkit does.
        this.wait = delay;
        this.period = period;
        Bukkit.getServer().schedule(this);
    }

    // Called by the server once a tick: true when the task is to run on this tick.
    public boolean due() {
        if (wait-- > 0) {
            return false;
        }
        wait = period - 1;
        return true;
    }
}
