package me.joinmessages;

import me.evrinix.JEP;

import org.bukkit.event.Listener;

/**
 * Registered with the other listeners in JEP.registerListeners. No event is named for it, so it
 * has no handlers.
 */
public class PlayerCommandListener implements Listener {

    private JEP plugin;

    public PlayerCommandListener(JEP plugin) {
        this.plugin = plugin;
    }
}
