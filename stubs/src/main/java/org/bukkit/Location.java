// Stand-in for the Bukkit API: not the real org.bukkit.Location.
package org.bukkit;

import java.util.Locale;

/**
 * A point in a world. add and subtract change this location and return it.
 */
public class Location {

    private final World world;
    double x;
    double y;
    double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location subtract(double x, double y, double z) {
        return add(-x, -y, -z);
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString() {
        // Bukkit prints a Location differently; tests match this form.
        return String.format(Locale.ROOT, "%s (%.1f, %.1f, %.1f)", world.getName(), x, y, z);
    }
}
