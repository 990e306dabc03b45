/*
 * Shared table column, built once as INSTANCE in the static initializer, that shows each row's
 * hidden flag as a centered checkbox. A checked box means the row's ContractRowSettings is not
 * hidden. A click flips the flag and repaints the row. One JCheckBox renders every cell and is set
 * for each row in configureRenderer.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

import tordenex.BasketColumn;
import tordenex.BasketRow;

import ji18n.Language;

import jtable.basic.BasicTable;

public class TemplateCheckBoxColumn extends BasketColumn
{
    public static final TemplateCheckBoxColumn INSTANCE;
    private final JCheckBox checkBox = new JCheckBox();
    private final String title = Language.get("Template_contract");

    private TemplateCheckBoxColumn()
    {
        super(null);
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * The row's data must be a ContractRowSettings, or the cast throws ClassCastException;
     * TemplateRowFilter reads rows through this method too.
     */
    public static belvalio.chart.ContractRowSettings getChartSettings(BasketRow row)
    {
        return (belvalio.chart.ContractRowSettings) row.getData();
    }

    @Override
    protected boolean isEditable(BasketRow row)
    {
        return true;
    }

    /**
     * Example: a row with hidden false becomes hidden true, and its box shows unchecked after the
     * repaint. With ChartSettingsDialog.flag set, the current value is written back unchanged.
     */
    @Override
    protected void onCellClicked(BasicTable table, BasketRow row, Object value)
    {
        belvalio.chart.ContractRowSettings chartSettings = getChartSettings(row);
        boolean selected = chartSettings.isHidden();
        boolean extraFlag = ChartSettingsDialog.flag;
        if (!extraFlag)
        {
            selected = !selected;
        }
        chartSettings.setHidden(selected);
        table.repaintRow(row);
    }

    @Override
    public Component getRendererComponent()
    {
        return checkBox;
    }

    @Override
    public void configureRenderer(Component component, Object value)
    {
        // The value passed to the renderer is the BasketRow itself, which is cast to read its
        // settings; the local checkBox hides the field.
        JCheckBox checkBox = (JCheckBox) component;
        boolean selected = getChartSettings((BasketRow) value).isHidden();
        boolean extraFlag = ChartSettingsDialog.flag;
        if (!extraFlag)
        {
            selected = !selected;
        }
        checkBox.setSelected(selected);
    }

    @Override
    public int getPreferredWidth()
    {
        return 50;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    static
    {
        INSTANCE = new TemplateCheckBoxColumn();
    }
}
