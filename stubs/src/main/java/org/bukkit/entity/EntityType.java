/* Stand-in for the Bukkit API (see README): the entity types the stand-in can spawn. */
package org.bukkit.entity;

public enum EntityType
{
	MINECART
}
