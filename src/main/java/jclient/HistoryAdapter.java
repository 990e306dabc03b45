package jclient;

/**
 * forwards history management events to the attached session
 */
class HistoryAdapter extends talrenex.history.HistoryAdapter {
    final Session owner;

    HistoryAdapter(Session aSession) {
        owner = aSession;
    }

	/**
	 * Completed orders are archived even in read-only mode; incomplete ones are shown only when
	 * the session is not read-only.
	 */
	@Override
	public void orderChanged(Order order, boolean check) {
        if (order.isComplete()) {
            owner.archiveOrder(order);
        } else if (!owner.getOptions().isReadOnly()) {
            owner.showOrder(order);
        }
    }
    
	public void onOrderRemoved(Order order) {
    	owner.removeOrder(order);
    }

	@Override
	public void historyStarted() {
        Session.clearHistory(owner);
    }

    /** An order loaded from the history is handled as a changed one. */
    @Override
    public void orderLoaded(Order order) {
        orderChanged(order, false);
    }

    @Override
    public void eventReceived(talrenex.history.HistoryEvent data) {
        owner.addHistory(data);
    }
}
