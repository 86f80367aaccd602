/*
 * Stand-in game server (see README): starts the Server stand-in with the plug-in jar given, then does what
 * standard input says, one action a line, and prints what players and the console are sent.
 *
 *   <player> /<command line>          <player> op          <player> perm <node> true|false
 *   <player> quit                     <player> look <x> <y> <z>
 *   <player> place <x> <y> <z> <MATERIAL> [item name]
 *   show <x> <y> <z>                  stop
 *
 * A name is an online player from the first line that names it. End of input stops the server too.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Main
{
	private final Server server;
	private final World world;
	private final PrintStream out;

	public Main(File plugin, File folder, PrintStream out) throws Exception
	{
		this.out = out;
		server = new Server(folder, out);
		world = server.getWorld("world");
		server.start(plugin);
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length == 0)
		{
			System.err.println("usage: java -jar bukkit-standin.jar <plug-in jar> [server folder]");
			System.exit(2);
		}
		Main main = new Main(new File(args[0]), new File(args.length > 1 ? args[1] : "."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do
		{
			line = in.readLine();
		} while (main.run(line == null ? "stop" : line));
	}

	/**
	 * Does one line of input; false once the line has stopped the server.
	 */
	public boolean run(String line) throws IOException
	{
		String[] words = line.trim().split("\\s+");
		try
		{
			switch (words[0])
			{
				case "":
					break;
				case "stop":
					server.stop();
					return false;
				case "show":
					show(block(words, 1));
					break;
				default:
					act(server.join(words[0]), line.trim().substring(words[0].length()).trim(), words);
			}
		} catch (RuntimeException e)
		{
			out.println("Can't do \"" + line + "\": " + e);
		}
		return true;
	}

	private void act(Player player, String rest, String[] words)
	{
		if (rest.startsWith("/"))
		{
			server.dispatch(player, rest.substring(1));
			return;
		}
		switch (words[1])
		{
			case "op":
				player.setOp(true);
				break;
			case "perm":
				player.setPermission(words[2], Boolean.parseBoolean(words[3]));
				break;
			case "quit":
				server.quit(player);
				break;
			case "look":
				player.setTarget(block(words, 2));
				break;
			case "place":
				place(player, block(words, 2), Material.valueOf(words[5]), String.join(" ", Arrays.copyOfRange(words, 6, words.length)));
				break;
			default:
				out.println("Unknown action: " + words[1]);
		}
	}

	private Block block(String[] words, int from)
	{
		return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	/**
	 * Runs the plug-in's handlers for the event; true when they cancelled it.
	 */
	private boolean call(Event event)
	{
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private void place(Player player, Block block, Material type, String name)
	{
		ItemStack item = new ItemStack(type);
		if (!name.isEmpty())
		{
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(name);
			item.setItemMeta(meta);
		}
		Material before = block.getType();
		block.setType(type);
		if (call(new BlockPlaceEvent(block, item, player)))
		{
			block.setType(before);
		}
	}

	private void show(Block block)
	{
		out.println(block.getLocation().getBlockX() + " " + block.getLocation().getBlockY() + " " + block.getLocation().getBlockZ() + " " + block.getType());
	}
}
