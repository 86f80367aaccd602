/* Stand-in for the Bukkit API (see README): a configuration kept in a file, with defaults it can copy in. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection
{
	private FileConfiguration defaults;

	public class Options
	{
		/**
		 * True puts each default key that the configuration lacks into it, in memory.
		 */
		public Options copyDefaults(boolean value)
		{
			if (value && defaults != null)
			{
				defaults.getValues(false).forEach((key, def) -> {
					if (!isSet(key))
					{
						set(key, def);
					}
				});
			}
			return this;
		}
	}

	public Options options()
	{
		return new Options();
	}

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	public void save(File file) throws IOException
	{
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	public abstract String saveToString();
}
