/*
 * Registers railway devices in the plugin's shared registries on McRailway when players place,
 * break or use blocks, and acts on moving train carts. Every registry is keyed by the string from
 * locationName, so adding, looking up and removing an entry must all build the key the same way.
 * Boosters, moderators and switches come from named items in specialBlockCreated. Line signs are
 * set up in signPlaced, cycled by left clicks and spawn trains through TrainFactory on right
 * clicks. minecartInteract reads the block under each moving train to boost it, slow it, remove
 * it, or turn it at a switch, and switch menu clicks change the SwitchMc that the open inventory
 * belongs to.
 */
package me.Belroza.McRailway.Events;

import java.util.HashSet;
import java.util.Iterator;

import me.Belroza.McRailway.GUI.SwitchInventory;
import me.Belroza.McRailway.Line;
import me.Belroza.McRailway.McRailway;
import me.Belroza.McRailway.Side;
import me.Belroza.McRailway.StringManager;
import me.Belroza.McRailway.SwitchMc;
import me.Belroza.McRailway.TrainFactory;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.data.Rail;
import org.bukkit.entity.Minecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class EventClass implements Listener{
	private StringManager stringManager = StringManager.getInstance();
	private Plugin plugin = McRailway.getPlugin(McRailway.class);
	/**
	 * Sign materials that isSign accepts, filled by the constructor; a material not added there is
	 * never treated as a railway sign.
	 */
	private final HashSet<Material> signs = new HashSet<>();
	
	/**
	 * Builds the registry key from the world name and the block coordinates, e.g. world "world" at
	 * 10, 64, -3 gives "world:10:64:-3". Any point inside the same block gives the same key, so
	 * minecartInteract can pass the cart's fractional position.
	 */
	public String locationName(Location loc){
		return new StringBuilder().append(loc.getWorld().getName())
				.append(":")
				.append(loc.getBlockX())
				.append(":")
				.append(loc.getBlockY())
				.append(":")
				.append(loc.getBlockZ()).toString();
	}
	
	public EventClass() {
		signs.add(Material.ACACIA_WALL_SIGN);
		signs.add(Material.BIRCH_WALL_SIGN);
		signs.add(Material.DARK_OAK_WALL_SIGN);
		signs.add(Material.JUNGLE_WALL_SIGN);
		signs.add(Material.OAK_WALL_SIGN);
		signs.add(Material.SPRUCE_WALL_SIGN);
		
		signs.add(Material.ACACIA_SIGN);
		signs.add(Material.BIRCH_SIGN);
		signs.add(Material.DARK_OAK_SIGN);
		signs.add(Material.JUNGLE_SIGN);
		signs.add(Material.OAK_SIGN);
		signs.add(Material.SPRUCE_SIGN);
	}
	
	public boolean isSign(Material material){
		if(signs.contains(material)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * With ignoreCancelled, a placement that is already cancelled never reaches this handler and
	 * so registers nothing. Booster and moderator items match their display names without regard
	 * to case.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void specialBlockCreated(BlockPlaceEvent event){
		ItemStack item = event.getItemInHand();
		if (item.getType().equals(Material.MOSSY_COBBLESTONE) && item.getItemMeta().getDisplayName().equalsIgnoreCase(stringManager.ITEM_BOOSTER)){//booster
			McRailway.boosters.add(locationName(event.getBlock().getLocation()));
			event.getPlayer().sendMessage(stringManager.CREATED_BOOSTER);
		}
		if (item.getType().equals(Material.CLAY) && item.getItemMeta().getDisplayName().equalsIgnoreCase(stringManager.ITEM_MODERATOR)){//moderator
			McRailway.moderators.add(locationName(event.getBlock().getLocation()));
			event.getPlayer().sendMessage(stringManager.CREATED_MODERATOR);
		}
		// A bookshelf named exactly after an existing line becomes that line's switch, but only
		// for an admin, the owner or a member. Players are checked by UUID or by name depending on
		// McRailway.useUUID. When the check fails, the block is still placed but no switch is
		// stored.
		if (item.getType().equals(Material.BOOKSHELF) && (McRailway.lines.containsKey(item.getItemMeta().getDisplayName()))){//switch
			if(McRailway.useUUID ){
				if((event.getPlayer().hasPermission(McRailway.PERM_ADMIN) || 
						(McRailway.lines.get(item.getItemMeta().getDisplayName()).owner != null && 
						McRailway.lines.get(item.getItemMeta().getDisplayName()).owner.equals(event.getPlayer().getUniqueId())) || 
						McRailway.lines.get(item.getItemMeta().getDisplayName()).members.contains(event.getPlayer().getUniqueId()))){
					McRailway.switchs.put(locationName(event.getBlock().getLocation()), new SwitchMc(item.getItemMeta().getDisplayName()));
					event.getPlayer().sendMessage(stringManager.CREATED_SWITCH);
				}else{
					event.getPlayer().sendMessage(stringManager.YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT);
				}
			}else{
				if((event.getPlayer().hasPermission(McRailway.PERM_ADMIN) || 
						McRailway.lines.get(item.getItemMeta().getDisplayName()).ownerName.equals(event.getPlayer().getName()) || 
						McRailway.lines.get(item.getItemMeta().getDisplayName()).membersName.contains(event.getPlayer().getName()))){
					McRailway.switchs.put(locationName(event.getBlock().getLocation()), new SwitchMc(item.getItemMeta().getDisplayName()));
					event.getPlayer().sendMessage(stringManager.CREATED_SWITCH);
				}else{
					event.getPlayer().sendMessage(stringManager.YOU_MUST_BE_OWNER_OR_MEMBER_OF_LINE_TO_DO_IT);
				}
			}

		}
	}
	
	@EventHandler
	public void signPlaced(SignChangeEvent event){
		// The first line must be one or more characters in square brackets, e.g. "[Red]", and
		// substring strips the brackets to give "Red".
		if(event.getLine(0).matches("[\\[].+[\\]]")){//lineSign
			String line = event.getLine(0).substring(1, event.getLine(0).length()-1);
			if(McRailway.lines.containsKey(line)){
				String station = stringManager.ITEM_DEFAULT;
				Iterator<String> stations = McRailway.lines.get(line).stations.iterator();
				if(stations.hasNext()){
					station = stations.next();
				}
				McRailway.signs.put(locationName(event.getBlock().getLocation()), line);

				event.setLine(0, "");
				event.setLine(1, "["+line+"]");
				event.setLine(2, "["+station+"]");
				event.setLine(3, "");
			}
		}
	}

	
	@EventHandler
	public void blockInteract(PlayerInteractEvent event){
		if(event.getAction() == Action.LEFT_CLICK_BLOCK && isSign(event.getClickedBlock().getType())){
			Sign sign = (Sign) event.getClickedBlock().getState();

			String locName = locationName(event.getClickedBlock().getLocation());
			if(McRailway.signs.containsKey(locName)){
				if(event.getPlayer().hasPermission(McRailway.PERM_USE)){
					String mainLine = McRailway.signs.get(locName);
					String lineName = sign.getLine(1).substring(1, sign.getLine(1).length()-1);
					String stationName = sign.getLine(2).substring(1, sign.getLine(2).length()-1);
					// Sneaking cycles the sign through the main line and its connected lines. With
					// main line "A" and connected lines [B, C], the order is A to B, B to C and C
					// back to A. A name not in the list falls back to the main line.
					if(event.getPlayer().isSneaking() && McRailway.lines.containsKey(mainLine)){//selecting Line
						Iterator<String> lines = McRailway.lines.get(mainLine).lines.iterator();
						String finalLine = mainLine;
						// If the main line has no connected lines, the sign keeps the main line
						// and its station text is left unchanged.
						if(lineName.equals(mainLine)){//if this line is mainLine
							//select next line
							if(lines.hasNext()){
								finalLine = lines.next();
								Iterator<String> stations = McRailway.lines.get(finalLine).stations.iterator();
								if(stations.hasNext()){
									sign.setLine(2, "["+stations.next()+"]");
								}else{
									sign.setLine(2, "["+stringManager.ITEM_DEFAULT+"]");
								}
							}
						}else{
							while(lines.hasNext()){
								String connectedLine = lines.next();
								if(lineName.equals(connectedLine)){
									if(lines.hasNext()){
										finalLine = lines.next();
									}else{
										finalLine = mainLine;
									}
								}
							}
							// Switching to another line resets the station to that line's first
							// station, or to ITEM_DEFAULT if it has none.
							Iterator<String> stations = McRailway.lines.get(finalLine).stations.iterator();
							if(stations.hasNext()){
								sign.setLine(2, "["+stations.next()+"]");
							}else{
								sign.setLine(2, "["+stringManager.ITEM_DEFAULT+"]");
							}
						}
						sign.setLine(1, "["+finalLine+"]");
						sign.update();
					}else{	//selecting station
						// Advances to the station after the one shown. With stations [X, Y, Z], X
						// moves to Y and Z moves to X. A station that is last or not found leaves
						// finalStation at ITEM_DEFAULT, which wraps to the first entry.
						if(McRailway.lines.containsKey(lineName)){
							Iterator<String> stations = McRailway.lines.get(lineName).stations.iterator();
							String finalStation = stringManager.ITEM_DEFAULT;
							if(stations.hasNext()){
							
								while(stations.hasNext()){
									if(stationName.equals(stations.next())){//if current is "List element" and this element
										if(stations.hasNext()){					//has next, then select next station
											finalStation = stations.next();
										}
										
									}
									
								}
								if(finalStation.equals(stringManager.ITEM_DEFAULT)){//if element have no next, then select first
									finalStation = (String) McRailway.lines.get(lineName).stations.toArray()[0];
								}
							}
							sign.setLine(2, "["+finalStation+"]");
							sign.update();
						}
					}
				}else{
					event.getPlayer().sendMessage(ChatColor.RED+stringManager.YOU_DONT_HAVE_PERMISSIONS);
				}
			}
		}
		// A train spawns only when a real station is selected and it still belongs to the line
		// shown on the sign; otherwise the player is told to pick a station.
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK){// Spawning Minecart
			if(isSign(event.getClickedBlock().getType())){
				Sign sign = (Sign) event.getClickedBlock().getState();
				Location loc = event.getClickedBlock().getLocation();
				String locName = locationName(loc);
				if(McRailway.signs.containsKey(locName)){
					if(event.getPlayer().hasPermission(McRailway.PERM_USE)){
						String lineName = sign.getLine(1).substring(1, sign.getLine(1).length()-1);
						String stationName = sign.getLine(2).substring(1, sign.getLine(2).length()-1);
						// The train spawns on the block below the sign, at its centre on X and Z.
						loc.setY(loc.getY()-1);
						if(!stationName.equals(stringManager.ITEM_DEFAULT)
								&& McRailway.lines.containsKey(lineName)
								&& McRailway.lines.get(lineName).stations.contains(stationName)){
							// The block location is already whole, so adding 0.5 centres it. For
							// block -3, the cast gives -3 and the result is -2.5, the middle of
							// that block.
							loc.setX(((int)loc.getX())+0.5);
							loc.setZ(((int)loc.getZ())+0.5);
							TrainFactory.createTrain(loc, lineName, stationName);
						}else{
							event.getPlayer().sendMessage(stringManager.YOU_MUST_SELECT_STATION);
						}
					}else{
						event.getPlayer().sendMessage(ChatColor.RED+stringManager.YOU_DONT_HAVE_PERMISSIONS);
					}
				}
			}else if(event.getClickedBlock().getType().equals(Material.BOOKSHELF) && event.getPlayer().isSneaking()){//swithMenu
				String locName = locationName(event.getClickedBlock().getLocation());
				if(McRailway.switchs.containsKey(locName)){
					if(McRailway.lines.containsKey(McRailway.switchs.get(locName).mainLine)){
						Line line = McRailway.lines.get(McRailway.switchs.get(locName).mainLine);
						if(McRailway.useUUID){
							if((event.getPlayer().hasPermission(McRailway.PERM_ADMIN) || 
									(line.owner != null && 
									line.owner.equals(event.getPlayer().getUniqueId())) || 
									line.members.contains(event.getPlayer().getUniqueId()))){
								event.getPlayer().openInventory(SwitchInventory.getSwitchInventory(locName));
							}else{
								event.getPlayer().sendMessage(stringManager.YOU_CANT_EDIT_THIS_SWITCH);
							}
						}else{
							if((event.getPlayer().hasPermission(McRailway.PERM_ADMIN) || 
												line.ownerName.equals(event.getPlayer().getName()) || 
												line.membersName.contains(event.getPlayer().getName()))){
								event.getPlayer().openInventory(SwitchInventory.getSwitchInventory(locName));
							}else{
								event.getPlayer().sendMessage(stringManager.YOU_CANT_EDIT_THIS_SWITCH);
							}
						}
					}else{
						// A switch whose main line no longer exists is dropped from the registry
						// without a message.
						McRailway.switchs.remove(locName);
					}
				}
			}
		}
	}

	/**
	 * Each special material removes its own registry entry, and the player gets a message only
	 * when an entry was actually removed.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void specialBlockDestroyed(BlockBreakEvent event){
		Block block = event.getBlock();
		String locName = locationName(block.getLocation());
		if(block.getType().equals(Material.MOSSY_COBBLESTONE)){//booster
			if(McRailway.boosters.remove(locName)){
				event.getPlayer().sendMessage(stringManager.DELETED_BOOSTER);
			}
		}
		if(block.getType().equals(Material.CLAY)){//moderator
			if(McRailway.moderators.remove(locName)){
				event.getPlayer().sendMessage(stringManager.DELETED_MODERATOR);
			}
		}
		if(block.getType().equals(Material.COAL_BLOCK)){//station
			if(McRailway.stations.remove(locName) != null){
				event.getPlayer().sendMessage(stringManager.DELETED_STATION);
			}
		}
		if(block.getType().equals(Material.BOOKSHELF)){//switch
			if(McRailway.switchs.remove(locName) != null){
				event.getPlayer().sendMessage(stringManager.DELETED_SWITCH);
			}
		}
		if(isSign(block.getType())){//sign
			if(McRailway.signs.remove(locName) != null){
				event.getPlayer().sendMessage(stringManager.DELETED_SIGN);
			}
		}
	}
	
	@EventHandler
	public void menuInteract(InventoryClickEvent event){
		// Only menus stored in McRailway.inventorys are handled. Every click in them is cancelled
		// so that items cannot be taken out.
		if(event.getClickedInventory() != null && McRailway.inventorys.containsValue(event.getClickedInventory())){
			event.setCancelled(true);
			String locName = null;
			// Reverse lookup from inventory to switch key; if two keys held the same inventory,
			// the last match wins.
			for(String key : McRailway.inventorys.keySet()){
				if(McRailway.inventorys.get(key).equals(event.getClickedInventory())){
					locName = key;
				}
			}
			SwitchMc currentSwitch = McRailway.switchs.get(locName);
			Inventory inv = McRailway.inventorys.get(locName);
			ItemStack sideItem = event.getCurrentItem();
			ItemMeta sideItemMeta = sideItem.getItemMeta();
			int itemSlot = event.getSlot();
			// Side panes sit in columns 1, 3, 5 and 7 of the rows above slot 44, and each one's
			// label is in the slot to its left. For example, slot 12 is column 3 and its label is
			// in slot 11.
			if(itemSlot < 44 && (itemSlot%9 == 1 || itemSlot%9 == 3 || itemSlot%9 == 5 || itemSlot%9 == 7)){
				Side side;
				// Each click moves the pane one step: North (lime), West (red), East (yellow),
				// default (white), South (blue), then back to North. Any other pane, grey
				// included, goes to North.
				switch (sideItem.getType()) {
				case LIME_STAINED_GLASS_PANE:
					sideItem.setType(Material.RED_STAINED_GLASS_PANE);
					sideItemMeta.setDisplayName(stringManager.ITEM_WEST);
					side = Side.WEST;
					break;
					
				case RED_STAINED_GLASS_PANE:
					sideItem.setType(Material.YELLOW_STAINED_GLASS_PANE);
					sideItemMeta.setDisplayName(stringManager.ITEM_EAST);
					side = Side.EAST;
					break;
					
				case YELLOW_STAINED_GLASS_PANE:
					sideItem.setType(Material.WHITE_STAINED_GLASS_PANE);
					sideItemMeta.setDisplayName(stringManager.ITEM_DEFAULT);
					side = Side.DEFOULT;
					break;
					
				case WHITE_STAINED_GLASS_PANE:
					sideItem.setType(Material.BLUE_STAINED_GLASS_PANE);
					sideItemMeta.setDisplayName(stringManager.ITEM_SOUTH);
					side = Side.SOUTH;
					break;
					
				default:
					sideItem.setType(Material.LIME_STAINED_GLASS_PANE);
					sideItemMeta.setDisplayName(stringManager.ITEM_NORTH);
					side = Side.NORTH;
					break;
				}
				ItemStack stationItem = inv.getItem(itemSlot - 1);
				// The first lore line tells a station label (ITEM_STATION) from a line label, and
				// the side is stored in the matching map of the switch. A label with no lore is
				// greyed out and nothing is stored.
				if(!stationItem.getItemMeta().getDisplayName().equals(stringManager.ITEM_DEFAULT)){
					if(stationItem.getItemMeta().getLore() != null){
						if(stationItem.getItemMeta().getLore().get(0).equals(stringManager.ITEM_STATION)){
							currentSwitch.stations.put(stationItem.getItemMeta().getDisplayName(), side);
						}else{
							currentSwitch.lines.put(stationItem.getItemMeta().getDisplayName(), side);
						}
					}else{
						sideItem.setType(Material.GRAY_STAINED_GLASS_PANE);
						sideItemMeta.setDisplayName(" ");
					}
				}else{
					// The ITEM_DEFAULT row sets the switch's fallback side. When DEFOULT is chosen
					// there, the pane is shown as North, so the next click on it moves to West.
					currentSwitch.setDefoult(side);
					if(side == Side.DEFOULT){
						sideItem.setType(Material.LIME_STAINED_GLASS_PANE);
						sideItemMeta.setDisplayName(stringManager.ITEM_NORTH);
					}
				}
				// The meta is a separate object, so the name and type changes show only once it is
				// set back on the item.
				sideItem.setItemMeta(sideItemMeta);
				
			}else{
				// The page number is kept as the stack size of the item in slot 49, minus one: a
				// stack of 3 means page 2. Slot 48 goes back a page, slot 50 goes forward, and
				// SwitchInventory.update redraws the menu.
				int page = inv.getItem(49).getAmount()-1;
				if(itemSlot == 48){

					page--;
					SwitchInventory.update(inv, currentSwitch, page);
				}else if(itemSlot == 50){
					page++;
					SwitchInventory.update(inv, currentSwitch, page);
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void minecartBreak(VehicleDestroyEvent event){
		// A train cart is one whose custom name is visible and matches REGEX_MINECART_PATERN. It
		// is removed and the destroy is cancelled, so the cart disappears rather than being broken
		// normally.
		if(event.getVehicle() instanceof Minecart && event.getVehicle().isCustomNameVisible() && event.getVehicle().getCustomName().matches(stringManager.REGEX_MINECART_PATERN)) {
			event.getVehicle().remove();
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void minecartEnter(VehicleEnterEvent event){
		if(event.getVehicle() instanceof Minecart){
			if(event.getVehicle().isCustomNameVisible() && event.getVehicle().getCustomName().matches(stringManager.REGEX_MINECART_PATERN)){	
				// Gives a newly entered train cart a push of 0.4 on both X and Z.
				event.getVehicle().setVelocity(new Vector(0.4d, 0, 0.4));
			}
		}
	}
	
	@EventHandler
	public void minecartInteract(VehicleMoveEvent event){
		if(event.getVehicle() instanceof Minecart){
			Minecart minecart = (Minecart) event.getVehicle();
			if(TrainFactory.isTrain(minecart)){
				Location blockLoc = minecart.getLocation();
				// The key comes from the block under the cart, because devices are placed beneath
				// the rail.
				blockLoc.setY(blockLoc.getY()-1);
				String locName = locationName(blockLoc);
				Block block = event.getVehicle().getWorld().getBlockAt(blockLoc);
				// Boosters only act on carts with a passenger and multiply the current velocity by
				// boosterMultiplier (10 by default), so a speed of 0.1 becomes 1.0.
				if(block.getType().equals(Material.MOSSY_COBBLESTONE) && McRailway.boosters.contains(locName) && minecart.isEmpty() == false){//booster
					minecart.setVelocity(minecart.getVelocity().multiply(plugin.getConfig().getDouble("boosterMultiplier", 10)));
				}
				if(block.getType().equals(Material.CLAY) && McRailway.moderators.contains(locName)) {//moderator
					// Moderators keep the direction but set the speed to moderatorsValue (0.4 by
					// default), so they can slow a fast cart or speed up a slow one.
					minecart.setVelocity(minecart.getVelocity().normalize().multiply(plugin.getConfig().getDouble("moderatorsValue", 0.4)));
				}
				if(block.getType().equals(Material.COAL_BLOCK) && McRailway.stations.containsKey(locName) ){	//station
					// A station removes only the cart whose line and station equal the stored pair
					// at index 0 and index 1.
					if(TrainFactory.getLine(minecart).equals(McRailway.stations.get(locName)[0])	//check if right cart 
							&& TrainFactory.getStation(minecart).equals(McRailway.stations.get(locName)[1])){
						minecart.remove();
					}
				}
				if(block.getType().equals(Material.BOOKSHELF) && McRailway.switchs.containsKey(locName)){//switch
					SwitchMc currentSwitch = McRailway.switchs.get(locName);
					String line = TrainFactory.getLine(minecart);
					Side side;					
					// Carts on the switch's main line are routed by their station. A missing entry
					// or DEFOULT uses the switch default, and carts from other lines use their
					// line's entry or the same default.
					if(line.equals(currentSwitch.mainLine)){
						String station = TrainFactory.getStation(minecart);
						if(currentSwitch.stations.containsKey(station)){
							if(currentSwitch.stations.get(station) != Side.DEFOULT){
								side = currentSwitch.stations.get(station);
							}else{
								side = currentSwitch.getDefoult();
							}
						}else{
							side = currentSwitch.getDefoult();
						}
					}else{
						if(currentSwitch.lines.containsKey(line)){
							side = currentSwitch.lines.get(line);
						}else{
							side = currentSwitch.getDefoult();
						}
					}
					// Only a plain RAIL block in the cart's own block is reshaped. The cart keeps
					// its speed but is turned to the chosen compass direction, where north is -Z.
					// For example, speed 0.5 with NORTH gives a velocity of (0, 0, -0.5).
					Block rail = event.getVehicle().getWorld().getBlockAt(minecart.getLocation());
					if(rail.getType().equals(Material.RAIL)) {
						Rail data = (Rail) rail.getBlockData();
						switch (side) {
							case NORTH:
								data.setShape(Rail.Shape.NORTH_SOUTH);
								minecart.setVelocity(new Vector(0,0,-1).multiply(minecart.getVelocity().length()));
								break;
							case EAST:
								data.setShape(Rail.Shape.EAST_WEST);
								minecart.setVelocity(new Vector(1,0,0).multiply(minecart.getVelocity().length()));
								break;
							case SOUTH:
								data.setShape(Rail.Shape.NORTH_SOUTH);
								minecart.setVelocity(new Vector(0,0,1).multiply(minecart.getVelocity().length()));
								break;
							case WEST:
								data.setShape(Rail.Shape.EAST_WEST);
								minecart.setVelocity(new Vector(-1,0,0).multiply(minecart.getVelocity().length()));
								break;
							// A side with no direction leaves the rail shape and the cart's
							// velocity unchanged.
							default:
								break;
						}
						rail.setBlockData(data);
					}
				}
			}
		}
	}
}
