/*
 * Non-editable order column with tag 32 and a localized bid header. It returns no value for any
 * row.
 */
package lannovio.columns;

import jclient.AppContext;
import jclient.RowType;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.NonEditableOrderColumn;

import ji18n.Language;

/**
 * Column to show depth bid details
 * 
 */
public class MktDepthBidColumn extends NonEditableOrderColumn
{
	public MktDepthBidColumn()
	{
		super(32, ColumnCategory.ORDER);

		m_header = Language.get("Mkt_depth_bid");
	}

	@Override
	public void init(AppContext ctx, Layout ll, int sizeAdj)
	{
		// The tag 32 is passed in place of sizeAdj.
		super.init(ctx, ll, 32);
	}

	@Override
	public Object getValue(RowType aRow)
	{
		return null;
	}
}
