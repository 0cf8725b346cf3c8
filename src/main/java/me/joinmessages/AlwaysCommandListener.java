/*
 * On each join, forces the player's health and game mode from two config strings. Config is read
 * fresh each time, so a reload applies to the next join. Both handlers match by substring, not
 * exact value, so the first word or digit found in check order decides.
 */
package me.joinmessages;

import me.evrinix.JEP;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class AlwaysCommandListener implements Listener {

    private JEP plugin;

    public AlwaysCommandListener(JEP plugin) {
        this.plugin = plugin;
    }
    
    //ALWAYS SETHEALTH
    @EventHandler
    public void applyHealthOnJoin(PlayerJoinEvent e) {
        FileConfiguration config = plugin.getConfig();
        Player p = e.getPlayer();
        
        // Zero is tested first, so a value like "10" contains "0" and leaves health unchanged. The
        // other digits go from 9 down; digit n gives 2n half-hearts, except 9, which gives 20,
        // full health. For example "8" gives 16, and "31" gives 6 because 3 is checked before 1.
        if (config.getString("SetHealth").contains("0"))            return;
        if (config.getString("SetHealth").contains("9"))            p.setHealth(20);
        else if (config.getString("SetHealth").contains("8"))       p.setHealth(16);
        else if (config.getString("SetHealth").contains("7"))       p.setHealth(14);
        else if (config.getString("SetHealth").contains("6"))       p.setHealth(12);
        else if (config.getString("SetHealth").contains("5"))       p.setHealth(10);
        else if (config.getString("SetHealth").contains("4"))       p.setHealth(8); 
        else if (config.getString("SetHealth").contains("3"))       p.setHealth(6);
        else if (config.getString("SetHealth").contains("2"))       p.setHealth(4);
        else if (config.getString("SetHealth").contains("1"))       p.setHealth(2);
    }
    
    //ALWAYS GAMEMODE CHANGE
    @EventHandler
    public void applyGameModeOnJoin(PlayerJoinEvent e) {
        FileConfiguration config = plugin.getConfig();
        Player p = e.getPlayer();
        
        // DEFAULT wins over the other words, and a string with none of the four names leaves the
        // mode alone.
        if (config.getString("GameMode").contains("DEFAULT"))        return;
        if (config.getString("GameMode").contains("SURVIVAL"))       p.setGameMode(GameMode.SURVIVAL);
        else if (config.getString("GameMode").contains("CREATIVE"))  p.setGameMode(GameMode.CREATIVE);
        else if (config.getString("GameMode").contains("ADVENTURE")) p.setGameMode(GameMode.ADVENTURE);
        
    }
    
}
