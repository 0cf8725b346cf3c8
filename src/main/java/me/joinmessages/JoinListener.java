/*
 * Announces player joins in chat with messages and particle effects taken from the plugin
 * configuration, with three handlers reacting independently to the same PlayerJoinEvent. Each
 * handler reads the configuration anew, may replace the join message with an empty string, and may
 * broadcast its own formatted text. Operators are handled only by onOpJoin, and other players by
 * onDefaultJoin and onRankJoin. A non-operator holding both the default permission and a rank
 * permission therefore gets two broadcast lines. The particle pick in every handler is a substring
 * match, checked in a fixed order.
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
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Holds no state of its own beyond the plugin reference, so every decision comes from the current
 * configuration and the joining player's operator status and permissions.
 */
public class JoinListener implements Listener{
  	
	/**
	 * Used only to reach getConfig(), which gives every handler its message texts, flags and
	 * particle names.
	 */
	private JEP plugin;
	/**
	 * The plugin passed in must be the one whose configuration holds the keys read below, because
	 * the handlers never check whether a key is present before calling contains or replace on it.
	 */
	public JoinListener(JEP plugin) {
     this.plugin = plugin;
 }
	
	 /**
	  * Handles the general join message for non-operators. Every branch through it, whether the
	  * flag is on or off and whether the player is an operator or holds the permission, sets the
	  * join message to an empty string. Only non-operators holding jep.default get the broadcast
	  * and particle.
	  */
	 @EventHandler
	    public void onDefaultJoin(PlayerJoinEvent e) {
	    	// Fetched on each join rather than kept in a field, so the handler reads whatever
	    	// configuration object the plugin holds at that moment.
	    	FileConfiguration config = this.plugin.getConfig();
	    	Player player = e.getPlayer();
	    	// The flag is matched as a case-sensitive substring, not parsed as a boolean. For
	    	// example, "true" and "untrue" both enable the message, while "True" disables it.
	    	if(config.getString("DefaultJoinMsg").contains("true")) {
	    		// Operators are left to onOpJoin, so here they only have the join message emptied
	    		// and get no broadcast.
	    		if(player.isOp()) {
	    			e.setJoinMessage("");
	    		} else {
	    			if(player.hasPermission("jep.default")) {
	    			  	// The join message is emptied before the custom line is sent, so this
	    			  	// branch shows only the broadcast text from this handler.
	    			  	e.setJoinMessage("");
	    			  	// %player% is replaced before the '&' codes are translated. For example,
	    			  	// "&e%player% joined" for a player named Steve becomes "Steve joined" in
	    			  	// the colour that &e stands for, sent to everyone online.
	    			  	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("DefaultJoinMessage").replace("%player%", player.getName())));
	    		  	    //particle
	    			  	if (config.getString("DefaultJoinParticle").contains("NONE")) {
	    			  		
	    			  	} else {
	    			  	// The particle name is tested against the keywords in a fixed order (NONE,
	    			  	// PORTAL, ENCHANT, ENDROD, TOTEM, CLOUD, BREATH, FIREWORK), and the first
	    			  	// one found wins. For example, "ENCHANT_PORTAL" spawns PORTAL and
	    			  	// "NONE_CLOUD" spawns nothing. The match is case-sensitive, so "portal"
	    			  	// spawns nothing.
	    			  	if (config.getString("DefaultJoinParticle").contains("PORTAL")) {
	    			 	    // Spawned one block above the player's location using
	    			 	    // Player.spawnParticle, which shows the effect to the joining player
	    			 	    // only. Here the count is 50.
	    			 	    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
	    			  	} else {
	    			    if (config.getString("DefaultJoinParticle").contains("ENCHANT")) {
	    			 	    // The enchanting effect uses a count of 75, as do BREATH and FIREWORK,
	    			 	    // while PORTAL, ENDROD, TOTEM and CLOUD use 50.
	    			 	    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
	    			    } else {
	    			    if (config.getString("DefaultJoinParticle").contains("ENDROD")) {
	    		    		player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
	    			    } else {
	    			    if (config.getString("DefaultJoinParticle").contains("TOTEM")) {
	    			    	player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
	    			    } else {
	    			    if (config.getString("DefaultJoinParticle").contains("CLOUD")) {
	    			    	player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
	    			    } else {
	    			    if (config.getString("DefaultJoinParticle").contains("BREATH")) {
	    			    	player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
	    			    } else {
	    			    if (config.getString("DefaultJoinParticle").contains("FIREWORK")) {
	    			    	// A value that contains none of the listed keywords falls through
	    			    	// every test and spawns no particle, without any warning.
	    			    	player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
	    			      }
	    			    }
	    			    }
	    			    }
	    			    }
	    			    }
	    			    }
	    			    }
	    		} else {
	    			// A non-operator without jep.default still has the join message emptied, so no
	    			// join line comes from this handler for them.
	    			e.setJoinMessage("");
	    		}
	    	}
	    	} else {
	    		// With the flag off, the join message is still emptied for everyone, so the
	    		// default message can only be turned off, not given back to the server.
	    		e.setJoinMessage("");
	    	}
	    }
	 /**
	  * Gives rank-based join messages to non-operators. Unlike the other two handlers it has no
	  * enable flag, and it leaves the join message untouched when the player holds none of the
	  * twelve rank permissions.
	  */
	 @EventHandler
	 public void onRankJoin(PlayerJoinEvent e) {
		 FileConfiguration config = this.plugin.getConfig();
   	     Player player = e.getPlayer();
		 // Operators are excluded before any permission check, so even an operator who holds a
		 // rank permission never gets a rank message from this handler.
		 if(player.isOp()) {
			 e.setJoinMessage("");
		 } else if(player.hasPermission("jep.joinrank.1")) {
			    // The ranks are tested from jep.joinrank.1 upward and only the first one held is
			    // used. For example, a player holding both jep.joinrank.1 and jep.joinrank.5 gets
			    // only the rank 1 message and particle.
			    e.setJoinMessage("");
			    // Each rank N reads its text from the key JoinRankN and its particle from
			    // RankNParticle. Rank 1 uses JoinRank1 and Rank1Particle.
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank1").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank1Particle").contains("NONE")) {
			    } else {
			    // This uses the same ordered substring test and the same particle counts as the
			    // default handler, here applied to Rank1Particle.
			    if (config.getString("Rank1Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank1Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank1Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank1Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank1Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank1Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank1Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.2")) {
			    // Rank 2 is reached only when the player lacks jep.joinrank.1. It repeats the rank
			    // 1 steps with JoinRank2 and Rank2Particle.
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank2").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank2Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank2Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank2Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank2Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank2Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank2Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank2Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank2Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.3")) {
			    // Rank 3 is reached only when ranks 1 and 2 are both absent, and it reads
			    // JoinRank3 and Rank3Particle.
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank3").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank3Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank3Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank3Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank3Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank3Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank3Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank3Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank3Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.4")) {
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank4").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank4Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank4Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank4Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank4Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank4Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank4Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank4Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank4Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.5")) {
			    // Rank 5 follows the same pattern, using JoinRank5 and Rank5Particle.
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank5").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank5Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank5Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank5Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank5Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank5Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank5Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank5Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank5Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.6")) {
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank6").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank6Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank6Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank6Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank6Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank6Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank6Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank6Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank6Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.7")) {
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank7").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank7Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank7Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank7Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank7Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank7Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank7Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank7Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank7Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.8")) {
			    // Rank 8 follows the same pattern. Any change to the particle list has to be
			    // copied into every rank branch and into the other two handlers, because each one
			    // holds its own copy of the chain.
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank8").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank8Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank8Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank8Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank8Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank8Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank8Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank8Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank8Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.9")) {
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank9").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank9Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank9Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank9Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank9Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank9Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank9Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank9Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank9Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.10")) {
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank10").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank10Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank10Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank10Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank10Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank10Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank10Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank10Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank10Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.11")) {
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank11").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank11Particle").contains("NONE")) {
			    } else {
			    if (config.getString("Rank11Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank11Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank11Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank11Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank11Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank11Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank11Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 } else if(player.hasPermission("jep.joinrank.12")) {
			    // Rank 12 is the last one tested. A non-operator holding none of jep.joinrank.1 to
			    // jep.joinrank.12 falls past it, and this handler then does nothing at all.
			    e.setJoinMessage("");
			    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("JoinRank12").replace("%player%", player.getName())));
		  	    //particle
			    if (config.getString("Rank12Particle").contains("NONE")) {
			    } else {
			    // These are the same keyword order and counts as the other ranks, applied to
			    // Rank12Particle.
			    if (config.getString("Rank12Particle").contains("PORTAL")) {
			    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank12Particle").contains("ENCHANT")) {
			    player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank12Particle").contains("ENDROD")) {
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank12Particle").contains("TOTEM")) {
			    player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank12Particle").contains("CLOUD")) {
			    player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
			    } else {
			    if (config.getString("Rank12Particle").contains("BREATH")) {
			    player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
			    } else {
			    if (config.getString("Rank12Particle").contains("FIREWORK")) {
			    player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
			  }
    } 
				}
			   }
			  }
	         }
			 }
			}
		 }
	 }
	 /**
	  * Handles operators only. When the OpPlayerJoinMsg flag holds the substring "true", it
	  * broadcasts the operator message and particle. In every other case it sets the join message
	  * to an empty string, so between this handler and onDefaultJoin the join message always ends
	  * up empty.
	  */
	 @EventHandler
	    public void onOpJoin(PlayerJoinEvent e) {
	    	// As in the other handlers, the configuration is read fresh on each join.
	    	FileConfiguration config = this.plugin.getConfig();
	    	Player player = e.getPlayer();
				// This is the same case-sensitive substring test as DefaultJoinMsg, so "true"
				// enables the branch and "TRUE" does not.
				if(config.getString("OpPlayerJoinMsg").contains("true")) {
				if(player.isOp()){
		    	// Emptied first so that this broadcast is the only join line this handler produces
		    	// for the operator.
		    	e.setJoinMessage("");
		    	// Formatted the same way as the default message: %player% is replaced with the
		    	// name, then the '&' codes are converted and the result is sent to all players.
		    	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("OpPlayerJoinMessage").replace("%player%", player.getName())));	
		    	// The particle name is taken from OpJoinParticle. Any value containing NONE stops
		    	// here, even if it also names an effect, because NONE is tested first.
		    	if (config.getString("OpJoinParticle").contains("NONE")) {
		    		
		    	} else {
		    	if (config.getString("OpJoinParticle").contains("PORTAL")) {
		 	    player.spawnParticle(Particle.PORTAL, player.getLocation().add(0, 1, 0), 50);
		    	} else {
		        if (config.getString("OpJoinParticle").contains("ENCHANT")) {
		     	player.spawnParticle(Particle.ENCHANTMENT_TABLE, player.getLocation().add(0, 1, 0), 75);
		        } else {
		        if (config.getString("OpJoinParticle").contains("ENDROD")) {
		    	// Operators get 64 END_ROD particles, against 50 in the default and rank handlers.
		    	player.spawnParticle(Particle.END_ROD, player.getLocation().add(0, 1, 0), 64);
		        } else {
		        if (config.getString("OpJoinParticle").contains("TOTEM")) {
		        // TOTEM likewise uses 64 here instead of 50. The other effects keep the same
		        // counts as elsewhere.
		        player.spawnParticle(Particle.TOTEM, player.getLocation().add(0, 1, 0), 64);
		        } else {
		        if (config.getString("OpJoinParticle").contains("CLOUD")) {
		        player.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 1, 0), 50);
		        } else {
		        if (config.getString("OpJoinParticle").contains("BREATH")) {
		        player.spawnParticle(Particle.DRAGON_BREATH, player.getLocation().add(0, 1, 0), 75);
		        } else {
		        if (config.getString("OpJoinParticle").contains("FIREWORK")) {
		        // FIREWORK is the last keyword tested, and an unmatched value spawns nothing.
		        player.spawnParticle(Particle.FIREWORKS_SPARK, player.getLocation().add(0, 1, 0), 75);
              }
    	
    	     }
           }
          }
         }
        }
       }
      }
	    } else {
		    	// With the flag on, a non-operator still has the join message emptied here,
		    	// whatever the other handlers do for them.
		    	e.setJoinMessage("");
		    }	
			} else {
		    	// With the flag off, no operator broadcast happens at all, and the join message is
		    	// still emptied.
		    	e.setJoinMessage("");
		    }
}
}
