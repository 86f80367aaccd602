/* Stand-in for the Bukkit API (see README): a sign's state; its lines live on the block once update writes them. */
package org.bukkit.block;

public class Sign extends BlockState
{
	private final String[] lines;

	Sign(Block block)
	{
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index)
	{
		return lines[index];
	}

	public void setLine(int index, String line)
	{
		lines[index] = line;
	}

	@Override
	public boolean update()
	{
		block.lines = lines.clone();
		return true;
	}
}
