// Stand-in for the Bukkit API: not the real org.bukkit.entity.EnderDragon.
package org.bukkit.entity;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.PortalType;
import org.bukkit.Server;
import org.bukkit.event.entity.EntityCreatePortalEvent;

/**
 * The dragon: at health 0 it dies and, as in the game, tries to make an ender portal where it
 * died.
 */
public class EnderDragon extends Entity {

    public EnderDragon(Location location) {
        super("EnderDragon", false, Collections.<String>emptySet(), location);
    }

    @Override
    public void setHealth(double health) {
        super.setHealth(health);
        if (health > 0) {
            return;
        }
        Server server = Bukkit.getServer();
        server.log("[game] " + getName() + " died at " + getLocation());
        EntityCreatePortalEvent event = new EntityCreatePortalEvent(this, PortalType.ENDER);
        server.getPluginManager().callEvent(event);
        server.log("[game] ENDER portal " + (event.isCancelled() ? "cancelled" : "made") + " at " + getLocation());
    }
}
