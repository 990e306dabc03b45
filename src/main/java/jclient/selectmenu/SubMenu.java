/*
 * Sub menu of an OrderMenu for one label. applySelection enables it and records a selection for
 * each token whose label matches its own upper-cased label, collecting entries in a
 * CandlestickRenderer. addItems then adds the collected entries, cast to Message, as menu items.
 */
package jclient.selectmenu;

import java.util.ArrayList;

import javax.swing.JMenu;

import jfix.InstrumentType;

import veldaren.menu.KeyedMenuItem;

import trader.common.RowFilter;

/**
 * sub menu of an OrderMenu
 * <p>
 */
class SubMenu extends JMenu implements RowFilter, KeyedMenuItem {
	private MenuItemInfo info;
	private final CandlestickRenderer entries = new CandlestickRenderer();
	private final InstrumentType type;
	private final String label;
	private final String key;

	public SubMenu( MenuItemInfo info, String label, InstrumentType type, String key) {
		super(label);
		this.info = info;
		this.label = label;
		this.type = type;
		this.key = key;
	}

	public void applySelection(String label, String path) {
		// this.label is capitalized, for example "Abc", and is upper-cased for the comparison, so
		// only the token label "ABC" matches.
		if (label.equals(this.label.toUpperCase())) {
			this.setEnabled(true);
			this.entries.entryFor(info, this.type, label, path, key).addSelection(path);
		}
	}

	/**
	 * add sub menu items to sub submenu
	 */
	void addItems() {
		ArrayList v = this.entries.getEntries();
		for (int i = 0; i < v.size(); i++) {
			this.add((Message) v.get(i));
		}
	}

	public void release()
	{
		info = null;
		entries.clear();
	}

	public String getKey() {
		// For example, key "7.T.Buy" and text "Abc" give "7.T.Buy.Abc".
		return key+"."+getText();
	}
}
