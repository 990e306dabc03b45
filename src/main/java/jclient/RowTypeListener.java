/*
 * Callback that receives an instrument type for a row.
 */
package jclient;

public interface RowTypeListener
{

    void onRowType(jfix.InstrumentType type);
}
