// Stand-in for the Bukkit API: not the real org.bukkit.GameMode.
package org.bukkit;

/**
 * The game modes the plug-in sets.
 */
public enum GameMode {
    /**
     * No SPECTATOR here, unlike Bukkit.
     */
    SURVIVAL, CREATIVE, ADVENTURE
}
