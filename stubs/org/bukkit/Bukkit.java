/** Stand-in for Bukkit's Bukkit. */
package org.bukkit;

public class Bukkit {
	public static Server server;

	public static World getWorld(String name){
		return server.worlds.get(name);
	}
}
