/*
 * Securities-lending column showing the borrow fee rate, colored like the bid price. The fee rate
 * value and text come from the instrument's lending data. The numeric value used by the base class
 * is the row's bid volatility. decorate hands the component to the row's style logic with this
 * column as the color source.
 */
package jcolumn;

import feature.slb.SlbFeeRateView;

import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import trader.common.tag.Tags;

public class BorrowColumn extends SlbFlipableColumn implements BidColorColumn
{
    public BorrowColumn()
    {
        super(422, 1105, CandlestickRenderer.SECURITIES_LENDING);
        m_alignment = SwingConstants.RIGHT;
        m_width = 24;
    }

    @Override
    public void initialize(AppContext context, Layout layout, int options)
    {
        // Option 422 is forced to match the constructor, whatever options the caller passes.
        super.initialize(context, layout, 422);
        m_header = Tags.BORROW.getText();
        m_tooltip = Tags.BORROW_TIP.getText();
    }

    @Override
    protected Object getFeeRate(RowType rowType)
    {
        Instrument2 ins = rowType.getOrder();
        if(ins != null)
        {
            // The lending data is cast to SlbFeeRateView, and a row without an instrument yields
            // null.
            return ((SlbFeeRateView)ins.getSlbData()).getFeeRate();
        }
        return null;
    }

    @Override
    protected String getFeeRateText(SlbFeeRateView slbFeeRateView)
    {
        return slbFeeRateView.getFeeRateText();
    }

    @Override
    protected double getNumericValue(RowType rowType)
    {
        return rowType.getBidVolatility();
    }

    @Override
    public void decorate(RowType rowType, boolean isStatic, Component component)
    {
        rowType.applyStyle(component, this);
    }

    @Override
    public void apply(Component c, Instrument2 ins)
    {
        colorBidPrice(c, ins);
    }

    public void colorBidPrice(Component c, Instrument2 ins)
    {
        // Delegates to the shared bid coloring, so both columns paint alike for the same
        // instrument and layout.
        BidPriceColumn.applyBidColors(c, ins, m_layout);
    }

    /**
     * Per-column flag, exposed through the accessors below.
     */
    private boolean m_prohibitDynamicColors;

    public boolean getProhibitDynamicColors()
    {
        return m_prohibitDynamicColors;
    }

    public void setProhibitDynamicColors(boolean val)
    {
        m_prohibitDynamicColors = val;
    }
}
