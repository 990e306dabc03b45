package lannovio;

import jclient.Instrument2;

/**
 * A window that shows the book of one instrument for one account, as its status bar reads them.
 */
public interface BookHost {
	Instrument2 getInstrument();
	String getAccountName();
}
