// Stand-in for the Bukkit API: not the real org.bukkit.World.
package org.bukkit;

import org.bukkit.entity.Entity;

/**
 * A world by name: entities spawn in it and its particles are seen by all in it.
 */
public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        try {
            T entity = clazz.getConstructor(Location.class).newInstance(location.clone());
            Bukkit.getServer().log("[game] spawned " + entity.getName() + " at " + location);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot spawn " + clazz.getSimpleName(), e);
        }
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        // Ignores the offsets, which Bukkit spreads particles by.
        Bukkit.getServer().particle(particle, "all", location, count);
    }
}
