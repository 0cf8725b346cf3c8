// Stand-in for the Bukkit API: not the real org.bukkit.potion.PotionEffectType.
package org.bukkit.potion;

/**
 * The potion effects the plug-in grants.
 */
public enum PotionEffectType {
    /**
     * Three types only; Bukkit defines many more.
     */
    SPEED, JUMP, NIGHT_VISION
}
