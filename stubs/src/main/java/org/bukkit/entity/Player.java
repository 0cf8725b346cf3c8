// Stand-in for the Bukkit API: not the real org.bukkit.entity.Player.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player on the server, with the potion effects it holds.
 */
public class Player extends Entity {

    private final boolean playedBefore;
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);

    public Player(String name, boolean op, Collection<String> permissions, Location location, boolean playedBefore) {
        super(name, op, permissions, location);
        this.playedBefore = playedBefore;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    // Seen by this player only.
    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().particle(particle, getName(), location, count);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        Bukkit.getServer().log("[game] " + getName() + " gets effect " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            Bukkit.getServer().log("[game] " + getName() + " loses effect " + type);
        }
    }

    /**
     * Only logs the mode and keeps no state, unlike Bukkit, where the player's game mode actually
     * changes.
     */
    public void setGameMode(GameMode mode) {
        Bukkit.getServer().log("[game] " + getName() + " game mode set to " + mode);
    }
}
