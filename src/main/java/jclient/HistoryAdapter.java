package jclient;

/**
 * forwards history management events to the attached session
 */
class HistoryAdapter extends talrenex.history.HistoryListener {
    final Session owner;

    HistoryAdapter(Session aSession) {
        owner = aSession;
    }

	/**
	 * Completed orders are archived even in read-only mode; incomplete ones are shown only when
	 * the session is not read-only.
	 */
	@Override
	public void onOrderUpdate(Order order, boolean check) {
        if (order.isComplete()) {
            owner.archiveOrder(order);
        } else if (!owner.getOptions().isReadOnly()) {
            owner.showOrder(order);
        }
    }
    
	@Override
	public void onOrderRemoved(Order order) {
    	owner.removeOrder(order);
    }

	@Override
	public void onCleared() {
        Session.clearHistory(owner);
    }

    @Override
    public void onHistoryData(talrenex.history.HistoryData data) {
        owner.addHistory(data);
    }
}
