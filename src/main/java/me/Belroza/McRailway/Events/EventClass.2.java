package me.Belroza.McRailway.Events;

import org.bukkit.event.Listener;

/**
 * Empty Bukkit listener; holds no handlers, so registering it reacts to nothing.
 */
public class EventClass implements Listener{
}
