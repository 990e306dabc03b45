/*
 * Shows a BooleanAttribute of each row's order as a centered check box and writes edits back to
 * that order. Rendering reads the flag through isAttributeSet. The check-box editor set in
 * initialize feeds a Boolean into setColumnValue. isCellEditable allows editing only when the row
 * has an order that the attribute reports as editable.
 */
package jcolumn;

import norrivio.BooleanAttribute;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jtable.basic.BasicTable;
import jtable.basic.BooleanRenderers;
import jtable.basic.MiscCellEditor;

import mivalia.DontObfuscate;

/**
 * Displays and allows to toggle the state of the specified BooleanAttribute
 */
public abstract class BooleanAttributeColumn extends AttributeColumn implements DontObfuscate
{
    /**
     * Kept here because its class is the key for reading and setting the flag on orders; it is
     * transient, so Java serialization skips it.
     */
    private transient BooleanAttribute attribute;

    public BooleanAttributeColumn(BooleanAttribute attribute, ColumnOption options)
    {
        super(attribute, options);
        this.attribute = attribute;

        // A narrow fixed width fits a lone check box; both constructors set the same layout.
        m_width = 24;
        m_alignment = SwingConstants.CENTER;
    }

    public BooleanAttributeColumn(BooleanAttribute attribute, ColumnOptionList options)
    {
        super(attribute, options);
        this.attribute = attribute;

        m_width = 24;
        m_alignment = SwingConstants.CENTER;
    }

    @Override
    public void initialize(AppContext context, Layout layout, int options)
    {
        super.initialize(context, layout, options);
        // Assigned after super.initialize so the check-box editor is the one left in place.
        m_editor = MiscCellEditor.CHECK_BOX;
    }

    @Override
    public final TableCellRenderer getRenderer(BasicTable table)
    {
        return BooleanRenderers.CHECK_BOX;
    }

    @Override
    public final void configureRenderer(BasicTable table, Object values, Component component, boolean isFocused, boolean hasFocus)
    {
        JCheckBox box = (JCheckBox)component;
        box.setHorizontalAlignment(m_alignment);
        // The checked state comes from the row's order, and a row without an order shows
        // unchecked.
        box.setSelected(isAttributeSet(values));
        updateForeground(component);
    }

    @Override
    public final void configureRenderer(BasicTable table, Object value, Component component, boolean isSelected)
    {
        // Delegates with hasFocus false, so both call paths render the same way.
        configureRenderer(table, value, component, isSelected, false);
    }

    @Override
    public final void setColumnValue(BasicTable table, Object values, Object value)
    {
        RowType rowType = (RowType)values;
        // The editor delivers a Boolean, which is written unchanged as the attribute's new state,
        // keyed by the attribute's class.
        boolean unChecked = ((Boolean)value).booleanValue();

        Order order = rowType.getSecurity();
        order.setAttribute(attribute.getClass(), unChecked);
    }

    protected boolean isAttributeSet(Object value)
    {
        Order order = ((RowType)value).getSecurity();

        return order != null && order.getAttributes().isSet(attribute.getClass());
    }

    @Override
    public boolean isCellEditable(BasicTable table, Object value)
    {
        RowType rowType = (RowType)value;

        return (rowType.getSecurity() != null && attribute.isEditable(rowType.getSecurity()));
    }
}
