/*
 * Stand-in for the Bukkit API (see README): a configuration read from and written to YAML with SnakeYAML.
 * Sets stay sets (!!set), arrays become lists, a map that names a registered alias under "==" is read back
 * as that object (the innermost first), and the other maps become sections.
 */
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

/**
 * Builds a new SnakeYAML instance for each load and dump.
 */
public class YamlConfiguration extends FileConfiguration
{
	private static Yaml yaml()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options)
		{
			{
				multiRepresenters.put(ConfigurationSection.class, data -> representMapping(Tag.MAP,
						((ConfigurationSection) data).getValues(false), DumperOptions.FlowStyle.BLOCK));
				multiRepresenters.put(ConfigurationSerializable.class, data -> representMapping(Tag.MAP,
						ConfigurationSerialization.serializeObject((ConfigurationSerializable) data), DumperOptions.FlowStyle.BLOCK));
			}
		};
		return new Yaml(new SafeConstructor(new LoaderOptions()), representer, options);
	}

	@Override
	public String saveToString()
	{
		return yaml().dump(getValues(false));
	}

	public void loadFromString(String contents)
	{
		Object root = yaml().load(contents);
		// A non-map top level, such as a list, is skipped, where Bukkit throws
		// InvalidConfigurationException.
		if (root instanceof Map)
		{
			fill(this, (Map<?, ?>) root);
		}
	}

	private static void fill(ConfigurationSection section, Map<?, ?> values)
	{
		values.forEach((key, value) -> {
			Object object = deserialize(value);
			if (object instanceof Map)
			{
				ConfigurationSection child = new ConfigurationSection();
				fill(child, (Map<?, ?>) object);
				object = child;
			}
			section.set(String.valueOf(key), object);
		});
	}

	private static Object deserialize(Object value)
	{
		if (!(value instanceof Map))
		{
			return value;
		}
		Map<String, Object> map = new LinkedHashMap<>();
		((Map<?, ?>) value).forEach((key, inner) -> map.put(String.valueOf(key), deserialize(inner)));
		return map.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY) ? ConfigurationSerialization.deserializeObject(map) : map;
	}

	/**
	 * A file that does not exist gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try
		{
			if (file.exists())
			{
				config.loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
			}
		} catch (IOException e)
		{
			// A failed read is rethrown unchecked, while Bukkit's loadConfiguration logs the error
			// and returns the empty configuration.
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader)
	{
		YamlConfiguration config = new YamlConfiguration();
		config.loadFromString(new BufferedReader(reader).lines().collect(Collectors.joining("\n")));
		return config;
	}
}
