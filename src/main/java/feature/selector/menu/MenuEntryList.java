/*
 * Holds the MenuEntry objects of one menu component together with parallel per-menu data: one
 * label per child of the resolved container, the JMenu components whose popups are watched, and
 * item states keyed by entry key. It also holds the close timer and popup listener that activate
 * sets up. Other classes in the package reach the private fields through the static accessors at
 * the end.
 */
package feature.selector.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuListener;

import jutils.AdjustmentSettings;
import jutils.thread.DelayTimer;

class MenuEntryList extends ArrayList {  // a list of MenuEntry objects plus per-menu state
	private final ArrayList labels = new ArrayList();
	private final ArrayList components = new ArrayList();
	private final JComponent menuComponent;
	private ExpanderMenuItem autoCloseItem;
	/**
	 * Maps an entry key to a stored MenuItemState; a key is present only while the last
	 * setItemState call for it passed false.
	 */
	private final HashMap itemStates = new HashMap();
	private final MenuHost owner;
	static final String SEPARATOR = "-------";
	static final String ELLIPSIS = "...";
	private static final MenuItemState EMPTY_STATE = new DefaultMenuItemState();
	private DelayTimer closeTimer;
	private int selectedIndex = -1;
	private PopupMenuListener popupListener;
	private static final int closeDelay = 5000 /* ms */;
	
	public JComponent getComponent() {
		return menuComponent;
	}
	
	public ArrayList getLabels() {
		return labels;
	}
	
	public ExpanderMenuItem getAutoCloseItem() {
		return autoCloseItem;
	}
	
	public String getLabel(int index) {
		return (String) labels.get(index);
	}
	
	public JComponent getComponentAt(int index) {
		return (JComponent) components.get(index);
	}
	
	public int getComponentCount() {
		return components.size();
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}
	
	MenuEntryList(MenuHost menu, JComponent com) {
		super();
		this.owner = menu;
		this.menuComponent = com;
		// Every child gets a label, with SEPARATOR for children that are not menu items, so label
		// indexes match child indexes.
		JComponent con = MenuEntry.resolveContainer(com);
		for (int j=0;j<con.getComponentCount();++j) {
			if (con.getComponent(j) instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) con.getComponent(j);
				labels.add(MenuEntry.getItemLabel(item));
			} else {
				labels.add(SEPARATOR);
			}
		}
		autoCloseItem = new ExpanderMenuItem(this.owner, this);
	}
	
	public void addComponent(JComponent com) {
		// Keeps each JMenu in components at most once.
		if (components.contains(com)) {
			return;
		}
		components.add(com);
	}
	
	public void removeComponent(JComponent com) {
		components.remove(com);
	}
	
	/**
	 * Falls back to the label with ELLIPSIS appended, e.g. "Open" finds "Open..."; returns -1 if
	 * neither exists.
	 */
	public int indexOfLabel(String key) {
		int index = labels.indexOf(key);
		if (index == -1) {
			return labels.indexOf(key + ELLIPSIS);
		}
		return index;
	}

	/**
	 * Passing true clears the key's state. Passing false stores the matching entry, or EMPTY_STATE
	 * when no entry has that key, but keeps any state already stored.
	 */
	public void setItemState(String key, boolean boolean1) {
		if (boolean1 || itemStates.containsKey(key)) {
			if (boolean1) {
				itemStates.remove(key);
			}
			return;
		}
		MenuEntry entry = findItem(key);
		if (entry != null) {
			itemStates.put(key, entry);
		} else {
			itemStates.put(key, EMPTY_STATE);   // no matching entry: store the shared empty state
		}
	}
	
	public void removeItemState(String key) {
		itemStates.remove(key);
	}
	
	private MenuEntry findItem(String key) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			MenuEntry e = (MenuEntry) it.next();
			if (AdjustmentSettings.stringsEqual(key, e.getKey())) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * Counts the stored states whose isShown returns true, EMPTY_STATE included by the same test.
	 */
	public int countActiveStates() {
		int total = 0;
		Iterator it = itemStates.values().iterator();
		while (it.hasNext()) {
			total += ((MenuItemState) it.next()).isShown() ? 1 : 0;
		}
		return total;
	}
	
	/**
	 * The timer and the listener are created on the first call and reused. Every component must be
	 * a JMenu, or the cast fails. After closeDelay the timer runs PopupListenerRemover.
	 */
	public void activate() {
		if (this.closeTimer == null) {
			this.closeTimer = DelayTimer.create(closeDelay, new PopupListenerRemover(this));
		}
		if (popupListener == null) {
			this.popupListener = new MenuPopupListener(this);
		}
		for (int j=0;j<components.size();++j) {
			((JMenu) components.get(j)).getPopupMenu().addPopupMenuListener(popupListener);
		}
		this.closeTimer.start();
	}

	static ArrayList componentsOf(MenuEntryList list) {
		return list.components;
	}

	static PopupMenuListener popupListenerOf(MenuEntryList list) {
		return list.popupListener;
	}

	static DelayTimer closeTimerOf(MenuEntryList list) {
		return list.closeTimer;
	}
}
