// Stand-in for the Bukkit API: not the real org.bukkit.PortalType.
package org.bukkit;

/**
 * The portal types an entity can create.
 */
public enum PortalType {
    /**
     * Bukkit also has NETHER and CUSTOM.
     */
    ENDER
}
