/*
 * Defines a fixed column set that shows the base visible ids plus the extended ids. The base
 * hidden ids serve as both its hidden ids and its defaults.
 */
package jcolumn;

import jclient.AppContext;

/**
 * Strategy: Extended column set.
 */
class ExtendedColumnSet extends ColumnCodec
{

	ExtendedColumnSet( String id)
    {
        super( id, null);
    }
	
	@Override
	public boolean isFixed() { return true; }

    @Override
    protected int[] visibleIds()
    {
        return combine( baseVisibleIds(), EXTENDED_IDS);
    }

    @Override
    protected int[] hiddenIds()
    {
        return baseHiddenIds();
    }

    @Override
    protected int[] defaultIds()
    {
        return baseHiddenIds();
    }

    @Override
    public void applyColumns( Columns columns)
    {
        // Column 56 is removed before the shared set ids are added, and advanced mode also adds
        // its own ids.
        columns.removeById( 56);
        columns.addIds( ColumnSetIds.COLUMN_IDS);
        if( AppContext.instance().getUserSettings().isAdvancedMode()) {
            columns.addIds( ADVANCED_MODE_IDS);
        }
    }

    @Override
    public void applyOptional( Columns columns) {
        columns.addIds( OPTIONAL_IDS);
    }
}
