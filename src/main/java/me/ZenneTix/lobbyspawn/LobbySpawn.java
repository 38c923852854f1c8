/*
 * Bukkit plugin that stores named lobby positions in its config and moves players to them. Each
 * lobby lives under "LobbySpawn.<name>" as a world name, coordinates, yaw and pitch. onCommand
 * writes these entries, picks the active lobby and teleports on request. onJoin reads the "IsSet"
 * flag and "Which_Lobby_Should_Be_Used" to send each joining player to the active lobby. A
 * setlobby run must come first, since only it sets both of those keys.
 */
package me.ZenneTix.lobbyspawn;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class LobbySpawn extends JavaPlugin implements Listener {
	/**
	 * Holds Minecraft § colour codes and is put in front of most replies.
	 */
	public String prefix = "§e[LobbySpawn]";

	@Override
	public void onEnable() {
		// Registers this same instance as a listener; without it onJoin never receives join
		// events.
		getServer().getPluginManager().registerEvents(this, this);
		super.onEnable();
		// copyDefaults copies default values from the bundled config into the loaded config, and
		// saveConfig writes the result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	@Override
	public void onDisable() {
		super.onDisable();
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage(prefix + " §cOnly players can do this.");
			return true;
		}
		Player p = (Player)sender;
		// The command-name checks are separate ifs, so a command runs only the branch whose name
		// matches.
		if(cmd.getName().equalsIgnoreCase("lobbyspawn")){
			if(args.length == 0){
				p.sendMessage("§c---- §bLobbySpawn by §4ExampleDev §c----"+"\n§8- §b/lobbyspawn reload "+"  §8§oReload the config"+"\n§8- §b/lobbyspawn setlobby <lobbyname> "+"  §8§oSets a lobby with your name"+"\n§8- §b/lobbyspawn changelobby <lobbyname> "+"  §8§oChanges a lobby to the default spawn point"+"\n§8- §b/lobbyteleport <lobbyname> "+"  §8§oTeleport you to a lobby"+"\n§8- §b/ltp <lobbyname> "+"  §8§oTeleport you to a lobby");
			}
			// Each argument count is checked on its own; zero arguments only print the help text
			// above.
			if(args.length == 2){ // setlobby / changelobby <name>
				if(args[0].equalsIgnoreCase("setlobby")){
					if(p.hasPermission("lobbyspawn.setlobby")){
						// For example, "/lobbyspawn setlobby hub" fills LobbySpawn.hub.World, .X,
						// .Y, .Z, .Yaw and .Pitch from the player's current position.
						getConfig().set("LobbySpawn." + args[1] + ".World", p.getWorld().getName());
						getConfig().set("LobbySpawn." + args[1] + ".X", p.getLocation().getX());
						getConfig().set("LobbySpawn." + args[1] + ".Y", p.getLocation().getY());
						getConfig().set("LobbySpawn." + args[1] + ".Z", p.getLocation().getZ());
						// Yaw and pitch are floats, stored as doubles here and cast back to float
						// when a lobby is read.
						getConfig().set("LobbySpawn." + args[1] + ".Yaw", (double)p.getLocation().getYaw());
						getConfig().set("LobbySpawn." + args[1] + ".Pitch", (double)p.getLocation().getPitch());
						// Marks the plugin as set up and makes the lobby just saved the one used
						// on join, replacing any earlier choice.
						getConfig().set("IsSet", true);
						getConfig().set("Which_Lobby_Should_Be_Used", args[1]);
						// Saving and then reloading keeps the in-memory config equal to the file
						// on disk.
						saveConfig();
						reloadConfig();
						p.sendMessage(prefix + " §aThe Lobby has been set.");
					}else{
						p.sendMessage(prefix + " §cYou don't have the permission to do this.");
					}
				}else if(args[0].equalsIgnoreCase("changelobby")){
					if(p.hasPermission("lobbyspawn.setlobby")){
						// contains() is true only if setlobby has already written a section under
						// this name.
						if(getConfig().contains("LobbySpawn." + args[1])){
							getConfig().set("Which_Lobby_Should_Be_Used", args[1]);
							saveConfig();
							reloadConfig();
							p.sendMessage(prefix + " §bThe Lobby has been changed");
						}else{
							p.sendMessage(prefix + " §cNo Lobby with this name found: §b" + args[1]);
						}
					}
				}else{
					p.sendMessage(prefix + " §cWrong usage: Type §b/lobbyspawn §cfor help");
				}
			}
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("reload")){
					if(p.hasPermission("lobbyspawn.reload")){
						reloadConfig();
						p.sendMessage(prefix + " §aConfig reloadet");
					}else{
						p.sendMessage(prefix + " §cYou don't have the permission to do this.");
					}
				}else{
					p.sendMessage(prefix + " §cWrong usage: Type §b/lobbyspawn §cfor help");
				}
			}
			if(args.length >= 3){
				p.sendMessage(prefix + " §cWrong usage: Type §b/lobbyspawn §cfor help");
			}
		}if(cmd.getName().equalsIgnoreCase("lobbyteleport") || cmd.getName().equalsIgnoreCase("ltp")){
			// Both command names share this branch and take exactly one lobby name.
			if(args.length == 1){ //teleport
				if(p.hasPermission("lobbyspawn.teleport")){
					if(getConfig().contains("LobbySpawn." + args[0])){
						// The world is looked up by the name stored at setlobby time.
						World w = Bukkit.getWorld(getConfig().getString("LobbySpawn." + args[0] + ".World"));
						double x = getConfig().getDouble("LobbySpawn." + args[0] + ".X");
						double y = getConfig().getDouble("LobbySpawn." + args[0] + ".Y");
						double z = getConfig().getDouble("LobbySpawn." + args[0] + ".Z");
						float yaw = (float)getConfig().getDouble("LobbySpawn." + args[0] + ".Yaw");
						float pitch = (float)getConfig().getDouble("LobbySpawn." + args[0] + ".Pitch");
						p.teleport(new Location(w, x, y, z, yaw, pitch));
					}else{
						p.sendMessage(prefix + " §cNo Lobby with this name found: §b" + args[0]);
					}
				}else{
					p.sendMessage(prefix + " §cYou don't have the permission to do this.");
				}
			}else{
				p.sendMessage(prefix + " §cWrong usage: §bType /lobbyspawn §cfor help");
			}
		}
		// Returning true in every case stops Bukkit from also printing the command's usage text.
		return true;
	}
	/**
	 * HIGHEST priority runs this handler after listeners with lower priorities for the same join.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// getBoolean gives false when the key is absent, so a fresh config falls into this branch.
		if(getConfig().getBoolean("IsSet") == false){
			if(p.hasPermission("lobbyspawn.setlobby")){
				p.sendMessage(prefix + " §bPlease set the main Lobby now. " + "/lobbyspawn setlobby <lobbbyname>");
			}
		}else{
			// Reads the active lobby's entry through the same keys that the teleport command uses.
			String lobbyname = getConfig().getString("Which_Lobby_Should_Be_Used");
				World w = Bukkit.getWorld(getConfig().getString("LobbySpawn." + lobbyname + ".World"));
				double x = getConfig().getDouble("LobbySpawn." + lobbyname + ".X");
				double y = getConfig().getDouble("LobbySpawn." + lobbyname + ".Y");
				double z = getConfig().getDouble("LobbySpawn." + lobbyname + ".Z");
				float yaw = (float)getConfig().getDouble("LobbySpawn." + lobbyname + ".Yaw");
				float pitch = (float)getConfig().getDouble("LobbySpawn." + lobbyname + ".Pitch");
				p.teleport(new Location(w, x, y, z, yaw, pitch));
		}
	}
}
