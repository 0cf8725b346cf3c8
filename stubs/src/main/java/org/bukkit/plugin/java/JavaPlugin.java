// Stand-in for the Bukkit API: not the real org.bukkit.plugin.java.JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * A plug-in's main class: its server, its data folder and its config.yml, with the jar's
 * config.yml as the defaults.
 */
public class JavaPlugin {

    private Server server;
    private File dataFolder;
    private URL defaults;
    private FileConfiguration config;

    // Called by the server's loader before onEnable.
    public void init(Server server, File dataFolder, URL defaults) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.defaults = defaults;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return server.getCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(new File(dataFolder, "config.yml"), defaults);
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            server.log("[error] could not save config.yml: " + e);
        }
    }

    // Copies the jar's config.yml into the data folder when the folder has none.
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        // A jar without config.yml fails here with NullPointerException; Bukkit throws
        // IllegalArgumentException instead.
        try (InputStream in = defaults.openStream()) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
