/* Stand-in for the Bukkit API (see README): a task that the server runs on its main thread. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
	public void runTaskLater(Plugin plugin, long delay)
	{
		plugin.getServer().runTaskLater(this, delay);
	}
}
