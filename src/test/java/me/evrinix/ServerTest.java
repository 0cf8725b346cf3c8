package me.evrinix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.Main;

/**
 * Loads the plug-in from target/classes into a fresh stand-in server, as a server loads it, with a
 * plugins folder of the test's own, and reads the server's log.
 */
abstract class ServerTest {

    /**
     * A new folder for each test, so no config.yml carries over.
     */
    @TempDir
    File plugins;
    /**
     * Gathers everything every server of this test logs; log() empties it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Main server;

    /**
     * Writes the data folder's config.yml: the default one with these keys set; dotted paths reach
     * nested keys.
     */
    @SuppressWarnings("unchecked")
    void config(Object... keysAndValues) throws IOException {
        Yaml yaml = new Yaml();
        Map<String, Object> config;
        try (InputStream in = new FileInputStream("target/classes/config.yml")) {
            // Starts from the default config as built, so unset keys keep their default values.
            config = yaml.load(in);
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String[] path = ((String) keysAndValues[i]).split("\\.");
            Map<String, Object> map = config;
            for (int j = 0; j < path.length - 1; j++) {
                // Each key before the last must exist in the default config; a missing one gives a
                // null map and a NullPointerException.
                map = (Map<String, Object>) map.get(path[j]);
            }
            // Values keep their Java type in the YAML: the String "true" is written as a string,
            // true as a boolean.
            map.put(path[path.length - 1], keysAndValues[i + 1]);
        }
        File file = new File(plugins, "JoinEventsPlus/config.yml");
        // The data folder does not exist before the first start.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), yaml.dump(config).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Starts a server with these config.yml values (none: the jar's config.yml is copied) and
     * returns the log of its start.
     */
    String start(Object... keysAndValues) throws Exception {
        if (keysAndValues.length > 0) {
            // Written before the server loads, so the plug-in finds it when enabled.
            config(keysAndValues);
        }
        server = new Main(new PrintStream(out, true, "UTF-8"));
        server.load(new File("target/classes"), plugins);
        return log();
    }

    // Runs console lines and returns what they logged.
    String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        return log();
    }

    String ticks(int count) {
        for (int i = 0; i < count; i++) {
            Bukkit.getServer().tick();
        }
        return log();
    }

    Player player(String name) {
        return server.player(name);
    }

    private String log() {
        String log = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // Emptied so the next call returns only what was logged after this one.
        out.reset();
        return log;
    }
}
