/** Stand-in for Bukkit's JavaPlugin. */
package org.bukkit.plugin.java;

import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private FileConfiguration config;

	public Server getServer(){
		return Bukkit.server;
	}
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig(){
		// The folder comes from the class's simple name; Bukkit uses the plugin.yml name.
		config = new FileConfiguration(Path.of("plugins", getClass().getSimpleName(), "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}
	public void saveConfig(){
		getConfig().save();
	}
	public void onEnable(){
	}
	public void onDisable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
