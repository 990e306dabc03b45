/*
 * Refreshes an instrument field's text from its current instrument, stores that text as the
 * field's last text, then fires an "EC" change carrying the held item and the current instrument.
 */
package jclient;

class EcTextUpdater implements Runnable {
	final Instrument2 item;
	
	final InstrumentField display;
	
	EcTextUpdater(InstrumentField display, Instrument2 item) {
		this.display=display;
		this.item=item;
	}
	
	public void run() {
		if (Instrument2.isEmpty(InstrumentField.getInstrument(display))) {
			// A space is written before the empty string, so the text changes twice even when it
			// was already empty.
			display.setText(" ");
			display.setText("");
		} else {
			display.setText(InstrumentField.getInstrument(display).getDisplayName());
		}
		InstrumentField.setLastText(display, display.getText());
		
		InstrumentField.fireChange(display, "EC", item, InstrumentField.getInstrument(display)); //$NON-NLS-1$
	}
}
