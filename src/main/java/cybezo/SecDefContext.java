/*
 * Callbacks through which SecDefListener hands resolved instruments to a chart and ends each batch
 * with flush.
 */
package cybezo;

import java.awt.Window;

import jclient.Instrument2;
import jclient.Updatable;

public abstract interface SecDefContext
{
    public abstract boolean needsRefresh();

    public abstract Updatable getChartSource();

    public abstract void addSecDef(Instrument2 paramInstrument);

    public abstract Window getOwnerWindow();

    public abstract void flush();
}
