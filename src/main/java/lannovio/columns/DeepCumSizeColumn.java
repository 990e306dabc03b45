/*
 * Right-aligned depth column, width 40, showing a depth level row's cumulative size under
 * localized header and tooltip text. Outside mirrored mode, other row types give null.
 */
package lannovio.columns;

import javax.swing.SwingConstants;

import feature.integratedticket.marketdepth.DepthLevelRow;

import jclient.AppContext;
import jclient.RowType;

import jcolumn.Layout;

import ji18n.Language;

/**
 * Column to show the cumulative size at a particular level
 * 
 */
public class DeepCumSizeColumn extends DeepColumn
{
	public DeepCumSizeColumn()
	{
		super(533, 1830);

		m_alignment = SwingConstants.RIGHT;
		m_width = 40;
	}

	@Override
	public Object getValue(RowType r)
	{
		if(!mirrored && !(r instanceof DepthLevelRow))
			return null;
		
		return ((DepthLevelRow) r).getCumSize();
	}

	@Override
	public void init(AppContext ctx, Layout ll, int sizeAdj)
	{
		// The tag 533 is passed in place of sizeAdj.
		super.init(ctx, ll, 533);
		m_header = Language.get("Cum_Size");
		m_tooltip = Language.get("Cum_Size_Tip");
	}
}
