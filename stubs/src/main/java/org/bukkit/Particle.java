// Stand-in for the Bukkit API: not the real org.bukkit.Particle.
package org.bukkit;

/**
 * The particle types the plug-in draws.
 */
public enum Particle {
    /**
     * Bukkit's Particle has many more types.
     */
    BARRIER, CLOUD, DRAGON_BREATH, ENCHANTMENT_TABLE, END_ROD, FIREWORKS_SPARK, PORTAL, TOTEM
}
