package feature.integratedticket.orderentry;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.Order;
import jclient.PriceMath;

import veldaren.spinner.JtsSpinnerModel;
import trader.common.tag.Tags;

/**
 * The order entry of the integrated ticket: spinners for the size and the price of an order,
 * started from the order's values (an unset price from 0), stepping by the contract's tick size
 * (0.01 without one). save writes the values shown back into the order.
 */
public class OrderEntryPanel
    extends JPanel
{
    private final Order order;
    private final SpinnerEditorFactory sizeSpinner;
    private final SpinnerEditorFactory priceSpinner;

    public OrderEntryPanel(Order order)
    {
        super(new GridLayout(2, 2));
        this.order = order;
        sizeSpinner = new SpinnerEditorFactory(this, new JtsSpinnerModel(Integer.valueOf(Math.max(1, order.getQuantity())),
                Integer.valueOf(1), Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(1)));
        Instrument2 instrument = order.getInstrument();
        double tick = instrument != null && instrument.getTickSize() > 0 ? instrument.getTickSize() : 0.01;
        double price = PriceMath.isPriceSet(order.getPrice()) ? order.getPrice() : 0;
        priceSpinner = new SpinnerEditorFactory(this, new JtsSpinnerModel(Double.valueOf(price), null, null,
                Double.valueOf(tick)));
        add(new JLabel(Tags.SIZE.getText()));
        add(sizeSpinner);
        add(new JLabel(Tags.PRICE.getText()));
        add(priceSpinner);
    }

    /**
     * Writes the size and price shown, as typed, into the order; a price field that shows no number
     * is left out. False, with nothing written, where the size shown is no size of 1 or more.
     */
    public boolean save()
    {
        try
        {
            sizeSpinner.commitEdit();
            priceSpinner.commitEdit();
        }
        catch (java.text.ParseException e)
        {
            return false;
        }
        Object size = sizeSpinner.getValue();
        if (!(size instanceof Number) || ((Number) size).intValue() < 1)
            return false;
        order.setQuantity(((Number) size).intValue());
        Object price = priceSpinner.getValue();
        if (price instanceof Number)
            order.setPrice(((Number) price).doubleValue());
        return true;
    }
}
