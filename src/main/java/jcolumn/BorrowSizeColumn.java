/*
 * Securities-lending column for borrow size. It fixes option 421 and its header, reads the cell
 * from the row's price value and the size from its bid value, and takes the borrow-specific update
 * type from each SizeUpdate.
 */
package jcolumn;

import feature.market.ISizeDisplay;
import feature.market.SizeUpdate;
import feature.selector.FeatureType;
import feature.selector.SelectorFeature;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.RowType;

import trader.common.tag.Tags;

public class BorrowSizeColumn extends BaseSizeColumn
{
    public BorrowSizeColumn()
    {
        super(421, 1104, CandlestickRenderer.SECURITIES_LENDING);
        m_alignment = SwingConstants.RIGHT;
        m_width = 24;
    }

    @Override
    public void initialize(AppContext context, Layout layout, int options)
    {
        super.initialize(context, layout, 421);
        m_header = Tags.BORROW_SIZE.getText();
        m_tooltip = Tags.BORROW_SIZE_TIP.getText();
    }

    @Override
    public Object getCellValue(RowType rowType)
    {
        // The cell value and the borrow size read different row fields: the price value here, and
        // the bid value in getBorrowSize.
        return rowType.getPriceValue();
    }

    public double getBorrowSize(RowType rowType)
    {
        return rowType.getBidValue();
    }

    @Override
    protected ISizeDisplay.UpdateType getSizeUpdateType(SizeUpdate key)
    {
        return key.getBorrowType();
    }

    @Override
    public FeatureType getFeatureType()
    {
        return SelectorFeature.BORROW_SIZE;
    }
}
