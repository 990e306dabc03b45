package lannovio;

import jclient.Instrument2;

/**
 * A window restricted to one instrument at a time, of which only one per instrument and type may
 * be open; the window manager finds open ones by type and instrument.
 */
public interface IRestrictedWindow {

	/** The kinds of restricted windows. */
	enum Type {
		MARKET_DEPTH_WINDOW,
		CLICK_TRADER_WINDOW
	}

	Type getWindowType();

	Instrument2 getInstrument();
}
