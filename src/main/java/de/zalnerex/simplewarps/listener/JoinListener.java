/*
 * Sends a three-line SimpleWarps notice to a player on their first join to the server; players for
 * whom hasPlayedBefore is true get nothing.
 */
package de.zalnerex.simplewarps.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener
{

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		
		if(!p.hasPlayedBefore())
		{
			p.sendMessage("§7[§dSimple§5Warps§7] This server is using the Plugin SimpleWarps");
			p.sendMessage("§7[§dSimple§5Warps§7] Check out:");
			p.sendMessage("§7[§dSimple§5Warps§7] https://videos.example/c/ExampleChannel");

		}
	}

}
