/** Stand-in for Bukkit's Player. */
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private Location location;

	public Player(String name, Location location, List<String> permissions){
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	public World getWorld(){
		return location.getWorld();
	}
	public Location getLocation(){
		return location;
	}
	/**
	 * Prints the new location and returns nothing, where Bukkit's returns whether the teleport
	 * succeeded.
	 */
	public void teleport(Location location){
		this.location = location;
		System.out.println(name + " is now at " + location);
	}
}
