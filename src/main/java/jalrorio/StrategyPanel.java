/*
 * Horizontal strip of editors for the parameters of a BaseStrategy. rebuild unregisters the
 * callbacks kept from the previous build, asks the new strategy for its OrderedParams, and adds
 * one labelled row for each name getOrder returns. The editor for each row is picked by the
 * runtime type of the parameter's current value. Editors write changes through listeners. Text,
 * combo and search-named integer editors also register a callback with the OrderedParams, kept in
 * rows so the next rebuild can unregister it.
 */
package jalrorio;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;

import jalrorio.strategy.BaseStrategy;
import jalrorio.strategy.OrderedParams;
import elrelin.DefList;
import elrelin.FilterRows;
import veldaren.IntegerField;
import veldaren.PriceTextField;
import veldaren.spinner.IntegerSpinnerModel;
import jutils.Callback;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;

public class StrategyPanel extends JPanel
{
    private BaseStrategy strategy;
    private OrderedParams strategyBuilder;
    private final ArrayList rows = new ArrayList();
    /**
     * Lower-cased once at class load, so createIntegerEditor does a case-insensitive substring
     * test of each parameter name against it.
     */
    private static String searchTag = Tags.SEARCH.getText().toLowerCase();

    public StrategyPanel()
    {
        super();
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    }

    public void rebuild(BaseStrategy newStrategy, FilterRows fr)
    {
        removeAll();
        Iterator it = rows.iterator();
        while( it.hasNext() )
        {
            // Callbacks are unregistered from the previous strategyBuilder, which is still set at
            // this point, before it is replaced.
            if( strategyBuilder == null ) continue;
            strategyBuilder.unregister((Callback)it.next());
        }
        rows.clear();
        strategy = newStrategy;
        strategyBuilder = strategy.createOrderedParams();
        OrderedParams op = strategyBuilder;
        // A strategy without ordered parameters leaves the strip empty and without a border.
        if( strategyBuilder == null )
        {
            setBorder(null);
            return;
        }
        else
        {
            setBorder(Tags.BORDER.getBorder());
            op = strategyBuilder;
        }
        ArrayList l = op.getOrder(fr);
        // Rows follow the order getOrder gives for the filter rows; the trailing glue keeps them
        // packed at the start of the line.
        for( Iterator it2 = l.iterator(); it2.hasNext(); addRow((String)it2.next()));
        add(Box.createHorizontalGlue());
        updateUI();
    }

    /**
     * Unbounded width with the minimum height lets a vertical BoxLayout parent stretch the strip
     * sideways while keeping it at its minimum height.
     */
    public Dimension getMaximumSize()
    {
        return new Dimension(0x7fffffff, getMinimumSize().height);
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(0x7fffffff, getMinimumSize().height);
    }

    private void addRow(String name)
    {
        JPanel row = new JPanel();
        row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
        JLabel label = new JLabel(name);
        row.add(label);
        row.add(BorderFactory2.createSpacer());
        row.add(createEditor(name));
        BorderFactory2.applyBorder(row);
        add(row);
        add(BorderFactory2.createSpacer());
    }

    private JComponent createEditor(String name)
    {
        // Integer, Double and SideOption values get their own editors; any other value gets a text
        // field showing its toString.
        Object value = strategyBuilder.get(name);
        if(value instanceof Integer)
        {
            return createIntegerEditor(name, (Integer)value);
        }
        if(value instanceof Double)
        {
            return createDoubleEditor(name, (Double)value);
        }
        if(value instanceof SideOption)
        {
            return createComboEditor(name, (SideOption)value);
        }
        else
        {
            return createTextEditor(name, value.toString());
        }
    }

    private JComponent createIntegerEditor(String name, Integer value)
    {
        IntegerField intField = new BoundedIntegerField(this, 1, 0x7fffffff);
        intField.setColumns(3);
        intField.setValue(value.intValue());
        intField.setCallback(new IntegerValueCallback(this, name, intField));
        // Names containing the search tag get the bare field registered as a callback; all others
        // get a spinner stepping by 1, with the field as its editor and no registered callback.
        if( name.toLowerCase().indexOf(searchTag) == -1 )
        {
            JSpinner spinner = new JSpinner();
            // The spinner's minimum and maximum come from the field's getMinimum and getMaximum,
            // so the spinner follows whatever bounds the field was built with.
            SpinnerModel model = new IntegerSpinnerModel(this, intField.getValue(), intField.getMinimum(), intField.getMaximum(), 1, intField);
            spinner.setModel(model);
            spinner.setEditor(intField);
            return spinner;
        }
        else
        {
            addItem(new IntegerEditorCallback(this, name, intField));
            return intField;
        }
    }

    private JComponent createTextEditor(String name, String value)
    {
        JTextField textBox = new JTextField();
        textBox.setText(value.toString());
        textBox.getDocument().addDocumentListener(new TextDocumentListener(this, name, textBox));
        addItem(new TextValueCallback(this, name, textBox));
        return textBox;
    }

    private JComponent createComboEditor(String name, SideOption value)
    {
        JComboBox combo = new JComboBox(value.getChoices());
        combo.setSelectedItem(value.getSelected());
        combo.addItemListener(new ComboItemListener(this, value, combo, name));
        addItem(new ComboValueCallback(this, name, combo));
        return combo;
    }

    private void addItem(Callback c)
    {
        // Kept in rows so rebuild can later unregister it from this same strategyBuilder.
        rows.add(c);
        strategyBuilder.register(c);
    }

    private JComponent createDoubleEditor(String name, Double value)
    {
        PriceTextField priceField = new PriceTextField();
        priceField.setPrice(value.doubleValue());
        priceField.getDocument().addDocumentListener(new PriceDocumentListener(this, name, priceField));
        return priceField;
    }

    public void handleEvent(DefList data)
    {
        BaseStrategy s = strategy;
        // Events are ignored until rebuild has set a strategy.
        if(s == null) return;
        else s = strategy;
        s.handle(data);
    }

    /**
     * Static accessor for code outside the class that needs the private strategyBuilder.
     */
    static OrderedParams getStrategyBuilder(StrategyPanel panel)
    {
        return panel.strategyBuilder;
    }

}
