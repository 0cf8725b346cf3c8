// Stand-in for the Bukkit API: not the real org.bukkit.event.entity.EntityCreatePortalEvent.
package org.bukkit.event.entity;

import org.bukkit.PortalType;
import org.bukkit.entity.Entity;

/**
 * An entity is about to create a portal; a handler may cancel it.
 */
public class EntityCreatePortalEvent {

    private final Entity entity;
    private final PortalType type;
    private boolean cancelled;

    public EntityCreatePortalEvent(Entity entity, PortalType type) {
        this.entity = entity;
        this.type = type;
    }

    public Entity getEntity() {
        return entity;
    }

    public PortalType getPortalType() {
        return type;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
