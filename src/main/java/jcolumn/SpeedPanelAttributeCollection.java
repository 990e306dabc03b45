/*
 * Keeps the 22 speed panel entries in a list whose order is the display order, and also in a map
 * from key to the same info objects. Because add puts each entry in both, the keyed getters find
 * an entry wherever move has shifted it. The positional getters, label lookups and indexOf follow
 * the current list order instead. Entries are added only in the constructor, and move is the only
 * call that reorders the list; whether an entry is shown lives in each info object.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields and buttons of a speed panel, in the order the panel shows them, each with whether it
 * is shown. The configuration list (AttributeListModel) shows them as check boxes and moves them.
 */
public class SpeedPanelAttributeCollection
{
	/**
	 * Display order; move reorders it in place and never adds or drops entries.
	 */
	private final List<SpeedPanelAttributeInfo> m_list = new ArrayList<SpeedPanelAttributeInfo>();
	/**
	 * Lookup by key for the named getters; unaffected by reordering since it holds the same
	 * objects.
	 */
	private final SpeedPanelAttributeMap m_map = new SpeedPanelAttributeMap();

	/**
	 * Each entry gives key, focusable, selected. The 18 fields take focus and the four buttons do
	 * not; only the buttons and nine of the fields start selected.
	 */
	public SpeedPanelAttributeCollection()
	{
		add(new SpeedPanelAttributeInfo("Account", true, true));
		add(new SpeedPanelAttributeInfo("ClearingFirm", true, false));
		add(new SpeedPanelAttributeInfo("Exchange", true, true));
		add(new SpeedPanelAttributeInfo("OpenClose", true, true));
		add(new SpeedPanelAttributeInfo("Symbol", true, true));
		add(new SpeedPanelAttributeInfo("Quantity", true, true));
		add(new SpeedPanelAttributeInfo("Strike", true, false));
		add(new SpeedPanelAttributeInfo("Price", true, true));
		add(new SpeedPanelAttributeInfo("LimitPrice", true, true));
		add(new SpeedPanelAttributeInfo("StopPrice", true, true));
		add(new SpeedPanelAttributeInfo("OrderType", true, true));
		add(new SpeedPanelAttributeInfo("Routing", true, false));
		add(new SpeedPanelAttributeInfo("PutCall", true, false));
		add(new SpeedPanelAttributeInfo("Market", true, false));
		add(new SpeedPanelAttributeInfo("Page", true, false));
		add(new SpeedPanelAttributeInfo("Commission", true, false));
		add(new SpeedPanelAttributeInfo("Customer", true, false));
		add(new SpeedPanelAttributeInfo("Trader", true, false));
		add(new SpeedPanelAttributeInfo("BuyButton", false, true));
		add(new SpeedPanelAttributeInfo("SellButton", false, true));
		add(new SpeedPanelAttributeInfo("SellShortButton", false, true));
		add(new SpeedPanelAttributeInfo("ClearButton", false, true));
	}

	private void add(SpeedPanelAttributeInfo info)
	{
		// Both stores must get the entry, or the keyed getter and the list would disagree.
		m_list.add(info);
		m_map.put(info.getKey(), info);
	}

	public int size()
	{
		return m_list.size();
	}

	/**
	 * Alias of size, as is getColumnCount, so the list can be read as attributes or columns.
	 */
	public int getAttributeCount()
	{
		return size();
	}

	public int getColumnCount()
	{
		return size();
	}

	/**
	 * The attribute at a position, or null outside the list.
	 */
	public SpeedPanelAttributeInfo get(int index)
	{
		// Guards both ends, so get(-1) and get(22) with the defaults return null instead of
		// throwing.
		return index < 0 || index >= m_list.size() ? null : m_list.get(index);
	}

	public SpeedPanelAttributeInfo getAttribute(int index)
	{
		return get(index);
	}

	public SpeedPanelAttributeInfo getColumn(int index)
	{
		return get(index);
	}

	public int indexOf(SpeedPanelAttributeInfo info)
	{
		// SpeedPanelAttributeInfo keeps Object's equals, so this matches by identity and gives -1
		// for an object not in the list.
		return m_list.indexOf(info);
	}

	/**
	 * The label of the attribute at a position, "" outside the list.
	 */
	public String getAttributeLabel(int index)
	{
		SpeedPanelAttributeInfo info = get(index);
		return info == null ? "" : info.getLabel();
	}

	public String getColumnLabel(int index)
	{
		return getAttributeLabel(index);
	}

	/**
	 * Moves the attribute at a position one place up or down; the ends stay where they are.
	 */
	public void move(int index, boolean up)
	{
		// Example: for [A,B,C], move(1, true) gives target 0; move(0, true) gives target -1 and
		// changes nothing.
		int target = up ? index - 1 : index + 1;
		if (index < 0 || index >= m_list.size() || target < 0 || target >= m_list.size())
		{
			return;
		}
		// Removing first shrinks the list, so re-inserting at target lands correctly. For [A,B,C],
		// move(1, false) removes B to get [A,C], then adds it at 2 to give [A,C,B].
		m_list.add(target, m_list.remove(index));
	}

	/**
	 * This and the getters below look entries up by key through the map, independent of their
	 * current position.
	 */
	public SpeedPanelAttributeInfo getAccount()
	{
		return m_map.getAttributeInfo("Account");
	}

	public SpeedPanelAttributeInfo getClearingFirm()
	{
		return m_map.getAttributeInfo("ClearingFirm");
	}

	public SpeedPanelAttributeInfo getExchange()
	{
		return m_map.getAttributeInfo("Exchange");
	}

	public SpeedPanelAttributeInfo getOpenClose()
	{
		return m_map.getAttributeInfo("OpenClose");
	}

	public SpeedPanelAttributeInfo getSymbol()
	{
		return m_map.getAttributeInfo("Symbol");
	}

	public SpeedPanelAttributeInfo getQuantity()
	{
		return m_map.getAttributeInfo("Quantity");
	}

	public SpeedPanelAttributeInfo getStrike()
	{
		return m_map.getAttributeInfo("Strike");
	}

	public SpeedPanelAttributeInfo getPrice()
	{
		return m_map.getAttributeInfo("Price");
	}

	public SpeedPanelAttributeInfo getLimitPrice()
	{
		return m_map.getAttributeInfo("LimitPrice");
	}

	public SpeedPanelAttributeInfo getStopPrice()
	{
		return m_map.getAttributeInfo("StopPrice");
	}

	public SpeedPanelAttributeInfo getOrderType()
	{
		return m_map.getAttributeInfo("OrderType");
	}

	public SpeedPanelAttributeInfo getRouting()
	{
		return m_map.getAttributeInfo("Routing");
	}

	public SpeedPanelAttributeInfo getPutCall()
	{
		return m_map.getAttributeInfo("PutCall");
	}

	public SpeedPanelAttributeInfo getMarket()
	{
		return m_map.getAttributeInfo("Market");
	}

	public SpeedPanelAttributeInfo getPage()
	{
		return m_map.getAttributeInfo("Page");
	}

	public SpeedPanelAttributeInfo getCommission()
	{
		return m_map.getAttributeInfo("Commission");
	}

	public SpeedPanelAttributeInfo getCustomer()
	{
		return m_map.getAttributeInfo("Customer");
	}

	public SpeedPanelAttributeInfo getTrader()
	{
		return m_map.getAttributeInfo("Trader");
	}

	public SpeedPanelAttributeInfo getBuyButton()
	{
		return m_map.getAttributeInfo("BuyButton");
	}

	public SpeedPanelAttributeInfo getSellButton()
	{
		return m_map.getAttributeInfo("SellButton");
	}

	public SpeedPanelAttributeInfo getSellShortButton()
	{
		return m_map.getAttributeInfo("SellShortButton");
	}

	public SpeedPanelAttributeInfo getClearButton()
	{
		return m_map.getAttributeInfo("ClearButton");
	}
}
