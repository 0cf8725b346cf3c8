/*
 * Handles /jep for players: help prints a fixed list of commands, and reload, for holders of
 * jep.reload, rereads the plugin config and shows a particle burst. The plugin reference is kept
 * only so reload can reach its config.
 */
package me.command;

import me.evrinix.JEP;

import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JepCommandExecutor implements CommandExecutor {

    private JEP plugin;

    public JepCommandExecutor(JEP plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get no reply; returning true keeps the server from
        // printing the usage text.
        if (!(sender instanceof Player)) {
            return true;
        }
        Player p = (Player) sender;
        if (args.length > 0) {
            if (args[0].equalsIgnoreCase("help")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7<>======== &8[&fJoinEventsPlus&8] &7========<>"));
                p.sendMessage(" ");
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/jep reload  &7- Reload the config."));
                p.sendMessage(" ");
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/jepplay list  &7- Particle test list."));
                p.sendMessage(" ");
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7<>===============================<>"));
                return true;
            }
            // Reload without jep.reload, or any other first word, falls through to the final
            // return with no message sent.
            if (args[0].equalsIgnoreCase("reload") && p.hasPermission("jep.reload")) {
                plugin.reloadConfig();
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fJoinEventsPlus&8] &7> &eConfig reloaded!"));
                // Fifty END_ROD particles one block above the player's feet mark a successful
                // reload.
                p.spawnParticle(Particle.END_ROD, p.getLocation().add(0, 1, 0), 50);
                return true;
            }
        }
        else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fJoinEventsPlus&8] &7> &cInvalid command. &7Try /jep help"));
        }
        return true;
    }
}
