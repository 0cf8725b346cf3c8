// Stand-in for the Bukkit API: not the real org.bukkit.command.PluginCommand.
package org.bukkit.command;

/**
 * A command a plug-in declares in its plugin.yml, with the usage line from there; until its
 * executor is set, running it sends only that line.
 */
public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
