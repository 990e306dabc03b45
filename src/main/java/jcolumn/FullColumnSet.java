/*
 * Defines a fixed column set built on the base ids. Visible ids grow in advanced mode and by five
 * appended ids. Hidden ids add the optional ids and three more, and the defaults equal the hidden
 * ids.
 */
package jcolumn;

import jclient.AppContext;

/**
 * Strategy: Full column set.
 */
class FullColumnSet extends ColumnCodec
{

	FullColumnSet( String id)
    {
        super( id, null);
    }
	
	@Override
	public boolean isFixed() { return true; }

    @Override
    protected int[] visibleIds()
    {
        int numDef[] = AppContext.instance().getUserSettings().isAdvancedMode()
            ? combine( baseVisibleIds(), ADVANCED_VISIBLE_IDS)
            : baseVisibleIds();
        // After the additional visible ids, it appends 1, 2, 19, 15 and 431 in that order.
        return append(
            append(
            append(
            append(
            append(
            append( numDef, additionalVisibleIds()), 1), 2), 19), 15), 431);
    }

    @Override
    protected int[] hiddenIds()
    {
        int numId[] = combine( baseHiddenIds(), OPTIONAL_IDS);
        // Ids 3010, 3020 and 3026 are appended one at a time after the base hidden and optional
        // ids.
        int a[]     = append( numId, 3010);
        int b[]     = append( a, 3020);
        int c[]     = append( b, 3026);
        return c;
    }

    @Override
    protected int[] defaultIds()
    {
        return hiddenIds();
    }

    @Override
    public void applyColumns( Columns columns)
    {
        if( AppContext.instance().getUserSettings().isAdvancedMode()) {
            columns.addIds( ADVANCED_MODE_IDS);
        }
    }

    @Override
    public void applyOptional( Columns columns)
    {
        columns.addIds( OPTIONAL_IDS);
    }

}
