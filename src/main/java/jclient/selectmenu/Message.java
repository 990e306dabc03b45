package jclient.selectmenu;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import jclient.MenuRequest;

import jfix.InstrumentType;

import veldaren.menu.KeyedMenuItem;

/**
 * Entry of a sub menu for one selection, such as a contract month: it requests the instrument
 * type with the entry's label and selection as the request name.
 */
class Message extends BaseMenuItem implements KeyedMenuItem {
	private final InstrumentType type;
	private final String label;
	private final String parentKey;
	private final List selections = new ArrayList();

	Message(MenuItemInfo info, InstrumentType type, String label, String parentKey) {
		super(info, label, false);
		this.type = type;
		this.label = label;
		this.parentKey = parentKey;
	}

	String getEntryLabel() {
		return label;
	}

	/**
	 * Adds a selection once; the entry's text shows the label and its selections.
	 */
	void addSelection(String path) {
		if (selections.contains(path))
			return;
		selections.add(path);
		StringBuilder text = new StringBuilder(label);
		for (int i = 0; i < selections.size(); i++)
			text.append(' ').append(selections.get(i));
		setText(text.toString());
	}

	@Override
	public void onAction(ActionEvent e) {
		MenuRequest r = createRequest(type);
		r.setName(getText());
		submit(r);
	}

	public String getKey() {
		return parentKey + "." + getText();
	}
}
