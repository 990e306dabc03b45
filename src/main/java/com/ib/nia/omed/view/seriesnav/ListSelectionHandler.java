package com.ib.nia.omed.view.seriesnav;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * Handle switching the card on list selection.
 */
class ListSelectionHandler implements ListSelectionListener {
	
	final SeriesNavPanel panel;
	
	ListSelectionHandler(SeriesNavPanel panel) {
		this.panel = panel;
	}

	@Override
	/*
	 * Show the card of the selected entry.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// The selection is null after the selected title is removed from the list. Selecting index
		// 0 fires this handler again with a value.
		if(SeriesNavPanel.getSeriesList(panel).getSelectedValue() != null) {
			String key = SeriesNavPanel.getSeriesList(panel).getSelectedValue().toString();
			// The selected value is the title, which addPanel also uses as the card name.
			SeriesNavPanel.getCardLayout(panel).show(SeriesNavPanel.getCardPanel(panel), key);
		} else if( SeriesNavPanel.getSeriesList(panel).getModel().getSize() > 0){
			/*
			 * Given that there's no card we select the first.
			 */
			SeriesNavPanel.getSeriesList(panel).setSelectedIndex(0);
		}
	}
	
}
