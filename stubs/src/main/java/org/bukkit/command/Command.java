// Stand-in for the Bukkit API: not the real org.bukkit.command.Command.
package org.bukkit.command;

/**
 * A command by its name.
 */
public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
