/*
 * Required, right-aligned depth column, width 35, showing a depth level row's price. Its header
 * comes from the PRICE tag and its tooltip from localized text.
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
 * Column to show the price at a particular level
 * 
 */
public class DeepPriceColumn extends DeepColumn
{
	public DeepPriceColumn()
	{
		super(531, 1810);

		m_alignment = SwingConstants.RIGHT;
		m_width = WIDTH;
	}

	@Override
	public Object getValue(RowType r)
	{
		if(!mirrored && !(r instanceof DepthLevelRow))
			return null;
		
		// Outside mirrored mode, only DepthLevelRow reaches this cast.
		return ((DepthLevelRow) r).getPrice();
	}

	@Override
	public boolean isRequired()
	{
		return true;
	}

	@Override
	public void init(AppContext ctx, Layout ll, int sizeAdj)
	{
		// The tag 531 is passed in place of sizeAdj.
		super.init(ctx, ll, 531);
		
		m_header = Tags.PRICE.text();
		m_tooltip = Language.get("Current_Price");
	}
	
	private static final int WIDTH = 35;

}
