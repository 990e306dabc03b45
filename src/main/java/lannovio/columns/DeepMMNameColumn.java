/*
 * Required, left-aligned depth column showing a DepthRow's market maker or a DepthLevelRow's name.
 * Its init can flip the mirrored flag shared by all depth columns.
 */
package lannovio.columns;

import javax.swing.SwingConstants;

import feature.integratedticket.marketdepth.DepthLevelRow;

import lannovio.DepthRow;

import jclient.AppContext;
import jclient.RowType;

import jcolumn.Layout;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * Column to show the market maker name at a particular level
 * 
 */
public class DeepMMNameColumn extends DeepColumn
{
	private static final int WIDTH = 40;

	public DeepMMNameColumn()
	{
		super(530, 1800);

		m_alignment = SwingConstants.LEFT;
		m_width = WIDTH;
	}

	@Override
	public Object getValue(RowType r)
	{
		// When not mirrored, DepthRow takes priority: its market maker is returned before the
		// DepthLevelRow check.
		if(!mirrored && r instanceof DepthRow)
			return ((DepthRow) r).getMarketMaker();
		else if(mirrored ? r instanceof DepthRow : r instanceof DepthLevelRow)
			return ((DepthLevelRow) r).getName();
		
		return null;
	}

	@Override
	public boolean isRequired()
	{
		return true;
	}

	@Override
	public void init(AppContext ctx, Layout ll, int sizeAdj)
	{
		// mirrored is static on DeepColumn, so flipping it here when the toggle is set changes how
		// every depth column reads its rows.
		boolean originalMirrored = mirrored;
		super.init(ctx, ll, 530);
		m_header = Language.get("MM_Name");
		m_tooltip = Language.get("Market_Maker_Name");
		if(AdjustmentSettings.toggle)
			mirrored = !originalMirrored;
	}
	
}
