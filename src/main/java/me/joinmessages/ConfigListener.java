/*
 * Plays one config-chosen visual effect when a player joins, and stops entities from making ender
 * portals outside the world named world_the_end. The join handler reads SpecialJoinEffect and,
 * unless it holds NONE, picks the first of DRAGON, WEB or ENCHANT found in it. The two particle
 * effects are repeating tasks on the plugin's static instance; they redraw every tick and cancel
 * themselves.
 */
package me.joinmessages;

import me.evrinix.JEP;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.PortalType;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCreatePortalEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class ConfigListener implements Listener {

    private JEP plugin;

    public ConfigListener(JEP plugin) {
        this.plugin = plugin;
    }

    //SPECIAL JOIN
    @EventHandler
    public void onJoinSpecialEffect(PlayerJoinEvent e){
        FileConfiguration config = plugin.getConfig();
        Player player = e.getPlayer();
        
        if (!config.getString("SpecialJoinEffect").contains("NONE"))
            if (config.getString("SpecialJoinEffect").contains("DRAGON")) {//DRAGON
                // spawn a dragon below the player and kill it at once to show its death effect
                Location dloc = player.getLocation().add(0,-22,0);
                EnderDragon dragon = player.getWorld().spawn(dloc, EnderDragon.class);
                dragon.setHealth(0);
            }
            else if (config.getString("SpecialJoinEffect").contains("WEB")) {//WEB
                // WEB: each tick redraws two opposite spiral arms around the player, turned a
                // further π/8, and cancels once angle passes 5π, after about forty ticks.
                new BukkitRunnable(){
		            
                    double angle = 0;
		            
                    @Override
                    public void run() {
                        angle += Math.PI / 8;         
		                // The location is read each tick, so the spiral follows the player as they
		                // move.
		                Location loc = player.getLocation();   
		                
                        for (double t = 0; t <= 2*Math.PI; t+=Math.PI / 8){
                            for (double i = 0; i <= 1; i++){        
                                // Over about 17 steps of t, the radius 2π−t shrinks toward zero
                                // while the height 0.75t rises to about 4.7 blocks, so the arms
                                // taper to a point overhead. The i·π term puts the second arm
                                // opposite the first.
                                double x = 1 * (2*Math.PI-t) * Math.cos(t + angle + i*Math.PI);
                                double y = 0.75 * t;
                                double z = 1 * (2*Math.PI-t) * Math.sin(t + angle + i*Math.PI);
                                // Location.add changes loc itself, so the subtract below is needed
                                // to restore it before the next point.
                                loc.add(x,y,z);
                                player.getWorld().spawnParticle(Particle.END_ROD, loc, 0, 0, 0, 0, 1);
                                loc.subtract(x,y,z);
                            }
                        }
                        if (angle > 5*Math.PI)cancel(); 
                    }
                }.runTaskTimer(JEP.instance, 0, 1);
            }
            else if (config.getString("SpecialJoinEffect").contains("ENCHANT")) {//ENCHANT
                // ENCHANT: a particle ring that widens each tick, its radius equal to angle, while
                // its height bobs as a damped wave around 1.5 blocks.
                new BukkitRunnable() {
                    double angle;
                    Location location;
                
                {
                    angle = Math.PI / 4;
                    // Taken once at the start, so unlike WEB the ring stays where the player
                    // joined.
                    location = player.getLocation();
                }

                @Override
                public void run() {
                    angle += Math.PI / 10;
                    
                    for (double theta = 0; theta <= 2* Math.PI; theta += Math.PI/ 32) {
                        double x = angle * Math.cos(theta);
                        // Example: at angle π/2 the height is 2·e^(−0.157)·1 + 1.5, about 3.2
                        // blocks.
                        double y = 2 * Math.exp(-0.1 * angle) * Math.sin(angle) + 1.5;
                        double z = angle * Math.sin(theta);
                        this.location.add(x, y, z);
                        player.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, location, 0, 0, 0, 0, 1);
                        this.location.subtract(x, y, z);

                        // Each pass draws a second point π/64 further round; together with the
                        // loop step, theta advances 3π/64 per pass.
                        theta += Math.PI/ 64;
                        x = angle * Math.cos(theta);
                        y = 2 * Math.exp(-0.1 * angle) * Math.sin(angle) + 1.5;
                        z = angle * Math.sin(theta);
                        this.location.add(x, y, z);
                        player.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, location, 0, 0, 0, 0, 1);
                        this.location.subtract(x, y, z);
                    }
                    // Starting at π/4 and rising by π/10 a tick, angle passes 20 after about 62
                    // ticks.
                    if (angle > 20) {
                        this.cancel();
                    }
                }
            }.runTaskTimer(JEP.instance, 0, 1);
            }
    }

    // only allow end portals to be created in the end world
    @EventHandler
    public void blockEndPortalCreation(EntityCreatePortalEvent event) {
        // If no world has this name, end is null, no world equals it, and every entity-made ender
        // portal is cancelled.
        World end = Bukkit.getWorld("world_the_end");
        if(event.getPortalType().equals(PortalType.ENDER)) {
            if (!event.getEntity().getWorld().equals(end)) {
                event.setCancelled(true);
            } 
        } 
    }
}
