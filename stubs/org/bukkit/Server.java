/** Stand-in for a Bukkit server: loads the plug-in that plugin.yml names and runs console lines. */
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Object> description;
	private final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		String name = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
		if(words[0].equals("join")){
			Player player = new Player(words[1], new Location(worlds.computeIfAbsent(words[2], World::new), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])), Arrays.asList(words).subList(8, words.length));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}else if(((Map<?, ?>)description.get("commands")).containsKey(name)){
			// The return value is dropped, where Bukkit would send the plugin.yml usage on false,
			// and the typed name, alias or not, becomes both the Command's name and the label.
			plugin.onCommand(words[0].equals("console") ? System.out::println : players.get(words[0]), new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
		}
	}
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			try{
				server.run(in.nextLine());
			}catch(Exception e){
				System.out.println(e);
			}
		}
		server.plugin.onDisable();
	}
}
