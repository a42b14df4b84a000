/*
 * Runs the warp plugin inside the stub Server by feeding it scripted lines (join, give, move, or a
 * command typed by a named player or by the console), capturing all printed text as UTF-8 and
 * counting regex matches in it. Each test gets a fresh temporary server root, so config.yml starts
 * absent, while restart reuses one root across two runs.
 */
package de.zalnerex.simplewarps;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class WarpTest {

    private static final String AT = "B is now at world 1.0 2.0 3.0";
    /**
     * Leaves warp s at world 1 2 3, created by A, who holds simplewarps.*, and leaves B online
     * with no permissions.
     */
    private static final String SETUP = "join A\ngive A simplewarps.*\nmove A world 1 2 3\nA /warp create s\njoin B\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private int count(String lines, String regex) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Server.run(folder.getRoot(), new StringReader(lines), new PrintStream(out, true, "UTF-8"));
        // Counts non-overlapping matches: limit -1 keeps trailing empty pieces, so a match that
        // ends the output still counts; for example, splitting "ab" on "b" gives two pieces, one
        // match.
        return out.toString("UTF-8").split(regex, -1).length - 1;
    }

    private Path config() { return folder.getRoot().toPath().resolve("plugins/SimpleWarps/config.yml"); }

    @Test
    public void usage() throws Exception {
        assertEquals(2, count("join A\nA /warp\nA /warp a b c", "Use /warp create"));
    }

    @Test
    public void create() throws Exception {
        assertEquals(4, count(SETUP + "move A world 4 5 6\nA /warp create s\nB /warp create t", "set the Warp: §2s|§4simplewarps.location.s|changed to your|premission to do"));
        assertTrue(Files.readString(config()).contains("X: 4.0"));
    }

    @Test
    public void remove() throws Exception {
        // Without DOTALL, '.' never crosses a newline, so this pattern needs the three replies on
        // consecutive output lines in this order.
        assertEquals(1, count(SETUP + "B /warp remove s\nA /warp remove s\nA /warp s", "do that.\n.*deleted the Warp: §2s\n.*s dosn't exist"));
    }

    @Test
    public void warpSelf() throws Exception {
        assertEquals(1, count(SETUP + "B /warp s\ngive B simplewarps.warp.self\nB /warp s\nB /warp x\ngive B simplewarps.location.s\nB /warp s", "any warps.\n.*to warp to: §4s\n.*warp x dosn't exist\n" + AT));
    }

    @Test
    public void warpOther() throws Exception {
        assertEquals(6, count(SETUP + "B /warp s A\nA /warp s C\nA /warp x B\nA /warp s B", "premission to do|§4C §cis currently offline|warp x doesn't exist|" + AT + "|warped §2B§a to the warp §5s|\\[B] .*You were warped"));
    }

    @Test
    public void console() throws Exception {
        // ^ and $ anchor the whole output here, so the console reply must be the only line
        // printed.
        assertEquals(1, count("/warp s", "^You need to be a Player\n$"));
    }

    @Test
    public void greeting() throws Exception {
        assertEquals(1, count("join A\njoin A", "This server is using the Plugin SimpleWarps"));
    }

    @Test
    public void restart() throws Exception {
        // The first run only writes config.yml, and its count is ignored.
        count(SETUP, "");
        // The second run must still warp B to 1 2 3 after this edit, so warp s has to be read back
        // from the saved file.
        Files.writeString(config(), Files.readString(config()).replace("Enabled: true", "Enabled: false"));
        assertEquals(1, count("join B\ngive B simplewarps.warp.self\nB /warp s", AT));
    }
}
