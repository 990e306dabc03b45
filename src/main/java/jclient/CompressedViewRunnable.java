/*
 * Chooses the header view of a custom table when run. Non-standard tables whose page prefers it
 * get the compressed header. Otherwise a compressed table that allows it is switched back to the
 * normal header.
 */
package jclient;

import jtable.layout.TableKind;

class CompressedViewRunnable implements Runnable {

	final CustomTable table;
	
	CompressedViewRunnable(CustomTable table) {
		this.table = table;
	}
	
	@Override
	public void run() {
		if (table.getSession().getTableKind() != TableKind.STANDARD &&
		    CustomTable.pageOf(table) != null &&
		    CustomTable.pageOf(table).prefersCompressedView()) {
			CustomTable.switchHeaderToCompressedView(table);
			// Returning here keeps the normal-view check below from undoing the switch that was
			// just made.
			return;
		}
		if (table.isCompressedView() && table.canSwitchToNormalView()) {
			CustomTable.switchHeaderToNormalView(table);
		}
	}
	
}
