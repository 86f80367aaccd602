/* Stand-in for the Bukkit API (see README): a plug-in's plugin.yml: its name, main class, commands and permissions. */
package org.bukkit.plugin;

import java.io.Reader;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile
{
	private final YamlConfiguration yaml;

	public PluginDescriptionFile(Reader reader)
	{
		yaml = YamlConfiguration.loadConfiguration(reader);
	}

	public String getName()
	{
		return yaml.getString("name");
	}

	public String getMain()
	{
		return yaml.getString("main");
	}

	/**
	 * The command that a label names, itself or by one of its aliases, or null.
	 */
	public String getCommand(String label)
	{
		for (String command : yaml.getConfigurationSection("commands").getKeys(false))
		{
			if (command.equalsIgnoreCase(label) || yaml.getStringList("commands." + command + ".aliases").stream().anyMatch(label::equalsIgnoreCase))
			{
				return command;
			}
		}
		return null;
	}

	public String getUsage(String command)
	{
		return yaml.getString("commands." + command + ".usage");
	}

	/**
	 * true, false, op or not op; a node that plugin.yml does not name is for operators.
	 */
	public String getPermissionDefault(String node)
	{
		return yaml.getString("permissions." + node + ".default", "op");
	}
}
