/*
 * Builds the menu of one instrument type for a menu item. It creates one SubMenu per entry of
 * ToolbarSettings.MENU_NAMES, then enables and fills them from a semicolon-separated selections
 * string, and may add an entry requesting all items. Each regular menu also builds a companion
 * "Expired" menu from the exp string, which addExpiredItems appends after a separator. Sub menus
 * left with no components are removed at the end of construction.
 */
package jclient.selectmenu;

import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import veldaren.BaseMenu;

import jfix.InstrumentType;
import jfix.MenuEntry;

import veldaren.menu.KeyedMenuItem;

import jutils.ToolbarSettings;

import trader.common.RowFilter;

/**
 * Menu for one instrument type with its sub menus and an expired section
 * <p>
 */
public class OrderMenu extends BaseMenu implements RowFilter, KeyedMenuItem {
	/**
	 * Same length as MENU_NAMES; index i holds the sub menu for name i.
	 */
	private final SubMenu[] subMenus = new SubMenu[ToolbarSettings.MENU_NAMES.length];

	private final InstrumentType type;
	private final String selections;
	private final String key;
	private OrderMenu expiredMenu;
	private JPopupMenu.Separator separator;
	private MenuItemInfo info;

	public OrderMenu getExpiredMenu() {
		return expiredMenu;
	}

	/**
	 * menu for regular entries
	 */
	public OrderMenu( MenuItemInfo info, InstrumentType type, String selections, String exp) {
		this(info, type, selections, exp, false);
		if(ToolbarSettings.isDebug())
			setName(type+":"+info.getDisplayName());
	}

	private static String buildLabel(MenuItemInfo info, InstrumentType type) {
		return BaseMenuItem.buildText(MenuEntry.labelOf(type), info);
	}

	private OrderMenu( MenuItemInfo info, InstrumentType type, String selections, String exp, boolean expired) {
		// The expired variant is titled "Expired" and uses the exp string as its selections.
		super(expired ? "Expired" : buildLabel(info, type));
		this.info = info;
		this.type = type;
		this.selections = expired ? exp : selections;
		// Computed after super, so getText is the final label; id 7, a type printing as T and text
		// "Buy" give "7.T.Buy".
		this.key = info.getId()+"."+type+"."+getText();
		// expiredMenu and separator are only created for the regular menu; in the expired variant
		// they stay null.
		if( !expired ) {
			this.expiredMenu = new OrderMenu(info, type, selections, exp, true);
			separator = new JPopupMenu.Separator();
		}

		if (ToolbarSettings.isNotEmpty(this.selections)) {
			for (int i = 0; i < subMenus.length; i++) {
				String name = ToolbarSettings.MENU_NAMES[i];
				// Names are capitalized, so "abc" becomes "Abc"; SubMenu compares against the
				// upper-case form, so matching still works.
				name = name.substring(0, 1).toUpperCase()
						+ name.substring(1).toLowerCase();
				this.add(this.subMenus[i] = new SubMenu(info, name, this.type, key));
				// Sub menus start disabled; applySelection enables the ones a token names.
				this.subMenus[i].setEnabled(false);
			}

			if (!expired) {
				// The all-items entry goes only into regular menus, and only for GROUP or a type
				// whose needsAllItem is true.
				if(this.type == InstrumentType.GROUP || this.type.needsAllItem())
				//single entry requesting all items of this type
				this.add(new AllMenuItem(info, this.type));
			}
			applySelections();
		}
		//remove empty menus
		for( int i = this.getMenuComponentCount() - 1; i >= 0; --i )
		{
			// The loop runs backwards so that removing by index does not shift items not yet
			// visited; only JMenu children with no components are removed, and other entries stay.
			JMenuItem item = this.getItem(i);
			if( item instanceof JMenu )
			{
				JMenu m = (JMenu)item;
				if( m.getMenuComponentCount() == 0 )
					this.remove(i);
			}
		}
	}
	
	public void addExpiredItems()
	{
		add(separator);
		add(expiredMenu);		
	}

	/**
	 * enable sub menus and add the entries listed in the selections
	 */
	private void applySelections() {
		// Each token is split by position: characters 0 to 2 name the sub menu and 3 to 4 the
		// number, so "ABC12" gives "ABC" and "12". Characters after the fifth are ignored, and a
		// token shorter than five characters throws StringIndexOutOfBoundsException. Every sub
		// menu sees every token.
		if (ToolbarSettings.isEmpty(selections))
			return;
		StringTokenizer st = new StringTokenizer(this.selections, ";");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			String s = token.substring(0, 3);
			String number = token.substring(3, 5);
			for (int i = 0; i < this.subMenus.length; i++) {
				this.subMenus[i].applySelection(s, number);
			}
		}

		// Items are added only after all tokens are read, so each sub menu receives all its
		// collected entries at once.
		for (int i = 0; i < this.subMenus.length; i++) {
			this.subMenus[i].addItems();
		}
	}

	public void release()
	{
		info = null;
	}

	/**
	 * Unlike the key field, this leaves out the type: it is the id followed by the text, or null
	 * after release.
	 */
	public String getKey() {
		return info != null ? info.getId()+"."+getText() : null;
	}
}
