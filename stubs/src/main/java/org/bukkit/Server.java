/*
 * Stand-in for a game server and its Bukkit API (see README): one world named "world" (kept in world.yml under
 * the server's folder), the players who have been online (kept in usercache.yml, with offline-mode UUIDs made
 * from their names), one plug-in loaded from its jar, its commands and its plugin.yml permission defaults.
 * Everything a player or the console is sent is printed, colour codes stripped. Whatever holds the server's
 * lock is its main thread: standin.Main takes it for each line and the scheduler for each task.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final File folder;
	private final CommandSender console;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager(this);
	/**
	 * Every player who has been online, by lower-case name; those who came online in this run are Player
	 * objects.
	 */
	private final Map<String, OfflinePlayer> players = new LinkedHashMap<>();
	private final Set<Player> online = new LinkedHashSet<>();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task ->
	{
		Thread thread = new Thread(task, "Server scheduler");
		thread.setDaemon(true);
		return thread;
	});
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out)
	{
		this.folder = folder;
		console = message -> out.println(ChatColor.stripColor(message));
		getPluginsFolder().mkdirs();
		world.load(new File(folder, "world.yml"));
		for (String name : YamlConfiguration.loadConfiguration(new File(folder, "usercache.yml")).getStringList("players"))
		{
			players.put(name.toLowerCase(), new OfflinePlayer(name, offlineUuid(name)));
		}
	}

	private static UUID offlineUuid(String name)
	{
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public File getPluginsFolder()
	{
		return new File(folder, "plugins");
	}

	public void start(File pluginFile) throws Exception
	{
		plugin = JavaPlugin.load(this, pluginFile);
		plugin.onEnable();
	}

	public void stop() throws IOException
	{
		plugin.onDisable();
		scheduler.shutdownNow();
		YamlConfiguration cache = new YamlConfiguration();
		cache.set("players", players.values().stream().map(OfflinePlayer::getName).collect(Collectors.toList()));
		cache.save(new File(folder, "usercache.yml"));
		world.save(new File(folder, "world.yml"));
	}

	/**
	 * Brings the player of that name online, the same Player object while this run lasts.
	 */
	public Player join(String name)
	{
		OfflinePlayer known = players.get(name.toLowerCase());
		String knownName = known != null ? known.getName() : name;
		Player player = known instanceof Player ? (Player) known : new Player(this, knownName, offlineUuid(knownName));
		players.put(name.toLowerCase(), player);
		online.add(player);
		return player;
	}

	public void quit(Player player)
	{
		online.remove(player);
	}

	/**
	 * A player's line, without its slash, goes to the plug-in command that its first word names; when
	 * that command returns false, the player is sent its usage.
	 */
	public void dispatch(Player player, String line)
	{
		String[] words = line.split(" ");
		String label = words[0].toLowerCase();
		String command = plugin.getDescription().getCommand(label);
		if (command == null)
		{
			player.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!plugin.onCommand(player, new Command(command), label, Arrays.copyOfRange(words, 1, words.length)))
		{
			player.sendMessage(plugin.getDescription().getUsage(command).replace("<command>", label));
		}
	}

	/**
	 * Runs the task on the main thread after that many ticks of 50 ms; what it throws goes to the console.
	 */
	public void runTaskLater(Runnable task, long ticks)
	{
		scheduler.schedule(() ->
		{
			synchronized (this)
			{
				try
				{
					if (!scheduler.isShutdown())
					{
						task.run();
					}
				} catch (RuntimeException e)
				{
					console.sendMessage("Task threw " + e);
				}
			}
		}, ticks * 50, TimeUnit.MILLISECONDS);
	}

	public boolean isPermittedByDefault(String node, boolean op)
	{
		switch (plugin.getDescription().getPermissionDefault(node))
		{
			case "true":
				return true;
			case "false":
				return false;
			case "not op":
				return !op;
			default:
				return op;
		}
	}

	public CommandSender getConsoleSender()
	{
		return console;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayer(String name)
	{
		OfflinePlayer player = players.get(name.toLowerCase());
		return online.contains(player) ? (Player) player : null;
	}

	public Player getPlayer(UUID uuid)
	{
		return online.stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
	}

	public OfflinePlayer getOfflinePlayer(String name)
	{
		return players.getOrDefault(name.toLowerCase(), new OfflinePlayer(name, offlineUuid(name)));
	}

	public OfflinePlayer getOfflinePlayer(UUID uuid)
	{
		return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(new OfflinePlayer(null, uuid));
	}

	public Inventory createInventory(Object owner, int size, String title)
	{
		return new Inventory(size);
	}
}
