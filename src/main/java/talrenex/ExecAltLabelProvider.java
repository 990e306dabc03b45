/*
 * Gives the alternate label text for table rows: an execution shows its order tag, or empty text
 * while its clearing info is disabled, and a position shows its symbol text.
 */
package talrenex;

class ExecAltLabelProvider implements ExecTextFormatter {

    //---------------------------------------------------------------------------

	@Override
    public String format(Execution execution) {
		if (!execution.getClearingInfo().isEnabled()) {
			return "";
		}

		return execution.getOrderTag();
	}

    //---------------------------------------------------------------------------
	
	@Override
    public String format(Position2 item) {
		return item.getSymbolText();
	}

    //---------------------------------------------------------------------------
    
}
