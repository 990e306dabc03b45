/*
 * Accepts a table row key paired with an instrument for later handling.
 */
package jclient.page;

import jclient.Instrument2;
import jclient.TableRowKey;

interface RequestQueue
{
    public abstract void enqueue(TableRowKey tablerowkey, Instrument2 instrument2);
}
