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

/**
 * Three quit handlers run on the same event. Each may broadcast its own line, so one player can
 * trigger several messages.
 */
public class JoinMessageListener implements Listener {

    private JEP plugin;

    public JoinMessageListener(JEP plugin) {
        this.plugin = plugin;
    }
    
    //LEAVE
    @EventHandler
    public void onQuitDefaultMessage(PlayerQuitEvent e1) {
        FileConfiguration config = plugin.getConfig();
        Player p = e1.getPlayer();

        // Every branch clears the vanilla quit message, so with this listener registered it never
        // appears.
        if(config.getString("DefaultLeaveMsg").contains("true")) {

            // Ops are excluded here because onQuitOpMessage covers them.
            if (p.isOp()){
                e1.setQuitMessage(null);
            }
            else if(p.hasPermission("jep.default")) {
                e1.setQuitMessage(null);
                // %player% is replaced with the account name before colour codes are translated.
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("DefaultLeaveMessage").replace("%player%", p.getName())));
            } else {
                e1.setQuitMessage(null);
            }
        } else {
            e1.setQuitMessage(null);
        }
    }
    
    @EventHandler
    public void onQuitOpMessage(PlayerQuitEvent e1) {
        FileConfiguration config = plugin.getConfig();
        Player p = e1.getPlayer();
    
        // Only ops get the op leave line. Everyone else just has the vanilla message cleared.
        if(config.getString("OpPlayerLeaveMsg").contains("true")) {

            if (p.isOp()) {
                e1.setQuitMessage(null);
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("OpPlayerLeaveMessage").replace("%player%", p.getName())));
                // spawnParticle on the player sends the barrier particle to that quitting player
                // only.
                p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
            } else {
                e1.setQuitMessage(null);
            }
        } else {
            e1.setQuitMessage(null);
        }
    }

    @EventHandler
    public void onQuitRankMessage(PlayerQuitEvent e1) {
        FileConfiguration config = plugin.getConfig();
        Player p = e1.getPlayer();
    
        // Ops are handled by onQuitOpMessage and get no rank line. For other players the lowest
        // matching rank number wins. A player holding jep.leaverank.1 and .5 gets LeaveRank1.
        if (p.isOp()) {
            e1.setQuitMessage(null);
        }
        else if (p.hasPermission("jep.leaverank.1")){
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank1").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.2")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank2").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.3")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank3").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.4")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank4").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.5")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank5").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.6")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank6").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.7")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank7").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.8")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank8").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.9")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank9").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.10")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank10").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.11")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank11").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        } else if (p.hasPermission("jep.leaverank.12")) {
            e1.setQuitMessage(null);
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("LeaveRank12").replace("%player%", p.getName())));
            p.spawnParticle(Particle.BARRIER, p.getLocation().add(0, 1, 0), 2);
        }
    }
}
