// Stand-in for the Bukkit API: not the real org.bukkit.command.CommandSender.
package org.bukkit.command;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;

/**
 * The console or an entity: a name, an op flag and the permission nodes it was given.
 */
public class CommandSender {

    private final String name;
    private final boolean op;
    private final Set<String> permissions;

    public CommandSender(String name, boolean op, Collection<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = new HashSet<>(permissions);
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    // An op holds every node.
    public boolean hasPermission(String node) {
        // Bukkit denies ops any node registered with default false.
        return op || permissions.contains(node);
    }

    public void sendMessage(String message) {
        Bukkit.getServer().log("[to " + name + "] " + message);
    }
}
