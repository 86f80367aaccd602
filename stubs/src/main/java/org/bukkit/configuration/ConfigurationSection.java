/* Stand-in for the Bukkit API (see README): a section of a configuration; a path's parts are split by dots. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps values in an ordered map without defaults: a missing path gives the passed default, null,
 * 0 or an empty list, where Bukkit would consult defaults.
 */
public class ConfigurationSection
{
	private final Map<String, Object> map = new LinkedHashMap<>();

	public Object get(String path)
	{
		return get(path, null);
	}

	public Object get(String path, Object def)
	{
		// An empty path is looked up as a key, where Bukkit returns the section itself.
		int dot = path.indexOf('.');
		if (dot < 0)
		{
			return map.getOrDefault(path, def);
		}
		Object child = map.get(path.substring(0, dot));
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1), def) : def;
	}

	/**
	 * A null value removes the path.
	 */
	public void set(String path, Object value)
	{
		int dot = path.indexOf('.');
		if (dot >= 0)
		{
			Object child = map.get(path.substring(0, dot));
			if (!(child instanceof ConfigurationSection))
			{
				child = new ConfigurationSection();
				map.put(path.substring(0, dot), child);
			}
			((ConfigurationSection) child).set(path.substring(dot + 1), value);
		} else if (value == null)
		{
			map.remove(path);
		} else
		{
			map.put(path, value);
		}
	}

	public boolean isSet(String path)
	{
		return get(path) != null;
	}

	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/**
	 * The keys of this section alone; the stand-in has no deep listing.
	 */
	public Set<String> getKeys(boolean deep)
	{
		return new LinkedHashSet<>(map.keySet());
	}

	/**
	 * The values of this section alone, nested sections as they are.
	 */
	public Map<String, Object> getValues(boolean deep)
	{
		return new LinkedHashMap<>(map);
	}

	public String getString(String path)
	{
		return getString(path, null);
	}

	public String getString(String path, String def)
	{
		Object value = get(path);
		return value != null ? value.toString() : def;
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path, double def)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public boolean getBoolean(String path, boolean def)
	{
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List)
		{
			((List<?>) get(path)).forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}
}
