/*
 * Checks each job of the plug-in from start to finish. Every test starts a fresh server through
 * start(), sometimes with config.yml keys set first, then feeds console lines through run() and
 * looks for substrings in the log they return. Each log line carries a tag for its kind
 * ([broadcast], [to NAME], [particles], [game], [server]), so a match shows both what happened and
 * who saw it.
 */
package me.evrinix;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * One test a job of ../shared/JOBS.md, through the plug-in as the stand-in server loads it.
 */
class JobsTest extends ServerTest {

    @Test
    void enableCopiesTheConfigAndRegistersCommandsAndListeners() throws Exception {
        // The enable message goes to the console with its colour codes already turned into section
        // signs.
        assertEquals("[server] enabling JoinEventsPlus 1.0\n[to CONSOLE] §8[§fJoinEventsPlus§8]§e has been enabled!\n", start());
        // start() with no keys writes no config.yml itself, so byte equality with the packaged
        // file shows that the plug-in copied it into its own data folder unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/classes/config.yml")),
                Files.readAllBytes(new File(plugins, "JoinEventsPlus/config.yml").toPath()));
        // The jep.default node gives the packaged default join line, "§8[§a+§8] §7Bob".
        assertEquals("[broadcast] §8[§a+§8] §7Bob\n", run("join Bob jep.default"));
        // This only checks that Bob gets some reply, which shows that jepplay is registered; the
        // list text is checked in jepplayPreviewsEachJoinParticle.
        assertTrue(run("as Bob jepplay list").contains("[to Bob] "));
    }

    @Test
    void help() throws Exception {
        start();
        run("join Bob");
        assertTrue(run("as Bob jep help").contains("[to Bob] §8> §f/jep reload  §7- Reload the config."));
        // joineventsplus reaches the same help as jep, and that help also lists the jepplay
        // commands.
        assertTrue(run("as Bob joineventsplus help").contains("[to Bob] §8> §f/jepplay list  §7- Particle test list."));
    }

    @Test
    void reloadAppliesAnEditedConfig() throws Exception {
        start();
        // "op" makes Ann an operator, and an operator holds every node, so she may reload.
        run("join Ann op");
        // config() rewrites the file after start, so the running plug-in only sees the change
        // after the reload.
        config("OpPlayerJoinMessage", "&aHi %player%");
        String reload = run("as Ann jep reload");
        assertTrue(reload.contains("[to Ann] §8[§fJoinEventsPlus§8] §7> §eConfig reloaded!"));
        assertTrue(reload.contains("[particles] END_ROD to Ann in world x50 "));
        // run() takes several lines; the join line changes only when Ann quits and joins again.
        assertTrue(run("quit Ann", "join Ann op").contains("[broadcast] §aHi Ann\n"));
        assertTrue(run("as Ann jep").contains("[to Ann] §8[§fJoinEventsPlus§8] §7> §cInvalid command. §7Try /jep help"));
        // From the console, reload logs nothing, not even a reply.
        assertEquals("", run("jep reload"));
    }

    @Test
    void jepplayPreviewsEachJoinParticle() throws Exception {
        start();
        run("join Bob");
        // Each pair holds the jepplay argument and the particle type with its summed count. The
        // replace turns "PORTAL x50" into "PORTAL to Bob in world x50", the layout of a flushed
        // particle line. The trailing space keeps x50 from also matching x500.
        String[][] effects = {{"portal", "PORTAL x50"}, {"endrod", "END_ROD x50"}, {"totem", "TOTEM x50"},
            {"enchant", "ENCHANTMENT_TABLE x75"}, {"breath", "DRAGON_BREATH x50"}, {"firework", "FIREWORKS_SPARK x75"},
            {"cloud", "CLOUD x50"}};
        for (String[] effect : effects) {
            assertTrue(run("as Bob jepplay " + effect[0]).contains(effect[1].replace(" ", " to Bob in world ") + " "), effect[0]);
        }
        assertTrue(run("as Bob jepplay list").contains("§ePortal, EndRod, Totem, Enchant, Breath, Firework, Cloud"));
        // "EndRod" gives the same effect as "endrod", so the name is matched without regard to
        // case.
        assertTrue(run("as Bob jepplay EndRod").contains("[particles] END_ROD to Bob in world x50 "));
        assertTrue(run("as Bob jepplay smoke").contains("[to Bob] §8[§fJoinEventsPlus§8] §7> §cInvalid command. §7Try /jepplay list"));
    }

    @Test
    void defaultJoinLineAndParticle() throws Exception {
        // start() takes key and value pairs in turn.
        start("DefaultJoinMessage", "&aHi %player%", "DefaultJoinParticle", "CLOUD");
        String join = run("join Bob jep.default");
        assertTrue(join.contains("[broadcast] §aHi Bob\n"));
        assertTrue(join.contains("[particles] CLOUD to Bob in world x50 "));
    }

    @Test
    void rankJoinLineAndParticle() throws Exception {
        // A FIREWORK setting for rank 12 draws FIREWORKS_SPARK x75, the same count as the jepplay
        // firework preview.
        start("JoinRank12", "R12 %player%", "Rank12Particle", "FIREWORK");
        String join = run("join Bob jep.joinrank.12");
        assertTrue(join.contains("[broadcast] R12 Bob\n"));
        assertTrue(join.contains("[particles] FIREWORKS_SPARK to Bob in world x75 "));
    }

    @Test
    void opJoinLineAndParticle() throws Exception {
        start("OpPlayerJoinMessage", "Op %player%", "OpJoinParticle", "ENDROD");
        String join = run("join Ann op");
        assertTrue(join.contains("[broadcast] Op Ann\n"));
        // The op join particle logs x64, not the x50 that jepplay endrod logs.
        assertTrue(join.contains("[particles] END_ROD to Ann in world x64 "));
    }

    @Test
    void defaultLeaveLine() throws Exception {
        start("DefaultLeaveMessage", "Bye %player%");
        run("join Bob jep.default");
        // assertEquals needs the exact log, so a default leave broadcasts only the line, with no
        // particle.
        assertEquals("[broadcast] Bye Bob\n", run("quit Bob"));
    }

    @Test
    void opLeaveLineAndBarrier() throws Exception {
        start("OpPlayerLeaveMessage", "Op bye %player%");
        run("join Ann op");
        String quit = run("quit Ann");
        assertTrue(quit.contains("[broadcast] Op bye Ann\n"));
        // An op leaving also gets BARRIER x2, the same as a ranked leave below.
        assertTrue(quit.contains("[particles] BARRIER to Ann in world x2 "));
    }

    @Test
    void rankLeaveLineAndBarrier() throws Exception {
        start("LeaveRank7", "Bye7 %player%");
        run("join Bob jep.leaverank.7");
        String quit = run("quit Bob");
        assertTrue(quit.contains("[broadcast] Bye7 Bob\n"));
        assertTrue(quit.contains("[particles] BARRIER to Bob in world x2 "));
    }

    @Test
    void firstJoinCommandsRunOnce() throws Exception {
        start("FirstPlayerCommands", asList("say hi %player%"), "FirstConsoleCommands", asList("give %player% bread"));
        String first = run("join Bob");
        int player = first.indexOf("[game] Bob runs /say hi Bob\n");
        // The player's command has to be logged before the console's. The first check also catches
        // a missing line, where indexOf gives -1.
        assertTrue(player >= 0 && player < first.indexOf("[game] CONSOLE runs /give Bob bread\n"), first);
        // After a quit, a second join runs no command, so "runs /" appears nowhere.
        assertFalse(run("quit Bob", "join Bob").contains("runs /"));
    }

    @Test
    void everyJoinCommands() throws Exception {
        start("AlwaysPlayerCommands", asList("spawn"), "AlwaysConsoleCommands", asList("heal %player%"));
        // These commands have to appear on both joins, unlike the first-join ones.
        for (int join = 0; join < 2; join++) {
            String log = run("join Bob", "quit Bob");
            assertTrue(log.contains("[game] Bob runs /spawn\n") && log.contains("[game] CONSOLE runs /heal Bob\n"), log);
        }
    }

    @Test
    void joinTitle() throws Exception {
        // Dotted keys such as Title.Strikethrough set nested keys. A FadeIn of 2 appears as 40 in
        // the times command below, which is 20 times the setting.
        start("TitleEnabled", true, "Title.Strikethrough", true, "SubTitle.Message", "Sub", "SubTitle.Bold", true,
                "FadeIn", 2);
        String join = run("join Bob");
        assertTrue(join.contains("[game] CONSOLE runs /title Bob times 40 60 20\n"));
        // Only strikethrough was set to true; the text and colour come from the packaged config.
        assertTrue(join.contains("[game] CONSOLE runs /title Bob title {\"text\":\"Welcome\",\"color\":\"gold\",\"bold\":false,"
                + "\"italic\":false,\"underlined\":false,\"strikethrough\":true,\"obfuscated\":false}\n"));
        assertTrue(join.contains("[game] CONSOLE runs /title Bob subtitle {\"text\": \"Sub\",\"color\":\"yellow\",\"bold\":true,"
                + "\"italic\":false,\"underlined\":false,\"strikethrough\":false,\"obfuscated\":false}\n"));
    }

    @Test
    void joinPotionEffect() throws Exception {
        start("JoinPotionEffect", "JUMP");
        assertTrue(run("join Bob").contains("[game] Bob gets effect JUMP for 3600 ticks, amplifier 1\n"));
    }

    @Test
    void potionEffectRemovedOnLeave() throws Exception {
        // The setting VISION becomes the NIGHT_VISION effect.
        start("JoinPotionEffect", "VISION", "LeaveRemoveEffect", "true");
        run("join Bob");
        assertTrue(run("quit Bob").contains("[game] Bob loses effect NIGHT_VISION\n"));
    }

    @Test
    void healthSetOnJoin() throws Exception {
        start("SetHealth", "7");
        assertTrue(run("join Bob").contains("[game] Bob health set to 14.0\n"));
    }

    @Test
    void gameModeSetOnJoin() throws Exception {
        start("GameMode", "ADVENTURE");
        assertTrue(run("join Bob").contains("[game] Bob game mode set to ADVENTURE\n"));
    }

    @Test
    void dragonDiesBelowTheJoiningPlayer() throws Exception {
        start("SpecialJoinEffect", "DRAGON");
        String join = run("join Bob");
        // The dragon is spawned and dies at the same point, so its health is set to 0 during the
        // join.
        assertTrue(join.contains("[game] spawned EnderDragon at world (0.5, 42.0, 0.5)\n"));
        assertTrue(join.contains("[game] EnderDragon died at world (0.5, 42.0, 0.5)\n"));
    }

    @Test
    void enderPortalIsMadeOnlyInTheEnd() throws Exception {
        start("SpecialJoinEffect", "DRAGON");
        // In "world" the portal event that the dragon's death fires is cancelled; the extra word
        // in the next join line puts Ann in world_the_end, where the portal is made.
        assertTrue(run("join Bob").contains("[game] ENDER portal cancelled at world "));
        assertTrue(run("join Ann world_the_end").contains("[game] ENDER portal made at world_the_end "));
    }
}
