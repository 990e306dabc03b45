package jclient;

import jtable.layout.TableKind;

class CompressedViewRunnable implements Runnable {

	final CustomTable table;
	
	CompressedViewRunnable(CustomTable table) {
		this.table = table;
	}
	
	@Override
	public void run() {
		// Non-STANDARD tables go to the compressed view when preferred, and the normal-view check
		// is skipped.
		if (table.getSession().getTableKind() != TableKind.STANDARD &&
		    CustomTable._access$000(table) != null &&
		    CustomTable._access$000(table).prefersCompressedView()) {
			CustomTable._access$100(table);
			return;
		}
		if (table.isCompressedView() && table.canSwitchToNormalView()) {
			CustomTable._access$200(table);
		}
	}
	
}
