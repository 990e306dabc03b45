/*
 * Popup menu with a single Modify and Submit item whose clicks go to a SubmitAndModifyListener;
 * the session's submit permission is read only once, at construction.
 */
package talrenex;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import veldaren.BuildFlags;

import ji18n.Language;
import jclient.AppContext;

class ModifySubmitMenu extends JPopupMenu {

	JMenuItem submitItem = new JMenuItem(
			Language.getString("Modify_and_Submit") + "...");

	boolean canSubmit;
	
	Position2 order;
	
	final BuildFlags owner;

	public ModifySubmitMenu(
			final BuildFlags owner, 
			final AppContext session) {

		this.owner = owner;
		add(submitItem);
		submitItem.addActionListener(new SubmitAndModifyListener(this));
		canSubmit = session.canSubmit();
	}

	public void setOrder(final Position2 order) {
		// The item's state is refreshed whenever a new order is set.
		this.order = order;
		ExecMenuSupport.updateItem(this.order,
            this.submitItem, 
            true);
	}
}
