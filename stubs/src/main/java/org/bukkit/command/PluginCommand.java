// Stand-in for the Bukkit API: not the real org.bukkit.command.PluginCommand.
package org.bukkit.command;

/**
 * A command a plug-in declares in its plugin.yml; it runs nothing until its executor is set.
 */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
