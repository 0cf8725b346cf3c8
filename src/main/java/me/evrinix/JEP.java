/*
 * Bukkit plugin entry class that, on enable, loads and writes the default config, registers itself
 * and six listener objects for events, and binds three command names to executors. It reacts to
 * each player join with three handlers that read the plugin config at event time. Two handlers run
 * configured command lists with the player's name inserted, and one sends title and subtitle
 * commands built from config styling fields. The handlers share no state except the plugin config.
 */
package me.evrinix;

import java.io.File;

import me.command.JepCommandExecutor;
import me.command.JepPlayCommandExecutor;
import me.joinmessages.AlwaysCommandListener;
import me.joinmessages.JoinListener;
import me.joinmessages.JoinMessageListener;
import me.joinmessages.ConfigListener;
import me.joinmessages.PlayerCommandListener;
import me.joinmessages.TitleListener;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and a listener, so its own join handlers are registered alongside the
 * external ones.
 */
public class JEP extends JavaPlugin implements Listener {

    /**
     * Set by loadConfig to the path of config.yml in the data folder, and stays null until
     * onEnable reaches that call.
     */
    public String configPath;
    /**
     * Assigned in onEnable, so it is null before the plugin has been enabled.
     */
    public static JEP instance;

    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§8[§fJoinEventsPlus§8]§e has been enabled!");
        // On a first start config.yml is not yet on disk; saveDefaultConfig further down writes
        // it.
        reloadConfig();
        this.instance = this;

        PluginManager pm = Bukkit.getPluginManager();
        // The same object is passed as listener and as owning plugin, which registers the
        // @EventHandler methods declared below.
        pm.registerEvents(this, this);
        // Each name must be declared in the plugin descriptor, otherwise getCommand returns null
        // and setExecutor throws.
        this.getCommand("joineventsplus").setExecutor(new JepCommandExecutor(this));
        this.getCommand("jep").setExecutor(new JepCommandExecutor(this));
        this.getCommand("jepplay").setExecutor(new JepPlayCommandExecutor(this));
        // Copies the bundled config.yml only when no file exists, leaving an edited file
        // untouched.
        saveDefaultConfig();
        registerListeners();
        loadConfig();
    }

    /**
     * Each call registers new listener instances, so calling it twice would make every handler
     * fire twice per event.
     */
    public void registerListeners() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new JoinListener(this), this);
        pm.registerEvents(new JoinMessageListener(this), this);
        pm.registerEvents(new ConfigListener(this), this);
        pm.registerEvents(new TitleListener(this), this);
        pm.registerEvents(new PlayerCommandListener(this), this);
        pm.registerEvents(new AlwaysCommandListener(this), this);
    }

    public void loadConfig() {
        File config = new File(getDataFolder(), "config.yml");
        configPath = config.getPath();

        // saveDefaultConfig has normally created the file by now, so this writes defaults only if
        // it did not.
        if (!config.exists()) {
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

    /**
     * Every join runs this, but commands run only for a player with no earlier play record; a
     * missing list reads as empty and runs nothing.
     */
    @EventHandler
    public void onFirstJoin(PlayerJoinEvent e) {
        for (final String s : this.getConfig().getStringList("FirstPlayerCommands")) {
            if (!e.getPlayer().hasPlayedBefore()) {
                // With entry "give %player% bread" and player Steve, the player runs "give Steve
                // bread" under their own permissions.
                e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()));
            }
        }
        for (final String s : this.getConfig().getStringList("FirstConsoleCommands")) {
            if (!e.getPlayer().hasPlayedBefore()) {
                // Console dispatch runs the command with console permissions, not the player's.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.replace("%player%", e.getPlayer().getName()));
            }
        }
    }
    /**
     * Fires on first joins as well, so a new player gets both the First and the Always command
     * lists.
     */
    @EventHandler
    public void onAlwaysJoin(PlayerJoinEvent e) {
        for (final String s : this.getConfig().getStringList("AlwaysPlayerCommands")) {
            e.getPlayer().performCommand(s.replace("%player%", e.getPlayer().getName()));
        }
        for (final String s : this.getConfig().getStringList("AlwaysConsoleCommands")) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.replace("%player%", e.getPlayer().getName()));
        }
    }
    /**
     * When TitleEnabled is false, no title command is dispatched at all.
     */
    @EventHandler
    public void onJoinTitle(PlayerJoinEvent event) throws Exception {
        Boolean TitleEnabled = getConfig().getBoolean("TitleEnabled");
        String playerName = event.getPlayer().getName();
        Boolean ShowEveryJoin = getConfig().getBoolean("ShowEveryJoin");
        if(TitleEnabled){
            String TitleMessage = getConfig().getString("Title.Message");
            // Lowercased for the JSON color field, so "Gold" becomes "gold".
            String TitleColor = getConfig().getString("Title.Color").toLowerCase();
            Boolean TitleBold = getConfig().getBoolean("Title.Bold");
            Boolean TitleItalic = getConfig().getBoolean("Title.Italic");
            Boolean TitleUnderline = getConfig().getBoolean("Title.Underlined");
            Boolean TitleStrikethrough = getConfig().getBoolean("Title.Strikethrough");
            Boolean TitleObfuscated = getConfig().getBoolean("Title.Obfuscated");

            String SubTitleMessage = getConfig().getString("SubTitle.Message");
            String SubTitleColor = getConfig().getString("SubTitle.Color").toLowerCase();
            Boolean SubTitleBold = getConfig().getBoolean("SubTitle.Bold");
            Boolean SubTitleItalic = getConfig().getBoolean("SubTitle.Italic");
            Boolean SubTitleUnderline = getConfig().getBoolean("SubTitle.Underlined");
            Boolean SubTitleStrikethrough = getConfig().getBoolean("SubTitle.Strikethrough");
            Boolean SubTitleObfuscated = getConfig().getBoolean("SubTitle.Obfuscated");

            // Seconds from the config converted to ticks
            int FadeIn = getConfig().getInt("FadeIn") * 20;
            // A Pause of 3 seconds becomes 60 ticks.
            int Pause = getConfig().getInt("Pause") * 20;
            int FadeOut = getConfig().getInt("FadeOut") * 20;

            // Sent before the title commands so their fades use these timings; it goes out on
            // every join while titles are enabled, even when no title follows.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + playerName + " times " + FadeIn + " " + Pause + " " + FadeOut);

            // This covers the first join only when ShowEveryJoin is false. The next branch covers
            // every join when it is true, so a player sees at most one title per join.
            if (!event.getPlayer().hasPlayedBefore() && !ShowEveryJoin) {
                // Booleans concatenate as true or false, so Message "Welcome", Color "gold" and
                // Bold true yield {"text":"Welcome","color":"gold","bold":true,...}.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + playerName + " title {\"text\":\"" + TitleMessage + "\",\"color\":\"" + TitleColor + "\",\"bold\":" + TitleBold + ",\"italic\":" + TitleItalic + ",\"underlined\":" + TitleUnderline + ",\"strikethrough\":" + TitleStrikethrough + ",\"obfuscated\":" + TitleObfuscated + "}");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + playerName + " subtitle {\"text\": \"" + SubTitleMessage + "\",\"color\":\"" + SubTitleColor + "\",\"bold\":" + SubTitleBold + ",\"italic\":" + SubTitleItalic + ",\"underlined\":" + SubTitleUnderline + ",\"strikethrough\":" + SubTitleStrikethrough + ",\"obfuscated\":" + SubTitleObfuscated + "}");
            }
            if (ShowEveryJoin) {
                // Builds exactly the same two commands as the first-join branch above.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + playerName + " title {\"text\":\"" + TitleMessage + "\",\"color\":\"" + TitleColor + "\",\"bold\":" + TitleBold + ",\"italic\":" + TitleItalic + ",\"underlined\":" + TitleUnderline + ",\"strikethrough\":" + TitleStrikethrough + ",\"obfuscated\":" + TitleObfuscated + "}");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + playerName + " subtitle {\"text\": \"" + SubTitleMessage + "\",\"color\":\"" + SubTitleColor + "\",\"bold\":" + SubTitleBold + ",\"italic\":" + SubTitleItalic + ",\"underlined\":" + SubTitleUnderline + ",\"strikethrough\":" + SubTitleStrikethrough + ",\"obfuscated\":" + SubTitleObfuscated + "}");
            }
        }
    }
}
