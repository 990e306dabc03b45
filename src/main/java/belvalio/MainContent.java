/*
 * Saves a tab page as a TickerPageSetting plus an optional list of ticker entries, and rebuilds
 * the page from them later. store reads the page's OrderData into the setting, then attachEntries
 * copies the page's rows into m_entries. restore builds an OrderData from the setting with
 * createPage, adds it to the page manager, and then restoreEntries replays the saved entries as
 * table rows. Each contract it replays is marked subscribed, and its row locations are grouped in
 * a KeyTable, from which combo keys go to the combo manager. clear drops both pieces of state.
 */
package belvalio;

import jalrotor.AccountSelection;

import java.util.Enumeration;
import java.util.Vector;

import jclient.AppContext;
import jclient.ArTickerEntry;
import jclient.LocationList;
import jclient.KeyTable;
import jclient.Locator;
import jclient.OrderData;
import jclient.TableRowKey;
import jclient.TickerEntry;

import jcolumn.ColumnCodec;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import jutils.AdjustmentSettings;

import trader.tab.BaseTab;
import trader.tab.Page;
import trader.tab.TabFrame;
import trader.tab.TabLayoutStrategy;

public class MainContent extends AbstractContent {

	private TickerPageSetting	m_pageSetting;
	private ArTickerEntry		m_entries		= null;

	/**
	 * When Settings.pro is 0, restore skips a saved page with this name and only logs a warning.
	 */
	private static final String	PAGE_PENDING	= "Pending";

	public ArTickerEntry getEntries() {
		return m_entries;
	}

	public TickerPageSetting getPageSetting() {
		return m_pageSetting;
	}

	protected AppContext getAppContext() {
		return AppContext.getInstance();
	}

	@Override
	public boolean isEmpty() {
		// When Settings.pro is 0, saved entries alone count as content; otherwise only a missing
		// page setting makes this empty.
		if (Settings.pro == 0) {
			if (m_entries != null) return false;
		}
		return m_pageSetting == null;
	}

	@Override
	public void store(Page in_page) {
		OrderData v = ((BaseTab)in_page).getContent();

		// The column set is stored encoded and decoded again in createPage. Completed-order
		// settings are kept only when the page shows completed orders and has them; otherwise null
		// is stored.
		m_pageSetting = new TickerPageSetting(
			v.getName(),
			v.getType(),
			v.getFilter(),
			v.getSorting(),
			v.getColumnSet().encode(),
			v.getLayoutSettings().getLayout(),
			false,
			v.getAccount(),
			v.getGroupSettings().getGrouping(),
			v.getRowHeight(),
			v.getOptions(),
			v.showsCompletedOrders() && v.getCompletedOrders() != null ? new CompletedOrderSettings(v.getCompletedOrders().getModel().getFilter()) : null );

		// Entries are captured from the same OrderData right after the setting, so both describe
		// one page state.
		attachEntries(v);
	}

	/**
	 * When Settings.pro is 0, non-ticker pages leave m_entries null, and ticker pages get a fresh
	 * ArTickerEntry that fillEntries fills from the page. Otherwise m_entries ends as null after
	 * the fill.
	 */
	protected void attachEntries(OrderData orderData) {
		if (Settings.pro == 0) {
			if (!orderData.isTickerPage()) {
				m_entries = null;
				return;
			}

			m_entries = new ArTickerEntry();
		}
		orderData.fillEntries(m_entries);
		if (Settings.pro != 0) {
			m_entries = null;
		}
	}

	/**
	 * Reverses store: each saved field goes back through OrderData.create, with the account string
	 * wrapped by AccountSelection.of.
	 */
	protected OrderData createPage() {
		OrderData page = OrderData.create(
			m_pageSetting.getName(),
			m_pageSetting.getType(),
			m_pageSetting.getFilter(),
			m_pageSetting.getSorting(),
			ColumnCodec.decode(m_pageSetting.getColumns()),
			m_pageSetting.getLayout(),
			m_pageSetting.getGrouping(),
			AccountSelection.of(m_pageSetting.getAccount()),
			m_pageSetting.getOptions(),
			m_pageSetting.getCompletedOrderSettings() );

		// A saved height of 0 or less keeps whatever row height create gave the page.
		if (m_pageSetting.getRowHeight() > 0) {
			page.setRowHeight(m_pageSetting.getRowHeight());
		}
		return page;
	}

	/**
	 * When Settings.pro is 0, nothing happens without a saved setting, and the pending page is
	 * skipped. The page is placed on top through the page manager. Its number, -1 on failure, keys
	 * every row that restoreEntries adds, so entries are replayed only after a successful add.
	 */
	@Override
	public void restore(AppContext in_client, TabFrame in_tabFrame) {
		if (Settings.pro == 0) {
			if (m_pageSetting == null) return;
		}
		String message = m_pageSetting.getName();
		if (Settings.pro == 0) {
			if (message.equals(PAGE_PENDING)) {
				AdjustmentSettings.logWarning("Not restoring old pending page.");
				return;
			}
			message = "Restoring page " + m_pageSetting.getName();
		}
		AdjustmentSettings.log( message );

		OrderData page = createPage();
		int pageNum = in_client.getPageManager().addPage(page, in_tabFrame, this, TabLayoutStrategy.topPlacement);
		if (Settings.pro == 0) {
			if (pageNum == -1) {
				AdjustmentSettings.logWarning("Error: could not restore page " + m_pageSetting.getName());
				return;
			}
			restoreEntries(in_client, page, pageNum);
		}
	}

	/**
	 * Replays entries in saved order, with tableRow as the next free row index. For example, a
	 * header "H", then ".", then a type 1 entry: the header goes to row 0, the dot takes row 1,
	 * and the type 1 entry takes rows 2 and 3. Non-ticker pages or missing entries are only
	 * logged.
	 */
	protected void restoreEntries(AppContext in_client, OrderData in_page, int in_pageNum) {
		if (m_entries == null || !in_page.isTickerPage()) {
			AdjustmentSettings.log("Restoring pending/portfolio/pennyoption page");
			return;
		}
		int tableRow = 0;
		int groupSize = 0;
		// Maps each contract/exchange pair to the list of row locations that show it, so a
		// contract on several rows shares one entry.
		KeyTable keyTable = in_client.getDataCenter().getSubscriptions().createKeyTable();

		for (int index = 0; index < m_entries.size(); ++index) {
			TickerEntry entry = m_entries.getEntry(index);
			if (Settings.pro != 0) {
				return;
			}

			// type 4 entries without a group index are turned into header rows
			if (entry.getType() == 4 && entry.getGroupIndex() == -1) {
				entry.setType(5);
			}

			boolean isDotEntry = entry.getSymbol().equals(".");

			// A "." symbol that is not a header only reserves a table row, with no subscription
			// and no locator.
			if (isDotEntry && entry.getType() != 5) {
				++groupSize;
				++tableRow;
				continue;
			}
			groupSize = 0;

			// header rows only take a table row, no market data
			if (entry.getType() == 5) {
				// A header with empty text still takes its row, but no header is inserted.
				boolean actionPresent = AdjustmentSettings.isNotEmpty(entry.getHeaderText());
				if (actionPresent) {
					in_page.insertHeader(tableRow, entry.getHeaderText(), true);
				}
				++tableRow;
				continue;
			}

			ConidExchangePair conidPair = entry.getConidExchange();
			conidPair.setSubscribed(true);

			LocationList list;

			// The first row for a pair creates its location list; later rows for the same pair
			// append to it.
			if (!keyTable.containsKey(conidPair)) {
				list = new LocationList();
				keyTable.put(conidPair, list);
			} else {
				list = (LocationList)keyTable.get(conidPair);
			}

			TableRowKey rowKey;

			// Type 1 entries take two consecutive rows, the first added through Locator.wrap and
			// the second as is; every other type takes one row.
			if (entry.getType() == 1) {
				rowKey = new TableRowKey(in_pageNum, tableRow++);
				in_client.getPageManager().addRow(rowKey);

				list.add(Locator.wrap(in_client.getPageManager().getRow(rowKey)));
			}
			rowKey = new TableRowKey(in_pageNum, tableRow++);
			in_client.getPageManager().addRow(rowKey);

			list.add(in_client.getPageManager().getRow(rowKey));
		}

		// Combo legs are requested only after every row is registered, so each combo key carries
		// its full location list.
		sendComboEntries(in_client, keyTable);
	}

	@Override
	public void refresh() {
		// When Settings.pro is 0, a missing setting makes refresh a no-op; otherwise the current
		// setting is refreshed.
		TickerPageSetting pageSetting;
		if (Settings.pro == 0) {
			pageSetting = m_pageSetting;
			if (pageSetting == null) {
				return;
			}
		}
		pageSetting = m_pageSetting;
		pageSetting.refresh();
	}

	/**
	 * Only ConidExchangeComboKey keys are sent. Each one's location list is removed from the table
	 * and passed as the Vector for requestComboLegs, while other keys stay in the table. When
	 * Settings.pro is nonzero, the loop stops after the first key.
	 */
	private static void sendComboEntries(AppContext in_client, KeyTable in_keyTable) {
		for (Enumeration enumeration = in_keyTable.keys(); enumeration.hasMoreElements(); ) {
			Object keyObj = enumeration.nextElement();

			if (keyObj instanceof ConidExchangeComboKey) {
				in_client.getComboManager().requestComboLegs((ConidExchangeComboKey)keyObj, (Vector)in_keyTable.remove(keyObj));
			}
			if (Settings.pro != 0) {
				break;
			}
		}
	}

	@Override
	public void clear() {
		m_entries = null;
		m_pageSetting = null;
	}

	@Override
	public String toString() {
		return getClass().getName() + ": " +
				"m_pageSetting [" + m_pageSetting + "] " +
				"m_entries [" + m_entries + "] " +
				super.toString();
	}
}
