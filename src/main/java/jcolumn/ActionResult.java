package jcolumn;

import jclient.ShortSaleSlot;

/**
 * The outcome of an action (side) change: the side to set, '0' for none, and the short sale
 * slot it was granted, or null.
 */
public class ActionResult
{
	private final char m_side;
	private final ShortSaleSlot m_slot;

	public ActionResult(char side, ShortSaleSlot slot)
	{
		m_side = side;
		m_slot = slot;
	}

	public char getSide()
	{
		return m_side;
	}

	public ShortSaleSlot getSlot()
	{
		return m_slot;
	}
}
