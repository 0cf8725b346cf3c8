/*
 * Handles /jepplay, letting a player preview particle effects by name or list the names; console
 * senders get no reply. Exactly one argument is accepted. Any other count, or an unknown name,
 * sends the same hint pointing to the list.
 */
package me.command;

import me.evrinix.JEP;

import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JepPlayCommandExecutor implements CommandExecutor {

    public JepPlayCommandExecutor(JEP plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-players skip everything and reach the final return true with nothing sent.
        if (sender instanceof Player) {

            Player player = (Player) sender;
            // Two words, such as "portal extra", land in the else branch even when the first word
            // is valid.
            if (args.length == 1) {
                // The name is matched in lowercase, so it may be typed as the list shows it. Each
                // effect is drawn one block above the player's feet.
                switch (args[0].toLowerCase()) {
                case "portal":
                    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
                    return true;
                case "endrod":
                    player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
                    return true;
                case "totem":
                    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
                    return true;
                case "enchant":
                    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
                    return true;
                case "breath":
                    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 50);
                    return true;
                // Counts are the number of particles per call. Firework and enchant use 75, the
                // others 50.
                case "firework":
                    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
                    return true;
                case "cloud":
                    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
                    return true;
                // The list shows names in mixed case, and the lowercase switch still matches them:
                // EndRod typed as shown becomes endrod.
                case "list":
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fJoinEventsPlus&8] &7> &f/jepplay:  &ePortal, EndRod, Totem, Enchant, Breath, Firework, Cloud"));
                    return true;
                // Default has no return, but as the last case it falls out of the switch to the
                // final return true.
                default:
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fJoinEventsPlus&8] &7> &cInvalid command. &7Try /jepplay list"));
                }
            }
            else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fJoinEventsPlus&8] &7> &cInvalid command. &7Try /jepplay list"));
            }
            
        }
        // True on every path, so the server never prints the command's usage text.
        return true;
    }
}
