package feature.spread.strategy;

import feature.spread.chain.CashDividendAnnotation;
import feature.spread.options.Option;
import feature.spread.options.OptionChainBuilder;

import java.awt.Container;
import java.awt.Font;

import javax.swing.JLabel;

import jclient.Instrument2;
import jclient.ItemList;

import jalrorio.OptionSetContext;

import trader.common.RowModel;

/**
 * The row of one option of a strategy's chain in the chain panel: a label that subclasses make
 * (createLabel). The panel's slider runs over the chain, 0 at its first option and 100 at its
 * last; a row shows while its option lies within WINDOW places of that point.
 */
public abstract class OptionLabel implements CashDividendAnnotation
{
    /**
     * How many places on either side of the slider's point a row still shows.
     */
    private static final int WINDOW = 10;

    private static final int INITIAL_VALUE = 50;

    private final Option option;
    private final OptionChainBuilder chain;
    private JLabel label;
    private int value = INITIAL_VALUE;
    private boolean shown = true;

    /**
     * @param owner the strategy whose chain the option is of
     * @param options the option set the label belongs to
     */
    protected OptionLabel(SpreadStrategy owner, Option option, OptionChainBuilder chain, OptionSetContext options)
    {
        this.option = option;
        this.chain = chain;
    }

    public abstract JLabel createLabel();

    /**
     * The label of the row, made on first use.
     */
    public synchronized JLabel getComponent()
    {
        if(label == null)
            label = createLabel();
        return label;
    }

    public void setValue(int sliderValue)
    {
        value = sliderValue;
        refresh();
    }

    public boolean isRowVisible(int code)
    {
        return shown && getComponent().isVisible() && option.getInstrument() != null
            && option.getInstrument().getId() == code;
    }

    public boolean matchesRow(Instrument2 instrument)
    {
        return instrument != null && instrument == option.getInstrument();
    }

    /**
     * The row shows one contract and takes no rows from the list.
     */
    public void setItemList(ItemList list)
    {
    }

    public void setRowFont(Font font)
    {
        getComponent().setFont(font);
    }

    /**
     * A label draws its text alone, whatever the row model.
     */
    public void setRowModel(RowModel model)
    {
    }

    public void setRowEnabled(boolean enabled)
    {
        getComponent().setEnabled(enabled);
    }

    public void setRowVisible(boolean visible)
    {
        shown = visible;
        refresh();
    }

    public void refresh()
    {
        getComponent().setVisible(shown && isNearSlider());
    }

    public void reset()
    {
        value = INITIAL_VALUE;
        shown = true;
        refresh();
    }

    public void dispose()
    {
        JLabel component = getComponent();
        Container parent = component.getParent();
        if(parent != null)
            parent.remove(component);
    }

    private boolean isNearSlider()
    {
        int size = chain.getSize();
        int index = chain.indexOf(option);
        // An option the chain no longer holds stays shown.
        if(size <= 1 || index < 0)
            return true;
        int point = Math.round(value / 100.0f * (size - 1));
        return Math.abs(index - point) <= WINDOW;
    }
}
