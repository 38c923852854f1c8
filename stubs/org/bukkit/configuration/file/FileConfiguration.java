/** Stand-in for Bukkit's FileConfiguration. */
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Path file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(Path file, InputStream defaults){
		this.file = file;
		try{
			values = new Yaml().load(Files.exists(file) ? Files.readString(file) : "{}");
			this.defaults = new Yaml().load(defaults);
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
	public FileConfiguration options(){
		return this;
	}
	public void copyDefaults(boolean value){
		if(value){
			// Copies at once and only missing top-level keys; without this call, getters here
			// never see defaults, while Bukkit's fall back to them.
			defaults.forEach(values::putIfAbsent);
		}
	}
	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++){
			section = (Map<String, Object>)section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}
	private Object get(String path){
		Object value = values;
		for(String key : path.split("\\.")){
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}
	public boolean contains(String path){
		return get(path) != null;
	}
	public String getString(String path){
		return Objects.toString(get(path), null);
	}
	public double getDouble(String path){
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}
	public void save(){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try{
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml(options).dump(values));
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
}
