/*
 * Header popup for the exec table. The constructor builds a column item, a reset-sorting item, the
 * given item and two display-type items for the fee and rebate rates, then registers the popup on
 * the view's table header. Each time the popup shows, every item is pointed at the column under
 * the mouse first. translateText and getOwner give package classes the inherited translate and the
 * owner view.
 */
package talrenex;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.popup.BasePopupMenu;
import jclient.popup.DisplayTypeMenuItem;
import belvalio.DisplayType;
import trader.action.ToolbarAction;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;
import trader.common.traverse.TraverseMode;

/**
 * Popup menu for the exec table header
 */
public class SlbRatePopup extends BasePopupMenu
{
	private final ExecView owner;
	private final ColumnMenuItem feeColumn;
	private final ResetSortingMenuItem rebateColumn;
	private final DisplayTypeMenuItem feeRateItem;
	private final DisplayTypeMenuItem rebateRateItem;

	/**
	 * Constructor
	 * 
	 * @param owner the owner
	 * @param ta the toolbar action
	 */
	public SlbRatePopup(ExecView owner, ToolbarAction ta)
	{
		this(owner, ta.getMenuItem());
	}

	/**
	 * Constructor
	 * 
	 * @param owner the owner
	 * @param item the menu item
	 */
	public SlbRatePopup(ExecView owner, JMenuItem item)
	{
		super();
		this.owner = owner;
		feeColumn = new ColumnMenuItem(this);
		rebateColumn = new ResetSortingMenuItem(this);
		feeRateItem = new DisplayTypeMenuItem(Tags.SLB_FEE_RATE,
			DisplayType.SLB_FEE_RATE);
		rebateRateItem = new DisplayTypeMenuItem(Tags.SLB_REBATE_RATE,
			DisplayType.SLB_REBATE_RATE);
		addItem(feeColumn);
		addItem(rebateColumn);
		addSeparatorItem();
		addItem(item);
		// The separator before the rate items is kept so that the fee rate item's border can be
		// aligned to it after registering.
		Component firstSep = addSeparatorItem();
		addItem(feeRateItem);
		addItem(rebateRateItem);
		register(this.owner.getTableHeader(), TraverseMode.DEFAULT);
		BorderFactory2.alignBorder(feeRateItem, firstSep);
	}

	@Override
	protected void showPopup(MouseEvent evt)
	{
		ColumnInfo info = owner.columnInfoAt(evt);
		feeColumn.setColumn(info);
		rebateColumn.setColumn(info);
		feeRateItem.refreshInfo(info);
		rebateRateItem.refreshInfo(info);
		// The base call comes last so that the items already reflect the clicked column when the
		// menu appears.
		super.showPopup(evt);
	}

	static String translateText(String s)
	{
		return translate(s);
	}

	static ExecView getOwner(SlbRatePopup popup)
	{
		return popup.owner;
	}
}
