/*
 * Supplies a numeric value for a table row to callers that need doubles.
 */
package jcolumn;

import jclient.RowType;

public interface ValueSource
{
    public abstract double getNumericValue(RowType rowtype);
}
