/*
 * Stand-in game server (see README): starts the Server stand-in with the plug-in jar given, then does what
 * standard input says, one action a line, and prints what players and the console are sent.
 *
 *   <player> /<command line>          <player> op          <player> perm <node> true|false
 *   <player> quit                     <player> look <x> <y> <z>
 *   <player> place <x> <y> <z> <MATERIAL> [item name]
 *   <player> break <x> <y> <z>        <player> sneak true|false
 *   <player> sign <x> <y> <z> <first line>
 *   <player> left <x> <y> <z>         <player> right <x> <y> <z>        <player> enter <n>
 *   cart <n> move <x> <y> <z>         cart <n> destroy                  carts
 *   <player> click <slot>             <player> inventory
 *   show <x> <y> <z>                  stop
 *
 * A name is an online player from the first line that names it; minecarts are numbered from 1 in the
 * order they appear. End of input stops the server too.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.data.Rail;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.inventory.Inventory;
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
		while ((line = in.readLine()) != null && main.run(line))
		{
		}
		if (line == null)
		{
			main.run("stop");
		}
	}

	/**
	 * Does one line of input on the server's main thread; false once the line has stopped the server.
	 */
	public boolean run(String line) throws IOException
	{
		synchronized (server)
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
					case "cart":
						cart(cart(words[1]), words);
						break;
					case "carts":
						carts();
						break;
					default:
						act(server.join(words[0]), line.trim().substring(words[0].length()).trim(), words);
				}
			} catch (RuntimeException e)
			{
				out.println("Can't do \"" + line + "\": " + e);
			}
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
			case "break":
				Block broken = block(words, 2);
				if (!call(new BlockBreakEvent(broken, player)))
				{
					broken.setType(Material.AIR);
				}
				break;
			case "sneak":
				player.setSneaking(Boolean.parseBoolean(words[2]));
				break;
			case "sign":
				sign(player, block(words, 2), String.join(" ", Arrays.copyOfRange(words, 5, words.length)));
				break;
			case "left":
				call(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block(words, 2)));
				break;
			case "right":
				call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 2)));
				break;
			case "enter":
				Minecart cart = cart(words[2]);
				if (!call(new VehicleEnterEvent(cart)))
				{
					cart.getPassengers().add(player);
				}
				break;
			case "click":
				call(new InventoryClickEvent(open(player), Integer.parseInt(words[2])));
				break;
			case "inventory":
				Inventory inventory = open(player);
				for (int slot = 0; slot < inventory.getSize(); slot++)
				{
					ItemStack item = inventory.getItem(slot);
					if (item != null)
					{
						ItemMeta meta = item.getItemMeta();
						out.println(slot + " " + item.getType() + " x" + item.getAmount() + " \"" + meta.getDisplayName() + "\"" + (meta.getLore() != null ? " " + meta.getLore() : ""));
					}
				}
				break;
			default:
				out.println("Unknown action: " + words[1]);
		}
	}

	private static Inventory open(Player player)
	{
		if (player.getOpenInventory() == null)
		{
			throw new IllegalStateException(player.getName() + " has no inventory open");
		}
		return player.getOpenInventory();
	}

	/**
	 * A live minecart by its number.
	 */
	private Minecart cart(String number)
	{
		Entity entity = world.getEntities().get(Integer.parseInt(number) - 1);
		if (!entity.isValid())
		{
			throw new IllegalArgumentException("minecart " + number + " is gone");
		}
		return (Minecart) entity;
	}

	private void cart(Minecart cart, String[] words)
	{
		if (words[2].equals("move"))
		{
			cart.teleport(new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
			call(new VehicleMoveEvent(cart));
		} else if (words[2].equals("destroy") && !call(new VehicleDestroyEvent(cart)))
		{
			cart.remove();
			server.getConsoleSender().sendMessage("Dropped MINECART at " + position(cart.getLocation()));
		}
	}

	private void carts()
	{
		for (int number = 1; number <= world.getEntities().size(); number++)
		{
			Minecart cart = (Minecart) world.getEntities().get(number - 1);
			if (cart.isValid())
			{
				out.println("cart " + number + " " + cart.getCustomName() + " at " + position(cart.getLocation()) + " velocity " + cart.getVelocity()
						+ " max speed " + cart.getMaxSpeed() + " passengers " + cart.getPassengers().stream().map(Player::getName).toList());
			}
		}
	}

	private static String position(Location location)
	{
		return location.getX() + " " + location.getY() + " " + location.getZ();
	}

	/**
	 * Places an oak wall sign and writes its first line; the lines as the event leaves them stay on it.
	 */
	private void sign(Player player, Block block, String firstLine)
	{
		block.setType(Material.OAK_WALL_SIGN);
		SignChangeEvent event = new SignChangeEvent(block, player, new String[] {firstLine, "", "", ""});
		if (!call(event))
		{
			Sign sign = (Sign) block.getState();
			for (int line = 0; line < 4; line++)
			{
				sign.setLine(line, event.getLine(line));
			}
			sign.update();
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
		String text = block.getLocation().getBlockX() + " " + block.getLocation().getBlockY() + " " + block.getLocation().getBlockZ() + " " + block.getType();
		if (block.getState() instanceof Sign)
		{
			Sign sign = (Sign) block.getState();
			text += " |" + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3) + "|";
		}
		if (block.getBlockData() instanceof Rail)
		{
			text += " " + ((Rail) block.getBlockData()).getShape();
		}
		out.println(text);
	}
}
