package jalrorio;

class ScrollToLastRow implements Runnable{
	final OrderTable grid;
	
	ScrollToLastRow(OrderTable grid) {this.grid = grid;} 
	
	public void run() {
		// Scrolls to the last inserted table line
		grid.getScrollPane().getVerticalScrollBar().setValue( 
		grid.getScrollPane().getVerticalScrollBar().getMaximum() );
		// select last inserted table line		
		if (grid.getModel().getRowCount()<=0) return;
		// An empty table skips the selection, because setRowSelectionInterval would reject -1.
		grid.getTable().setRowSelectionInterval( grid.getModel().getRowCount()-1, grid.getModel().getRowCount()-1 );
	}
} // class
