/*
 * Holds one instrument, fixed at construction, and returns it through the InstrumentHolder
 * accessor.
 */
package trader.common.order;

import jclient.Instrument2;

import trader.common.InstrumentHolder;

class ContentHolder implements InstrumentHolder
{
    final Instrument2 content;

    ContentHolder(Instrument2 content)
    {
        this.content = content;
    }

    public Instrument2 getContent()
    {
        return content;
    }
}
