/*
 * Profilable table that shows chain or spread-option descriptions through a
 * DescriptionColumnModel. It passes the content provider and the name "Description Table" to its
 * profilable base. As a selection provider it always reports no selections. It keeps the
 * application's grid color even when the default grid color is set.
 */
package feature.spread.chain;

import feature.spread.options.SpreadOptions;

import java.awt.Color;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;

import belvalio.IContentProvider;

import jtable.basic.DefaultColors;

import trader.common.BorderFactory2;
import trader.common.ChainList;
import trader.common.ui.ProfilableColumnTable;

public class DescriptionTable extends ProfilableColumnTable
      implements SelectionProvider 
{
    private static final String TABLE_NAME = "Description Table";
    private static final int[] DEFAULT_COLUMNS = {15};
	
	/**
	 * The two factories differ only in where the description rows come from: a chain list or
	 * spread options.
	 */
	public static DescriptionTable create(IContentProvider ipersistable, ChainList chainlist)
	{
		return new DescriptionTable(ipersistable, DescriptionColumnModel.create(new ChainDescriptionList(chainlist)));
	}

	public static DescriptionTable create(IContentProvider ipersistable, SpreadOptions spreadoptions)
	{
		return new DescriptionTable(ipersistable, DescriptionColumnModel.create(new ChainDescriptionList(spreadoptions)));
	}
	
    public SelectionItem[] getSelections(SelectionModel selectionmodel)
    {
        // Always returns the shared empty array, whatever selection model is passed.
        return SelectionUtils.EMPTY_SELECTIONS;
    }
    
    public DescriptionTable(IContentProvider ipersistable, DescriptionColumnModel descriptioncolumnmodel)
    {
        super(descriptioncolumnmodel, descriptioncolumnmodel.getColumnModel(), ipersistable, "Description Table", DEFAULT_COLUMNS);
        
        setGridColor(BorderFactory2.getGridColor());
        setSelectionMode(0);
    }

    @Override
    public void setGridColor(Color color)
    {
    	super.setGridColor(color == DefaultColors.DEFAULT_GRID ? BorderFactory2.getGridColor() : color);
    }
}
