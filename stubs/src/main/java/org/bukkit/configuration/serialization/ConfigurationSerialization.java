/*
 * Stand-in for the Bukkit API (see README): the registry of ConfigurationSerializable classes by alias. An
 * object is written as a map whose SERIALIZED_TYPE_KEY names its alias, and read back through its class's
 * static deserialize(Map).
 */
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSerialization
{
	public static final String SERIALIZED_TYPE_KEY = "==";
	private static final Map<String, Class<? extends ConfigurationSerializable>> classes = new HashMap<>();

	public static void registerClass(Class<? extends ConfigurationSerializable> clazz, String alias)
	{
		classes.put(alias, clazz);
	}

	public static Map<String, Object> serializeObject(ConfigurationSerializable object)
	{
		SerializableAs alias = object.getClass().getAnnotation(SerializableAs.class);
		Map<String, Object> map = new LinkedHashMap<>();
		map.put(SERIALIZED_TYPE_KEY, alias != null ? alias.value() : object.getClass().getName());
		map.putAll(object.serialize());
		return map;
	}

	public static ConfigurationSerializable deserializeObject(Map<String, Object> args)
	{
		Class<? extends ConfigurationSerializable> clazz = classes.get(args.get(SERIALIZED_TYPE_KEY));
		if (clazz == null)
		{
			throw new IllegalArgumentException("No class is registered as " + args.get(SERIALIZED_TYPE_KEY));
		}
		try
		{
			return (ConfigurationSerializable) clazz.getMethod("deserialize", Map.class).invoke(null, args);
		} catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Could not deserialize " + clazz.getName(), e);
		}
	}
}
