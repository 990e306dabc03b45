/*
 * Non-editable order column with tag 33 and a localized ask header. It returns no value for any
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
 * Column to show depth ask details
 * 
 */
public class MktDepthAskColumn extends NonEditableOrderColumn
{
	public MktDepthAskColumn()
	{
		super(33, ColumnCategory.ORDER);

		m_header = Language.get("Mkt_depth_ask");
	}

	@Override
	public void init(AppContext ctx, Layout ll, int sizeAdj)
	{
		// The tag 33 is passed in place of sizeAdj.
		super.init(ctx, ll, 33);
	}

	@Override
	public Object getValue(RowType aRow)
	{
		return null;
	}
}
