// Stand-in for the Bukkit API: not the real org.bukkit.command.CommandExecutor.
package org.bukkit.command;

/**
 * Runs a plug-in's command.
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
