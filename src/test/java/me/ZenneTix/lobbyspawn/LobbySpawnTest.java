/*
 * Runs the plug-in on the stub server and checks its printed replies and the config file it saves.
 * Each test starts with no config file and with standard output captured. It then joins "op" in
 * world w at 1 2 3, yaw 4, pitch 5, holding the three lobbyspawn permissions, and that join must
 * print "Please set". It also joins "g" with no permissions, and that join must print nothing.
 */
package me.ZenneTix.lobbyspawn;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class LobbySpawnTest {
	private final Path config = Path.of("plugins/LobbySpawn/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		Files.deleteIfExists(config);
		System.setOut(new PrintStream(out, true));
		server = new Server();
		check("join op w 1 2 3 4 5 lobbyspawn.setlobby lobbyspawn.reload lobbyspawn.teleport", "Please set");
		check("join g w 0 0 0 0 0", "");
	}
	private void check(String line, String printed) throws Exception {
		out.reset();
		server.run(line);
		// Passes only if the output holds the text and is empty exactly when the text is empty, so
		// an empty expectation demands silence.
		assertTrue(out.toString().contains(printed) && printed.isEmpty() == (out.size() == 0));
	}
	@Test
	public void enableAndHelp() throws Exception {
		assertTrue(Files.readString(config).contains("IsSet: false\nWhich_Lobby_Should_Be_Used: ''"));
		check("op /lobbyspawn", "<lobbyname>");
		check("op /lobbyspawn a b c", "Wrong");
		check("console /lobbyspawn", "Only players");
	}
	@Test
	public void setlobbyChangelobbyAndJoin() throws Exception {
		check("g /lobbyspawn setlobby a", "permission");
		check("op /lobbyspawn setlobby a", "set.");
		// Once lobby a exists, g's join in world v moves g to op's stored spot in world w.
		check("join g v 0 0 0 0 0", "w], getX=1.0, getY=2.0, getZ=3.0, getYaw=4.0, getPitch=5.0]");
		server.run("op /lobbyspawn setlobby b");
		check("op /lobbyspawn changelobby c", "No Lobby");
		check("op /lobbyspawn changelobby a", "changed");
		assertTrue(Files.readString(config).contains("Used: a"));
	}
	@Test
	public void reloadAndTeleport() throws Exception {
		server.run("op /lobbyspawn setlobby a");
		Files.writeString(config, Files.readString(config).replace("X: 1", "X: 6"));
		check("op /lobbyspawn reload", "reloadet");
		check("op /ltp a", "getX=6.0");
		check("op /lobbyteleport b", "No Lobby");
		check("op /ltp", "Wrong");
	}
}
