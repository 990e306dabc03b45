/*
 * Shows a labelled combo box for the scan's extra setting, such as the volatility display, filled
 * from the model's combo setting. refresh repopulates the combo with the ValueSelectionListener
 * detached, then picks the model's stored value or a default. It saves any default back to the
 * model and sets the label text, and afterwards the listener stores user choices and resubscribes.
 * The panel is visible only when a combo setting exists and is enabled.
 */
package scanner;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import jclient.AppContext;

import jfix.VolType;

import veldaren.ComboEditor;

import trader.common.BorderFactory2;
import trader.common.tag.Tags;
import trader.order.entry.FieldLabel;

public class VolatilityComboPanel extends FormPartPanel
{

    public VolatilityComboPanel(ScannerTabPanel scannertabpanel)
    {
        super(scannertabpanel, Tags.SCAN_SETTING);
        comboModel = new DefaultComboBoxModel();
        comboBox = new ComboEditor(comboModel);
        valueListener = new ValueSelectionListener(this);
        labelComponent = new FieldLabel(comboBox, "");
        labelComponent.setLabelFor(comboBox);
        JPanel jpanel = new JPanel();
        // Axis 2 is BoxLayout.LINE_AXIS, so the label, gap and combo sit in one row.
        jpanel.setLayout(new BoxLayout(jpanel, 2));
        jpanel.add(labelComponent);
        jpanel.add(BorderFactory2.createGap());
        jpanel.add(comboBox);
        setContent(jpanel, true);
        // Passing null makes the panel compute its preferred size from its contents again.
        setPreferredSize(null);
    }

    public void refresh()
    {
        boolean flag = ScannerListItem.debugMode;
        if(!flag)
        {
            if(!updateVisibility())
                return;
            // Detached so that clearing, refilling and selecting below don't reach the listener
            // and trigger a resubscribe.
            comboBox.removeActionListener(valueListener);
            comboModel.removeAllElements();
        }
        ComboSetting combosetting = getModel().getComboSetting();
        ValueList valuelist;
        if(getModel().isComboEnabled())
        {
            if(!flag)
                valuelist = combosetting == null ? null : combosetting.getValues();
            else
                valuelist = combosetting.getValues();
        } else
        {
            valuelist = null;
        }
        // The values are copied into a new list, and a disabled or absent setting leaves it empty,
        // in which case no selection is made.
        ValueList valuelist1 = new ValueList();
        ValueList valuelist2 = valuelist;
        if(!flag)
        {
            if(valuelist != null)
                valuelist1.addAll(valuelist);
            valuelist2 = valuelist1;
        }
        Iterator iterator = valuelist2.iterator();
        if(flag && iterator.hasNext())
        {
            Value value = (Value)iterator.next();
            comboModel.addElement(value);
        } else
        {
            while(iterator.hasNext())
            {
                Value value = (Value)iterator.next();
                comboModel.addElement(value);
            }
            if(!valuelist1.isEmpty())
            {
                // A value already stored in the model wins over every default.
                Value value1 = getModel().getSelectedValue();
                if(value1 != null)
                {
                    comboBox.setSelectedItem(value1);
                } else
                if(volatilityLabel.equals(combosetting.getLabel()) && combosetting.getValues().size() == 2)
                {
                    // pick the entry matching the configured volatility type
                    VolType voltype = AppContext.getInstance().getSettings().getVolatilitySettings().getVolType();
                    // With the volatility label and exactly two values, ANNUAL picks index 1 and
                    // any other type picks index 0. For values [X, Y] and ANNUAL, Y is selected
                    // and saved to the model.
                    int i = 0;
                    if(voltype.equals(VolType.ANNUAL))
                        i = 1;
                    Value value2 = (Value)combosetting.getValues().get(i);
                    comboBox.setSelectedItem(value2);
                    getModel().setSelectedValue(value2);
                } else
                if(!combosetting.getValues().isEmpty())
                {
                    Value value3 = (Value)combosetting.getValues().get(0);
                    comboBox.setSelectedItem(value3);
                    getModel().setSelectedValue(value3);
                }
            }
            // Caps the maximum height at the preferred height so the row layout doesn't stretch
            // the combo vertically.
            comboBox.setMaximumSize(new Dimension(comboBox.getMaximumSize().width, comboBox.getPreferredSize().height));
        }
        ComboSetting combosetting1 = getModel().getComboSetting();
        // The label text is taken from the setting only when the setting exists and is enabled.
        if(!flag)
            if(combosetting1 != null && getModel().isComboEnabled())
                labelComponent.setText(combosetting1.getLabel());
        comboBox.addActionListener(valueListener);
    }

    @Override
    protected boolean updateVisibility()
    {
        boolean flag1 = getModel().getComboSetting() != null;
        if(flag1)
            flag1 = getModel().isComboEnabled();
        setVisible(flag1);
        return flag1;
    }

    static ComboEditor getComboBox(VolatilityComboPanel volatilitycombopanel)
    {
        return volatilitycombopanel.comboBox;
    }

    private final FieldLabel labelComponent;
    private final DefaultComboBoxModel comboModel;
    private final ComboEditor comboBox;
    private final ActionListener valueListener;
    /**
     * Compared with the setting's label to decide whether the volatility-type default applies.
     */
    private static final String volatilityLabel = "Display volatility as";

}
