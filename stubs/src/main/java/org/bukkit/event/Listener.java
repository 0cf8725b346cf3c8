// Stand-in for the Bukkit API: not the real org.bukkit.event.Listener.
package org.bukkit.event;

/**
 * A class whose EventHandler methods are registered with the PluginManager.
 */
public interface Listener {
}
