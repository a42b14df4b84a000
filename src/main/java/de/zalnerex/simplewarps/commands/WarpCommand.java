/*
 * Handles the /warp command for players, storing each warp under the "Warp.<name>" section of the
 * plugin config. With two arguments it does one of three things: it creates or moves a warp to the
 * sender's position, deletes a warp, or sends a named online player to a warp. With one argument
 * it teleports the sender. Each change is written with saveConfig right after the config is
 * edited. Each teleport rebuilds a Location from the stored world name, coordinates, yaw and
 * pitch, and messages start with the configurable Settings.prefix.
 */
package de.zalnerex.simplewarps.commands;

import de.zalnerex.simplewarps.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(sender instanceof Player)
		{
		Player p = (Player) sender;
		FileConfiguration c = Main.getPlugin().getConfig();
		// The config prefix uses & for color codes, so "&7[Warps]" becomes "§7[Warps]" before it
		// is sent.
		String prefix = c.getString("Settings.prefix").replace("&", "§");
		// Zero or more than two arguments only print the usage lines. Exactly two arguments choose
		// create, remove or send-other by args[0], and exactly one is a self-warp.
		if(args.length == 0 || args.length > 2)
		{
			p.sendMessage(prefix+"§c Use /warp create <name> to create a Warp");
			p.sendMessage(prefix+"§c Use /warp remove <name> to remove a Warp");
			p.sendMessage(prefix+"§c Use /warp <warp> <player> to teleport a Player to the given Warp");
		} else
				if(args.length == 2)
		{
					if(args[0].equalsIgnoreCase("create"))
					{
						if(p.hasPermission("simplewarps.create") || p.hasPermission("simplewarps.*"))
						{
							// A new name gets its location plus a per-warp permission node
							// "simplewarps.location.<name>" that starts enabled. An existing name
							// only has its position overwritten, so its permission settings stay
							// as configured.
							if(!c.contains("Warp." + args[1]))
							{
					
							c.set("Warp." + args[1] + ".World", p.getWorld().getName());
							c.set("Warp." + args[1] + ".X", p.getLocation().getX());
							c.set("Warp." + args[1] + ".Y", p.getLocation().getY());
							c.set("Warp." + args[1] + ".Z", p.getLocation().getZ());
							c.set("Warp." + args[1] + ".Yaw", p.getLocation().getYaw());
							c.set("Warp." + args[1] + ".Pitch", p.getLocation().getPitch());
							c.set("Warp." + args[1] + ".Permission", "simplewarps.location." + args[1]);
							c.set("Warp." + args[1] + ".PermissionEnabled", true);
							Main.getPlugin().saveConfig();
							p.sendMessage(prefix+" §aYou set the Warp: §2"+args[1]);
							p.sendMessage(prefix+" §cThe Permission: §4"+c.get("Warp." + args[1] + ".Permission") + "§c [You can change or disable the Permission in the config]");
						} else
						{
							c.set("Warp." + args[1] + ".World", p.getWorld().getName());
							c.set("Warp." + args[1] + ".X", p.getLocation().getX());
							c.set("Warp." + args[1] + ".Y", p.getLocation().getY());
							c.set("Warp." + args[1] + ".Z", p.getLocation().getZ());
							c.set("Warp." + args[1] + ".Yaw", p.getLocation().getYaw());
							c.set("Warp." + args[1] + ".Pitch", p.getLocation().getPitch());
							Main.getPlugin().saveConfig();
							p.sendMessage(prefix+" §aThe Warp already exist. The Location has changed to your position for Warp: §2"+args[1]);

						}
						} else
						{
							p.sendMessage(prefix+" §cYou dont have the premission to do that.");
						}
					} else
					if(args[0].equalsIgnoreCase("remove"))
					{
						if(p.hasPermission("simplewarps.remove") || p.hasPermission("simplewarps.*"))
						{						
					// Setting the parent key to null at the end drops the whole section, including
					// Permission and PermissionEnabled, which are not cleared one by one. There is
					// no existence check, so removing an unknown name still reports success.
					c.set("Warp." + args[1] + ".World", null);
					c.set("Warp." + args[1] + ".X", null);
					c.set("Warp." + args[1] + ".Y", null);
					c.set("Warp." + args[1] + ".Z", null);
					c.set("Warp." + args[1] + ".Yaw", null);
					c.set("Warp." + args[1] + ".Pitch", null);
					c.set("Warp." + args[1], null);
					Main.getPlugin().saveConfig();
					p.sendMessage(prefix+" §aYou deleted the Warp: §2"+args[1]);
				
				
			} else
			{
				p.sendMessage(prefix+" §cYou dont have the premission to do that.");

			}
			} else
					if(!args[0].equalsIgnoreCase("remove") && !args[0].equalsIgnoreCase("create"))
					{
						// Sending another player checks only these general nodes, not the target
						// warp's own Permission entry.
						if(p.hasPermission("simplewarps.warp.other") || p.hasPermission("simplewarps.warp.*") || p.hasPermission("simplewarps.*"))
						{
							if(c.contains("Warp." + args[0]))
							{
					// Looks up the name among online players; a null result means no online match.
					if(Bukkit.getServer().getPlayer(args[1]) != null)
					{
						Player p2 = Bukkit.getServer().getPlayer(args[1]);
						World w = Bukkit.getWorld(c.getString("Warp." + args[0] + ".World"));

						double x = c.getDouble("Warp." + args[0] + ".X");
						double y = c.getDouble("Warp." + args[0] + ".Y");
						double z = c.getDouble("Warp." + args[0] + ".Z");
						// Yaw and pitch are read as doubles and narrowed to float, the type
						// Location takes.
						float yaw = (float)c.getDouble("Warp." + args[0] + ".Yaw");
						float pitch = (float)c.getDouble("Warp." + args[0] + ".Pitch");
						Location l = new Location(w, x, y, z, yaw, pitch);
						p2.teleport(l);
						p.sendMessage(prefix+"§aYou warped §2"+args[1]+"§a to the warp §5"+args[0]);
						p2.sendMessage(prefix+"§aYou were warped to the warp §5"+args[0]);
					} else
					{
						p.sendMessage(prefix+" §cThe player §4"+args[1]+" §cis currently offline");
					}
				} else
				{
					p.sendMessage(prefix+" §cThe warp "+args[0]+" doesn't exist");

				}
						} else
						{
							p.sendMessage(prefix+" §cYou dont have the premission to do that.");

						}
			} else
						{
						
				p.sendMessage(prefix+"§c Use /warp create <name> to create a Warp");
				p.sendMessage(prefix+"§c Use /warp remove <name> to remove a Warp");
				p.sendMessage(prefix+"§c Use /warp <warp> <player> to teleport a Player to teh given Warp");
		}
		} else
		if(args.length == 1)
		{
			if(p.hasPermission("simplewarps.warp.self") || p.hasPermission("simplewarps.warp.*") || p.hasPermission("simplewarps.*"))
			{
				if(c.contains("Warp." + args[0]))
				{		
					
					// There are three cases. If the per-warp permission is enabled and the player
					// holds it, the player is teleported. If it is enabled but not held, the warp
					// is refused; here a missing flag counts as enabled. Otherwise the flag is off
					// and the player is teleported without the per-warp check.
					if(c.get("Warp." + args[0] + ".PermissionEnabled").equals(true) && p.hasPermission(c.getString("Warp." + args[0] + ".Permission")))
					{
						World w = Bukkit.getWorld(c.getString("Warp." + args[0] + ".World"));

						double x = c.getDouble("Warp." + args[0] + ".X");
						double y = c.getDouble("Warp." + args[0] + ".Y");
						double z = c.getDouble("Warp." + args[0] + ".Z");
						float yaw = (float)c.getDouble("Warp." + args[0] + ".Yaw");
						float pitch = (float)c.getDouble("Warp." + args[0] + ".Pitch");
						Location l = new Location(w, x, y, z, yaw, pitch);
						p.teleport(l);
					} else
					if(c.getBoolean("Warp." + args[0] + ".PermissionEnabled", true) && !p.hasPermission(c.getString("Warp." + args[0] + ".Permission")))
					{
						p.sendMessage(prefix+" §cYou dont have the premission to warp to: §4"+args[0]);
					} else
					{
						World w = Bukkit.getWorld(c.getString("Warp." + args[0] + ".World"));

						double x = c.getDouble("Warp." + args[0] + ".X");
						double y = c.getDouble("Warp." + args[0] + ".Y");
						double z = c.getDouble("Warp." + args[0] + ".Z");
						float yaw = (float)c.getDouble("Warp." + args[0] + ".Yaw");
						float pitch = (float)c.getDouble("Warp." + args[0] + ".Pitch");
						Location l = new Location(w, x, y, z, yaw, pitch);
						p.teleport(l);
					}
				
			} else
			{
				p.sendMessage(prefix+" §cThe warp "+args[0]+" dosn't exist");

			}
		} else
			{
				p.sendMessage(prefix+" §cYou dont have the premission to use any warps.");

			}
			
		}
		} else {
			sender.sendMessage("You need to be a Player");
		}
		// Returns false on every path, which Bukkit treats as incorrect use and answers with the
		// command's usage text from plugin.yml if one is set.
		return false;
	}

}
