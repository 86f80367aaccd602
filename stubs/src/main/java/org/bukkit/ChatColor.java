/* Stand-in for the Bukkit API (see README): chat colours, written into a text as a section sign and a code. */
package org.bukkit;

public enum ChatColor
{
	AQUA('b'), BOLD('l'), DARK_GRAY('8'), DARK_GREEN('2'), GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), WHITE('f'), YELLOW('e');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}

	public static String stripColor(String text)
	{
		return text.replaceAll("\u00a7.", "");
	}
}
