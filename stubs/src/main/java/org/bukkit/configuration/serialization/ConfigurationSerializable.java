/* Stand-in for the Bukkit API (see README): an object written to a configuration as a map under its alias. */
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable
{
	Map<String, Object> serialize();
}
