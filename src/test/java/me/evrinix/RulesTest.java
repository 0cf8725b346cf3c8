/*
 * Checks the rules under the jobs: which value or permission node gives which join line, effect,
 * title or command. Each case starts its own server through start() with a few config keys, then
 * reads the log of joins, quits, commands or ticks. Some tests loop over several values and start
 * a new server for each one.
 */
package me.evrinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: which line, effect or command a value or a player's nodes lead to.
 */
class RulesTest extends ServerTest {

    @Test
    void lowestRankWinsOpsGetTheOpLineAndNoNodeGetsNoLine() throws Exception {
        start("JoinRank2", "R2 %player%", "JoinRank5", "R5 %player%", "DefaultJoinMsg", "false");
        // Bob holds ranks 5 and 2 and gets the rank 2 line, so the lowest rank number wins.
        assertEquals("[broadcast] R2 Bob\n", run("join Bob jep.joinrank.5 jep.joinrank.2"));
        // Operator status beats Ann's rank 2 node: she gets the packaged op line.
        assertEquals("[broadcast] §8[§a+§8] §cAnn\n", run("join Ann op jep.joinrank.2"));
        // The default line is switched off and Cid holds no node, so his join logs nothing.
        assertEquals("", run("join Cid"));
    }

    @Test
    void noneWinsAndAValueWithNoKeywordDoesNothing() throws Exception {
        // "PORTAL NONE" becomes "SPEED NONE" and "DRAGON NONE" for the other keys, and "FOO" is
        // used for all three. Either way, no particle, effect or spawn follows.
        for (String value : new String[] {"PORTAL NONE", "FOO"}) {
            start("DefaultJoinParticle", value, "JoinPotionEffect", value.replace("PORTAL", "SPEED"),
                    "SpecialJoinEffect", value.replace("PORTAL", "DRAGON"));
            assertEquals("[broadcast] §8[§a+§8] §7Bob\n", run("join Bob jep.default"), value);
            // One tick logging nothing shows that the join scheduled no task that draws particles.
            assertEquals("", ticks(1), value);
        }
    }

    @Test
    void setHealthSkipsOnZeroElseTheHighestDigitWins() throws Exception {
        // Each case holds a SetHealth value and the health expected in the log, or null for no
        // line. "30" contains a zero and sets nothing; in "35" the 5 wins and gives 10.0.
        String[][] cases = {{"30", null}, {"9", "20.0"}, {"35", "10.0"}};
        for (String[] value : cases) {
            start("SetHealth", value[0]);
            assertEquals(value[1] == null ? "" : "[game] Bob health set to " + value[1] + "\n", run("join Bob"), value[0]);
        }
    }

    @Test
    void titleOnFirstJoinOnlyOrEveryJoinOrNever() throws Exception {
        start("TitleEnabled", true);
        assertTrue(run("join Bob").contains("/title Bob title "));
        String again = run("quit Bob", "join Bob");
        // Without ShowEveryJoin, a second join still sends the times command but not the title.
        assertTrue(again.contains("/title Bob times ") && !again.contains("/title Bob title "));

        start("TitleEnabled", true, "ShowEveryJoin", true);
        for (int join = 0; join < 2; join++) {
            String log = run("join Bob", "quit Bob");
            // indexOf equal to lastIndexOf means the title line appears at most once on each join.
            assertEquals(log.indexOf("/title Bob title "), log.lastIndexOf("/title Bob title "));
            assertTrue(log.contains("/title Bob title ") && log.contains("/title Bob subtitle "), log);
        }

        // TitleEnabled false wins over ShowEveryJoin.
        start("TitleEnabled", false, "ShowEveryJoin", true);
        assertFalse(run("join Bob").contains("/title"));
    }

    @Test
    void leaveRemoveEffectTrueStripsTheThreeEffectsFalseKeepsThem() throws Exception {
        for (String remove : new String[] {"true", "false"}) {
            start("LeaveRemoveEffect", remove);
            run("join Bob");
            Player bob = player("Bob");
            // Bob gets every effect type after joining, so the quit log shows which ones are
            // removed.
            for (PotionEffectType type : PotionEffectType.values()) {
                bob.addPotionEffect(new PotionEffect(type, 100, 0));
            }
            String quit = run("quit Bob");
            for (PotionEffectType type : PotionEffectType.values()) {
                // With true, a removal line is expected for every type; with false, for none.
                assertEquals(remove.equals("true"), quit.contains("[game] Bob loses effect " + type + "\n"), remove + type);
            }
        }
    }

    @Test
    void reloadNeedsTheNodeAndJepplayOneWord() throws Exception {
        start();
        run("join Bob");
        config("OpPlayerJoinMessage", "New %player%");
        // Bob is not an op and holds no node, so only the server's echo of the command is logged
        // and the config is not reloaded.
        assertEquals("[server] Bob issued server command: /jep reload\n", run("as Bob jep reload"));
        assertFalse(run("join Ann op").contains("New Ann"));
        // jepplay with no argument and jepplay with two arguments are both refused and draw
        // nothing.
        for (String command : new String[] {"jepplay", "jepplay portal cloud"}) {
            String log = run("as Bob " + command);
            assertTrue(log.contains("[to Bob] §8[§fJoinEventsPlus§8] §7> §cInvalid command. §7Try /jepplay list"), command);
            assertFalse(log.contains("[particles]"), command);
        }
    }

    @Test
    void timedJoinEffectsCancelThemselves() throws Exception {
        // The angle passes 5*pi on the 40th run of WEB: forty additions of pi/8 land just above it.
        String[][] effects = {{"WEB", "[particles] END_ROD to all in world x32 ", "40"},
            {"ENCHANT", "[particles] ENCHANTMENT_TABLE to all in world x", "62"}};
        // Each entry holds the SpecialJoinEffect value, the particle line prefix to count, and the
        // expected count over 80 ticks.
        for (String[] effect : effects) {
            start("SpecialJoinEffect", effect[0]);
            run("join Bob");
            String log = ticks(80);
            // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
            // the number of matches: "aXbX" gives three pieces and two matches. Pattern.quote
            // keeps the brackets in the prefix from being read as a regex.
            assertEquals(Integer.parseInt(effect[2]), log.split(Pattern.quote(effect[1]), -1).length - 1, effect[0]);
        }
    }
}
