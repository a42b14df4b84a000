/*
 * Plugin entry point: on enable it stores itself statically, seeds a default chat prefix when no
 * Settings section exists, binds the warp command and registers the join listener.
 */
package de.zalnerex.simplewarps.main;

import de.zalnerex.simplewarps.commands.WarpCommand;
import de.zalnerex.simplewarps.listener.JoinListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main plugin;

    public void onEnable() {
        // Must run first, because getPlugin() on the next line reads this static field.
        plugin = this;

        FileConfiguration config = Main.getPlugin().getConfig();
        // Existing Settings are left untouched.
        if(!config.contains("Settings")) {
            config.set("Settings.prefix", "&7[&dSimple&5Warps&7]");
        }

        this.getCommand("warp").setExecutor(new WarpCommand());

        //Listeners registrieren
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new JoinListener(), this);
    }

    public static Main getPlugin() {
        return plugin;
    }
}
