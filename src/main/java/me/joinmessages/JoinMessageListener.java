/*
 * Replaces the default quit message with broadcasts chosen from config by op status and
 * permissions, and shows the leaving player two barrier particles. Three handlers react to the
 * same quit event and each clears the quit message on most paths. A player can therefore trigger
 * more than one broadcast, for example the default message and a rank message. Config is read on
 * each quit; %player% becomes the player's name and & colour codes are translated before sending.
 */
package me.joinmessages;

import me.evrinix.JEP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinMessageListener implements Listener {

    private JEP plugin;

    public JoinMessageListener(JEP plugin) {
        this.plugin = plugin;
    }
    
    //LEAVE
    @EventHandler
    public void onQuitDefaultMessage(PlayerQuitEvent e) {
        FileConfiguration config = plugin.getConfig();
        Player p = e.getPlayer();

        // This is a substring test, so the message is on whenever the value contains "true". Ops
        // are skipped here and handled by onQuitOpMessage; only non-ops with jep.default get
        // DefaultLeaveMessage.
        if(config.getString("DefaultLeaveMsg").contains("true")) {

            if (p.isOp()){
                e.setQuitMessage(null);
            }
            else if(p.hasPermission("jep.default")) {
                e.setQuitMessage(null);
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("DefaultLeaveMessage").replace("%player%", p.getName())));
            } else {
                // Whichever branch runs, this handler leaves the quit message null.
                e.setQuitMessage(null);
            }
        } else {
            e.setQuitMessage(null);
        }
    }
    
    @EventHandler
    public void onQuitOpMessage(PlayerQuitEvent e) {
        FileConfiguration config = plugin.getConfig();
        Player p = e.getPlayer();
    
        // Only ops get a broadcast here, OpPlayerLeaveMessage, and only when OpPlayerLeaveMsg
        // contains "true".
        if(config.getString("OpPlayerLeaveMsg").contains("true")) {

            if (p.isOp()) {
                e.setQuitMessage(null);
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("OpPlayerLeaveMessage").replace("%player%", p.getName())));
                // Two BARRIER particles one block above the feet, shown only to the leaving
                // player.
                p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
            } else {
                e.setQuitMessage(null);
            }
        } else {
            e.setQuitMessage(null);
        }
    }

    @EventHandler
    public void onQuitRankMessage(PlayerQuitEvent e) {
        FileConfiguration config = plugin.getConfig();
        Player p = e.getPlayer();
    
        // Ops get no rank message. Unlike the other two handlers, this one leaves the quit message
        // untouched for a player with no rank permission.
        if (p.isOp()) {
            e.setQuitMessage(null);
        }
        else if (p.hasPermission("jep.leaverank.1")){
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank1").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.2")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank2").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.3")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank3").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.4")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank4").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.5")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank5").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.6")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank6").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.7")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank7").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.8")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank8").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.9")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank9").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.10")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank10").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.11")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank11").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.12")) {
            e.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank12").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        }
    }
}
