package trader.common.data;

import jclient.Instrument2;

/**
 * The contracts a view takes its data for; views add the contracts the user picks.
 */
public interface DataSource
{
    void addInstrument(Instrument2 instrument);
}
