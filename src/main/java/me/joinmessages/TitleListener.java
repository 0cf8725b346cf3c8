/*
 * On join, gives one potion effect chosen by the JoinPotionEffect string. On quit, when
 * LeaveRemoveEffect allows, it strips the three effects it can give. Both handlers read config
 * fresh and match by substring.
 */
package me.joinmessages;

import me.evrinix.JEP;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TitleListener implements Listener {

    private JEP plugin;

    public TitleListener(JEP plugin) {
        this.plugin = plugin;
    }
        
    //POTIONS
    @EventHandler
    public void handleJoinPotion(PlayerJoinEvent e) {
        FileConfiguration config = plugin.getConfig();
        Player p = e.getPlayer();
        
        // NONE blocks all effects; otherwise the first of SPEED, JUMP or VISION found wins. 3600
        // ticks is three minutes at 20 ticks per second, and amplifier 1 means level II.
        if (!config.getString("JoinPotionEffect").contains("NONE"))
            if (config.getString("JoinPotionEffect").contains("SPEED"))         p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 3600 , 1));
            else if (config.getString("JoinPotionEffect").contains("JUMP"))     p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 3600 , 1));
            else if (config.getString("JoinPotionEffect").contains("VISION"))   p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 3600 , 1));
    }
    
    @EventHandler
    public void handleQuitPotionRemoval(PlayerQuitEvent e) {
        FileConfiguration config = plugin.getConfig();
        Player p = e.getPlayer();
        
        // Removal needs "true" in the value and no "false". It removes these effects whatever
        // their source, not only the ones given on join.
        if (!config.getString("LeaveRemoveEffect").contains("false"))
            if (config.getString("LeaveRemoveEffect").contains("true")) {
                p.removePotionEffect(PotionEffectType.SPEED);
                p.removePotionEffect(PotionEffectType.JUMP);
                p.removePotionEffect(PotionEffectType.NIGHT_VISION);
            }
    }
    
}
