/*
 * Gives label text for table rows: an execution's exchange, or empty text while its clearing info
 * is disabled, and a position's exchange text.
 */
package talrenex;

class ExecLabelProvider implements ExecTextFormatter {

	@Override
    public String format(Execution execution) {
		if (!execution.getClearingInfo().isEnabled()) {
			return "";
		}

		return execution.getExchange();
	}
	
	@Override
    public String format(Position2 item) {
		return item.getExchangeText();
	}
	
}
