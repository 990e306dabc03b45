/*
 * On a mouse press, converts the click point into a list row index and has SelectableList select
 * that row.
 */
package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListClickHandler extends MouseAdapter {
	final SelectableList list;

	ListClickHandler(SelectableList list) {
		this.list = list;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		int index = this.list.locationToIndex(event.getPoint());
		SelectableList.selectIndex(this.list, index);
	}
}
