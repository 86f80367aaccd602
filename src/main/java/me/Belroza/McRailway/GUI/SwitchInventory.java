/*
 * Builds and refreshes a 54-slot chest inventory showing, for each switch location, the direction
 * set for the default route and for each station and line. getSwitchInventory keeps one inventory
 * per location key in McRailway.inventorys and redraws page 0 each time it is fetched. update
 * draws one 20-entry page from the parallel name/direction lists built by sidesUpdate, then
 * redraws the fixed right column and bottom navigation row.
 */
package me.Belroza.McRailway.GUI;

import java.util.ArrayList;
import java.util.List;

import javafx.util.Pair;

import me.Belroza.McRailway.McRailway;
import me.Belroza.McRailway.Side;
import me.Belroza.McRailway.StringManager;
import me.Belroza.McRailway.SwitchMc;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class SwitchInventory {
	private static Plugin plugin = McRailway.getPlugin(McRailway.class);
	private static StringManager stringManager = StringManager.getInstance();
	
	/**
	 * Returns null when the key has neither a cached inventory nor an entry in McRailway.switchs;
	 * a new inventory is cached, so later calls reuse and redraw the same object.
	 */
	public static Inventory getSwitchInventory(String locName) {
		if (McRailway.inventorys.containsKey(locName)) {
			Inventory inventory = McRailway.inventorys.get(locName);
			SwitchMc switchMc = McRailway.switchs.get(locName);
			update(inventory,switchMc,0);
			return inventory;
		}
		else {
			if (McRailway.switchs.containsKey(locName)) {
				SwitchMc switchMc = McRailway.switchs.get(locName);
				Inventory inventory = plugin.getServer().createInventory(null, 6*9, stringManager.ITEM_SWITCH);
				update(inventory,switchMc,0);
				McRailway.inventorys.put(locName, inventory);
				return inventory;
			}
			return null;
		}
	}
	
	/**
	 * Returns two lists of equal length where index i of the names matches index i of the sides:
	 * index 0 is the default entry, then stations, then lines.
	 */
	public static Pair<List<String>,List<Side>> sidesUpdate(SwitchMc switchMc){
		Pair<List<String>,List<Side>> sides = new Pair<List<String>,List<Side>>(new ArrayList<String>(),new ArrayList<Side>());
		sides.getKey().add(stringManager.ITEM_DEFAULT);
		// The default side is read before switchMc.update() runs.
		sides.getValue().add(switchMc.getDefoult());
		switchMc.update();
		switchMc.stations.forEach((k,v) ->  {
			sides.getKey().add(k);
			sides.getValue().add(v);
		});
		switchMc.lines.forEach((k,v) ->  {
			sides.getKey().add(k);
			sides.getValue().add(v);
		});
		return sides;
	}
	
	/**
	 * Each page holds 4 columns of 5 entries; page is clamped into range before drawing, and
	 * negative values become 0.
	 */
	public static void update(Inventory switchInventory,SwitchMc switchMc,int page) {
		int stationsLength = McRailway.lines.get(switchMc.mainLine).stations.size();
		int linesLength = McRailway.lines.get(switchMc.mainLine).lines.size();
		// The extra 1 counts the default entry; the counts come from the main line's stations and
		// lines.
		int maxSize = (stationsLength+linesLength)+1;
		// With an exact multiple, e.g. maxSize 40, pages are 0 and 1, so a request for page 2
		// becomes 1; with maxSize 25, any page above 1 becomes 1.
		if (page == (maxSize/(4*5)) && (maxSize%(4*5)) == 0) {
			page = (maxSize/(4*5))-1;
		}
		else {
			if (page > (maxSize/(4*5))) {
				page = (maxSize/(4*5));
			}
		}
		if (page<0) {
			page = 0;
		}
		Pair<List<String>,List<Side>> sides = sidesUpdate(switchMc);
		for (int column = 0; column<4; column++) {
			for (int row = 0; row<5; row++) {
				// Entries fill column by column: column 1, row 0 is entry 5 of the page.
				int currentStation = column*5 + row;
				ItemStack station = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
				ItemMeta stationMeta = station.getItemMeta();
				ItemStack side = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
				// The side pane takes its meta from the station item.
				ItemMeta sideMeta = station.getItemMeta();
				if (currentStation+(page*(4*5))<sides.getKey().size()) {
					stationMeta.setDisplayName(sides.getKey().get(currentStation+(page*(4*5))));
					List<String> stationLore = new ArrayList<>();
					// Entry 0 is the default (bedrock); entries 1 to stationsLength get the
					// station lore, later ones the line lore, e.g. with 3 stations, entry 4 is the
					// first line.
					if (currentStation+(page*(4*5))>0) {
						station.setType(Material.END_CRYSTAL);
						if (currentStation+(page*(4*5))<(stationsLength+1)) {
							stationLore.add(stringManager.ITEM_STATION);
						}
						else {
							stationLore.add(stringManager.ITEM_LINE);
						}
					}
					else {
						station.setType(Material.BEDROCK);
					}
					stationMeta.setLore(stationLore);
					switch (sides.getValue().get(currentStation+(page*(4*5)))) {
					case NORTH: {
						side.setType(Material.LIME_STAINED_GLASS_PANE);
						sideMeta.setDisplayName(stringManager.ITEM_NORTH);
						break;
					}
					case WEST: {
						side.setType(Material.RED_STAINED_GLASS_PANE);
						sideMeta.setDisplayName(stringManager.ITEM_WEST);
						break;
					}
					case SOUTH: {
						side.setType(Material.BLUE_STAINED_GLASS_PANE);
						sideMeta.setDisplayName(stringManager.ITEM_SOUTH);
						break;
					}
					case EAST: {
						side.setType(Material.YELLOW_STAINED_GLASS_PANE);
						sideMeta.setDisplayName(stringManager.ITEM_EAST);
						break;
					}
					// Any side other than the four compass values is shown as a white pane with
					// the default label.
					default: {
						side.setType(Material.WHITE_STAINED_GLASS_PANE);
						sideMeta.setDisplayName(stringManager.ITEM_DEFAULT);
						break;
					}
					}
				}
				else {
					// Slots past the end of the list keep plain panes with a blank name.
					stationMeta.setDisplayName(" ");
					sideMeta.setDisplayName(" ");
				}
				station.setItemMeta(stationMeta);
				side.setItemMeta(sideMeta);
				// Each column takes two adjacent slots, entry then direction: column 3, row 4 uses
				// slots 42 and 43.
				switchInventory.setItem((column*2+(row*9)), station);
				switchInventory.setItem((column*2+(row*9)+1),side);
			}
		}
		ItemStack back = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setDisplayName(" ");
		back.setItemMeta(backMeta);
		
		ItemStack previousPage = new ItemStack(Material.PAPER);
		ItemMeta previousPageMeta = previousPage.getItemMeta();
		previousPageMeta.setDisplayName(stringManager.ITEM_PREVIOUS_PAGE);
		previousPage.setItemMeta(previousPageMeta);
		
		ItemStack nextPage = new ItemStack(Material.PAPER);
		ItemMeta nextPageMeta = nextPage.getItemMeta();
		nextPageMeta.setDisplayName(stringManager.ITEM_NEXT_PAGE);
		nextPage.setItemMeta(nextPageMeta);
		
		// The stack size shows the 1-based page number.
		ItemStack actualPage = new ItemStack(Material.GOLD_INGOT, page+1);
		ItemMeta actualPageMeta = actualPage.getItemMeta();
		actualPageMeta.setDisplayName(stringManager.ITEM_PAGE+" "+(page+1));
		actualPage.setItemMeta(actualPageMeta);
		
		//8,17,26,35,44,45,46,47,48,49,50,51,52,53
		switchInventory.setItem(8, back);
		switchInventory.setItem(17, back);
		switchInventory.setItem(26, back);
		switchInventory.setItem(35, back);
		switchInventory.setItem(44, back);
		switchInventory.setItem(45, back);
		switchInventory.setItem(46, back);
		switchInventory.setItem(47, back);
		switchInventory.setItem(48, previousPage);
		switchInventory.setItem(49, actualPage);
		switchInventory.setItem(50, nextPage);
		switchInventory.setItem(51, back);
		switchInventory.setItem(52, back);
		switchInventory.setItem(53, back);
	}
}
