/*
 * Stand-in for the Bukkit API (see README): the base of a plug-in. The stand-in server loads each plug-in
 * from its jar (or classes folder) in a class loader of its own, which looks in the plug-in first, so every
 * start begins with fresh static state. The data folder is plugins/<name>/ under the server's folder.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private static class Loader extends URLClassLoader
	{
		private final Server server;
		private final PluginDescriptionFile description;
		private JavaPlugin plugin;

		Loader(Server server, File file) throws IOException
		{
			super(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
			this.server = server;
			try (InputStream in = open("plugin.yml"))
			{
				description = new PluginDescriptionFile(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}

		InputStream open(String resource) throws IOException
		{
			URL url = findResource(resource);
			if (url == null)
			{
				throw new IOException("The plug-in has no " + resource);
			}
			return url.openStream();
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
		{
			synchronized (getClassLoadingLock(name))
			{
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null)
				{
					return loaded;
				}
				try
				{
					return findClass(name);
				} catch (ClassNotFoundException e)
				{
					return super.loadClass(name, resolve);
				}
			}
		}
	}

	private final Loader loader;
	private final File dataFolder;
	private FileConfiguration config;

	protected JavaPlugin()
	{
		loader = (Loader) getClass().getClassLoader();
		loader.plugin = this;
		dataFolder = new File(loader.server.getPluginsFolder(), loader.description.getName());
	}

	public static JavaPlugin load(Server server, File file) throws Exception
	{
		Loader loader = new Loader(server, file);
		Class.forName(loader.description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		return loader.plugin;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz)
	{
		return clazz.cast(((Loader) clazz.getClassLoader()).plugin);
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	@Override
	public Server getServer()
	{
		return loader.server;
	}

	@Override
	public File getDataFolder()
	{
		return dataFolder;
	}

	public PluginDescriptionFile getDescription()
	{
		return loader.description;
	}

	/**
	 * The data folder's config.yml, with the plug-in's own config.yml as its defaults.
	 */
	@Override
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try (InputStream in = loader.open("config.yml"))
			{
				config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
			} catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/**
	 * Writes the plug-in's config.yml into the data folder when there is none.
	 */
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if (!file.exists())
		{
			try (InputStream in = loader.open("config.yml"))
			{
				Files.copy(in, file.toPath());
			} catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
}
