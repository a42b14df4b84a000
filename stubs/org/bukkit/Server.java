// Stand-in for a Minecraft server with the Bukkit API.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager, CommandSender {

    private PrintStream out;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Online> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        run(new File("."), new InputStreamReader(System.in), System.out);
    }

    public static void run(File folder, Reader in, PrintStream out) throws Exception {
        Server server = new Server();
        server.out = out;
        Bukkit.server = server;
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object label : ((Map<?, ?>) yml.get("commands")).keySet()) {
            server.commands.put((String) label, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + yml.get("name")), server.commands);
        plugin.onEnable();
        BufferedReader lines = new BufferedReader(in);
        for (String line; (line = lines.readLine()) != null; ) {
            server.handle(line.trim().split("\\s+"));
        }
    }

    private void handle(String[] w) throws ReflectiveOperationException {
        if (w[0].equals("join")) {
            // hasPlayedBefore comes only from an earlier join in the same run, not from saved
            // player data as on Bukkit.
            Online player = new Online(w[1], players.containsKey(w[1]));
            players.put(w[1], player);
            PlayerJoinEvent event = new PlayerJoinEvent(player);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
        } else if (w[0].equals("give")) {
            players.get(w[1]).permissions.add(w[2]);
        } else if (w[0].equals("move")) {
            players.get(w[1]).teleport(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), 0, 0));
        } else {
            int at = w[0].startsWith("/") ? 0 : 1;
            String label = w[at].substring(1);
            if (commands.containsKey(label)) {
                // The boolean from execute is dropped, so a false return shows no plugin.yml usage
                // text as Bukkit would.
                commands.get(label).execute(at == 0 ? this : players.get(w[0]), label, Arrays.copyOfRange(w, at + 1, w.length));
            } else {
                out.println("Unknown command");
            }
        }
    }

    private World world(String name) { return worlds.computeIfAbsent(name, n -> () -> n); }

    public Player getPlayer(String name) { return players.get(name); }
    public World getWorld(String name) { return worlds.get(name); }
    public PluginManager getPluginManager() { return this; }
    /**
     * The plugin argument is ignored and is not checked for being enabled, which Bukkit does.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public void sendMessage(String message) { out.println(message); }
    public boolean hasPermission(String name) { return true; }

    private class Online implements Player {

        private final String name;
        private final boolean playedBefore;
        private final Set<String> permissions = new HashSet<>();
        private Location location = new Location(world("world"), 0, 64, 0, 0, 0);

        Online(String name, boolean playedBefore) {
            this.name = name;
            this.playedBefore = playedBefore;
        }

        public void sendMessage(String message) { out.println("[" + name + "] " + message); }
        /**
         * Only exact granted names count, while Bukkit would also apply permission defaults and op
         * status.
         */
        public boolean hasPermission(String permission) { return permissions.contains(permission); }
        public World getWorld() { return location.getWorld(); }
        public Location getLocation() { return location; }
        public boolean hasPlayedBefore() { return playedBefore; }

        public boolean teleport(Location to) {
            location = to;
            // Bukkit prints nothing on teleport, but this line lets tests see each move.
            out.println(name + " is now at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
            return true;
        }
    }
}
