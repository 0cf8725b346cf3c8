// Stand-in for the Bukkit API: not the real org.bukkit.Server.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Holds the worlds, the plug-in commands, the scheduled tasks and the log, and does a server's
 * work with them: each thing a person would see or the game would do is one log line.
 */
public class Server {

    private final PrintStream log;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE", true, Collections.<String>emptySet());
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    // Particles of one tick by type, viewer and world: count, then the lowest and highest x, y, z.
    private final Map<String, double[]> particles = new LinkedHashMap<>();

    public Server(PrintStream log) {
        this.log = log;
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new World(name));
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
    }

    public void log(String line) {
        log.println(line);
    }

    /**
     * Returns nothing; Bukkit returns how many players received it.
     */
    public void broadcastMessage(String message) {
        log("[broadcast] " + message);
    }

    /**
     * Runs a plug-in's command through its executor; with none set, or when it returns false, the
     * sender gets the command's usage line. A command no plug-in declares is one the game would
     * run, and is logged with who ran it.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getCommand(words[0]);
        if (command == null) {
            log("[game] " + sender.getName() + " runs /" + commandLine);
        } else if (command.getExecutor() == null
                || !command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage());
        }
        // Always true; Bukkit returns false for a command it does not know.
        return true;
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    public boolean hasTasks() {
        return !tasks.isEmpty();
    }

    /**
     * One game tick: each task that is due runs, cancelled ones are dropped, and the tick's
     * particles are logged.
     */
    public void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.isCancelled() && task.due()) {
                task.run();
            }
            if (task.isCancelled()) {
                tasks.remove(task);
            }
        }
        flush();
    }

    public void particle(Particle type, String viewer, Location at, int count) {
        String key = type + " to " + viewer + " in " + at.getWorld().getName();
        double[] sum = particles.get(key);
        if (sum == null) {
            sum = new double[] {0, at.x, at.y, at.z, at.x, at.y, at.z};
            particles.put(key, sum);
        }
        // A count of 0 draws one particle with the offsets as its motion.
        sum[0] += Math.max(count, 1);
        sum[1] = Math.min(sum[1], at.x);
        sum[2] = Math.min(sum[2], at.y);
        sum[3] = Math.min(sum[3], at.z);
        sum[4] = Math.max(sum[4], at.x);
        sum[5] = Math.max(sum[5], at.y);
        sum[6] = Math.max(sum[6], at.z);
    }

    public void flush() {
        for (Map.Entry<String, double[]> entry : particles.entrySet()) {
            double[] s = entry.getValue();
            log(String.format(Locale.ROOT, "[particles] %s x%d (%.1f, %.1f, %.1f)..(%.1f, %.1f, %.1f)",
                    entry.getKey(), (int) s[0], s[1], s[2], s[3], s[4], s[5], s[6]));
        }
        particles.clear();
    }
}
