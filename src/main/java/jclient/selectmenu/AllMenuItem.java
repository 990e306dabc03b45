/*
 * Menu entry labelled with the localized "ALL" text. When chosen, it asks for every item of its
 * instrument type rather than one specific item.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jclient.MenuRequest;

import jfix.InstrumentType;

import ji18n.Language;

import jutils.ToolbarSettings;

/**
 * entry requesting all items of an instrument type
 * <p>
 */
public class AllMenuItem extends BaseMenuItem {
	private InstrumentType type;
	public AllMenuItem( MenuItemInfo info, InstrumentType type) {
		// Passing false keeps the "ALL" label as given, without the disabled-title suffix.
		super(info, Language.getString("ALL"), false);
		this.type = type;
		if(ToolbarSettings.isDebug())
			this.setName("ALL:"+type.toString()+":"+info.getDisplayName());
	}

	@Override
	public void onAction(ActionEvent e) {
		MenuRequest rs = createRequest(type);
		// createRequest marks every request as specific, so it has to be reset here to ask for all
		// items.
		rs.setSpecific(false);
		submit(rs);
	}
}
