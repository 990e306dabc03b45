package jclient;

import jcolumn.Layout;

import belvalio.ShowOrderType;
import jtable.layout.FormatDesc;

public class OrderPanel extends OrderData {

    /**
     * Creates and configures a new order panel.
     *
     * @param aSeriesID the series id of the panel
     *
     * @param sampleValues the column layout
     *
     * @return the new order panel
     */
    public static OrderPanel create(AppContext context, String aSeriesID, Layout sampleValues) {
        OrderPanel x = new OrderPanel( context, sampleValues, FormatDesc.DEFAULT);

        x.setMode( 6);
        x.setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
        x.setSeriesId( aSeriesID);

        return x;
    }

    // private

    /**
     * Hidden constructor, new order panels should be created with {@link #create(AppContext, String, Layout)}.
     */
    private OrderPanel(AppContext context, Layout sampleValues, FormatDesc formatDesc) {
        super(sampleValues, formatDesc, false);
    }

    // inherited
    @Override
    public boolean isCompletedView() {
        return true;
    }

    @Override
    public void orderUpdated( Order anOrder) {
        // When this panel is not the active one, only filled orders are processed.
        if (!isActive() && !anOrder.isFilled()) {
            return ;
        }

        // Any existing row for the contract's conid is removed first, so an update replaces the
        // row instead of adding a second one.
        if (containsContract( anOrder.getContract()))
            removeConid( anOrder.getContract().getConid() );

        // A hidden order is removed by the step above and not added back, so it drops out of the
        // panel.
        if (anOrder.isHidden()) 
            return ;

        addOrder( anOrder.getContract(), anOrder);
    }
}
