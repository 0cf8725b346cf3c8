// Stand-in for the Bukkit API: not the real org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * A thing in a world, standing at one location.
 */
public class Entity extends CommandSender {

    private final Location location;

    public Entity(String name, boolean op, Collection<String> permissions, Location location) {
        super(name, op, permissions);
        this.location = location;
    }

    // A new Location each call, so a caller may add to it.
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void setHealth(double health) {
        Bukkit.getServer().log("[game] " + getName() + " health set to " + health);
    }
}
