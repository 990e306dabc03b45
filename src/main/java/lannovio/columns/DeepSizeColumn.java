/*
 * Right-aligned depth column, width 30, showing a depth level row's size under the SIZE tag header
 * and a localized tooltip. Outside mirrored mode, other rows give null.
 */
package lannovio.columns;

import javax.swing.SwingConstants;

import feature.integratedticket.marketdepth.DepthLevelRow;

import jclient.AppContext;
import jclient.RowType;

import jcolumn.Layout;

import ji18n.Language;

import trader.common.tag.Tags;

/**
 * Column to show the size at a particular level
 * 
 */
public class DeepSizeColumn extends DeepColumn
{
	public DeepSizeColumn()
	{
		super(532, 1820);

		m_alignment = SwingConstants.RIGHT;
		m_width = WIDTH;
	}

	@Override
	public Object getValue(RowType r)
	{
		if(!mirrored && !(r instanceof DepthLevelRow))
			return null;
		
		return ((DepthLevelRow) r).getSize();
	}

	@Override
	public void init(AppContext ctx, Layout ll, int sizeAdj)
	{
		// The tag 532 is passed in place of sizeAdj.
		super.init(ctx, ll, 532);
		
		m_header = Tags.SIZE.text();
		m_tooltip = Language.get("Current_Size");
	}
	
	private static final int WIDTH = 30;

}
