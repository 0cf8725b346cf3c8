// Stand-in for a Minecraft server: loads plug-in jars and runs lines typed on its console; no world, network or vanilla command is rebuilt.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: loads each jar in plugins/, then runs 20 ticks a second, handling console lines on
 * the same thread. Console lines: join NAME [op] [WORLD] [PERMISSION...], quit NAME,
 * as NAME COMMAND..., stop; any other line is a console command.
 */
public class Main {

    private final Server server;
    private final Set<String> joinedBefore = new HashSet<>();
    private final Map<String, Player> online = new HashMap<>();

    public Main(PrintStream log) {
        server = new Server(log);
        Bukkit.setServer(server);
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        File plugins = new File("plugins");
        File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars != null ? jars : new File[0]) {
            main.load(jar, plugins);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        AtomicBoolean ended = new AtomicBoolean();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                main.server.log("[error] console: " + e);
            }
            ended.set(true);
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            boolean end = ended.get();
            String line = lines.poll();
            for (; line != null && !line.trim().equals("stop"); line = lines.poll()) {
                main.line(line);
            }
            // When standard input ends, the server stops once no task is left.
            if (line != null || end && !main.server.hasTasks()) {
                break;
            }
            main.server.tick();
            // Sleeps a fixed 50 ms after each tick's work, so ticks fall below 20 a second when
            // work takes time, unlike a real server, which times its ticks to keep that rate.
            Thread.sleep(50);
        }
        // Players still online get no quit event and plug-ins get no disable call, unlike a real
        // server, which disconnects its players and disables its plug-ins when it stops.
        main.server.log("[server] stopping");
    }

    /**
     * Loads a plug-in jar (or classes folder) as a server does: reads its plugin.yml, makes its
     * data folder in pluginsDir, creates its main class and enables it.
     */
    public void load(File file, File pluginsDir) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Main.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        File dataFolder = new File(pluginsDir, name);
        dataFolder.mkdirs();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(server, dataFolder, loader.findResource("config.yml"));
        Object commands = description.get("commands");
        if (commands instanceof Map) {
            for (Map.Entry<?, ?> command : ((Map<?, ?>) commands).entrySet()) {
                Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
                server.registerCommand(new PluginCommand((String) command.getKey(), usage == null ? "/" + command.getKey() : (String) usage));
            }
        }
        server.log("[server] enabling " + name + " " + description.get("version"));
        plugin.onEnable();
        server.flush();
    }

    public Player player(String name) {
        return online.get(name);
    }

    /**
     * Runs one console line; the particles it drew are logged after it.
     */
    public void line(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (words[0].equals("join") && words.length > 1) {
                join(words);
            } else if (words[0].equals("quit") && words.length > 1) {
                quit(words[1]);
            } else if (words[0].equals("as") && words.length > 2) {
                String command = String.join(" ", Arrays.copyOfRange(words, 2, words.length)).replaceFirst("^/", "");
                Player player = player(words[1]);
                if (player == null) {
                    server.log("[server] " + words[1] + " is not online");
                } else {
                    server.log("[server] " + words[1] + " issued server command: /" + command);
                    player.performCommand(command);
                }
            } else if (!words[0].isEmpty()) {
                server.dispatchCommand(server.getConsoleSender(), line.trim());
            }
        } catch (RuntimeException e) {
            server.log("[error] " + line + ": " + e);
        }
        server.flush();
    }

    private void join(String[] words) {
        boolean op = false;
        World world = server.getWorld("world");
        Set<String> permissions = new HashSet<>();
        for (String word : Arrays.copyOfRange(words, 2, words.length)) {
            if (word.equals("op")) {
                op = true;
            } else if (server.getWorld(word) != null) {
                world = server.getWorld(word);
            } else {
                permissions.add(word);
            }
        }
        // Every player starts at 0.5, 64, 0.5 in the chosen world, and has-played-before is true
        // only for a name already joined in this run, while a real server takes both from saved
        // player data.
        Player player = new Player(words[1], op, permissions, new Location(world, 0.5, 64, 0.5),
                !joinedBefore.add(words[1]));
        online.put(words[1], player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + words[1] + " joined the game");
        server.getPluginManager().callEvent(event);
        broadcast(event.getJoinMessage());
    }

    private void quit(String name) {
        Player player = online.remove(name);
        if (player == null) {
            server.log("[server] " + name + " is not online");
            return;
        }
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + name + " left the game");
        server.getPluginManager().callEvent(event);
        broadcast(event.getQuitMessage());
    }

    // The game's own join or quit line, when the handlers leave it set.
    private void broadcast(String message) {
        if (message != null && !message.isEmpty()) {
            server.broadcastMessage(message);
        }
    }
}

