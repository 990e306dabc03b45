/*
 * Radio menu items, one per face type, that pick how a multiple-face graphic column is drawn.
 * createItems puts the items in one ButtonGroup so only one stays ticked. updateFace must run
 * before each showing to store the column and layout table; the click handler then uses both to
 * set the face and trigger a relayout.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import jcolumn.Column;
import jcolumn.graphic.AbstractMultipleFaceColumn;
import jcolumn.graphic.FaceType;

import jtable.layout.LayoutTable;

import jutils.AdjustmentSettings;

public class MultipleFaceMenuItem extends JRadioButtonMenuItem
{
	public static List createItems( FaceType[] faceTypes )
	{
		List items = new ArrayList( faceTypes.length );
		
		ButtonGroup bg = new ButtonGroup();
		// The list follows the order of the faceTypes array; an empty array gives an empty list
		// and an unused group.
		for( int i = 0; i < faceTypes.length; ++i )
		{
			MultipleFaceMenuItem mfmi = new MultipleFaceMenuItem( faceTypes[i] );
			items.add( mfmi );
			bg.add( mfmi );
		}
		return items;
	}
	
	public MultipleFaceMenuItem( FaceType faceType )
	{
		super( faceType.getLabel() );
		this.faceType = faceType;
		
		//after selection
		addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent ae )
			{
				if(BasePopupMenu.modeFlag == 0){
					if( faceColumn == null )
					{
						AdjustmentSettings.reportError( "unexpected context" );
						return;
					}
				}
				
				faceColumn.setFace( faceType );		
				
				// The layout reference is cleared after one relayout, so a second click without a
				// fresh updateFace sets the face but does not lay out again.
				if(BasePopupMenu.modeFlag == 0){
					if( tableLayout == null )
						return;
					tableLayout.layoutChanged();
					tableLayout = null;
					return;
				}
				AdjustmentSettings.reportError( "unexpected context" );
			}
		} );
		
	}
	
	public void updateFace( Column column, trader.common.data.table.DataTable table )
	{
		// A table that is not a LayoutTable leaves tableLayout null, which hides the item in
		// modeFlag 0.
		tableLayout = table instanceof jtable.layout.LayoutTable ? (jtable.layout.LayoutTable)table : null;
		
		if(BasePopupMenu.modeFlag == 0){
			if( ( tableLayout == null ) || !( column instanceof AbstractMultipleFaceColumn ) )
			{
				this.setVisible( false );
				return;
			}
	
			AbstractMultipleFaceColumn fc = (AbstractMultipleFaceColumn) column;
			
			if( !fc.supportsFace( faceType ) )
			{
				this.setVisible( false );
				return;
			}
		
			this.setVisible( true );
			this.setSelected( fc.getFace() == faceType );
			// faceColumn is stored only when the item is shown, so hiding the item leaves any
			// earlier column in place.
			faceColumn = fc;
			return;
		}
		this.setVisible( false );
	}
	
	private AbstractMultipleFaceColumn faceColumn;
	
	private FaceType faceType;
	private LayoutTable tableLayout;
}
