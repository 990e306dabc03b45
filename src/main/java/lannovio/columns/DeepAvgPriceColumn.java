/*
 * Right-aligned depth column, width 46, showing a depth level row's averaged price under localized
 * header and tooltip text. Outside mirrored mode, other row types show nothing.
 */
package lannovio.columns;

import javax.swing.SwingConstants;

import feature.integratedticket.marketdepth.DepthLevelRow;

import jclient.AppContext;
import jclient.RowType;

import jcolumn.Layout;

import ji18n.Language;

public class DeepAvgPriceColumn extends DeepColumn
{
	public DeepAvgPriceColumn()
	{
		super(534, 1840);

		m_alignment = SwingConstants.RIGHT;
		m_width = WIDTH;
	}

	@Override
	public Object getValue(RowType r)
	{
		if(!mirrored && !(r instanceof DepthLevelRow))
			return null;
		return ((DepthLevelRow) r).getAvgPrice();
	}

	@Override
	public void init(AppContext ctx, Layout ll, int sizeAdj)
	{
		// The tag 534 is passed in place of sizeAdj.
		super.init(ctx, ll, 534);
		m_header = Language.get("Avg_Price");
		m_tooltip = Language.get("Averaged_Price");
	}
	
	private static final int WIDTH = 46;

}
