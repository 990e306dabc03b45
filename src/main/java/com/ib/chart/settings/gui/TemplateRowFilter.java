/*
 * Row filter that keeps rows that are neither deleted nor hidden in their ContractRowSettings,
 * rejecting deleted rows before the hidden flag is read; with ChartSettingsDialog.flag set, the
 * result is just row.isDeleted().
 */
package com.ib.chart.settings.gui;

import tordenex.BasketRow;
import tordenex.BasketRowFilter;
import tordenex.BasketTableModel;

public class TemplateRowFilter extends BasketRowFilter
{
    public TemplateRowFilter(BasketTableModel tableModel)
    {
        super(tableModel);
    }

    @Override
    protected boolean accept(BasketRow row)
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        // Fetched before any check, so even a deleted row's data must be a ContractRowSettings, or
        // the cast throws.
        belvalio.chart.ContractRowSettings chartSettings = TemplateCheckBoxColumn.getChartSettings(row);
        boolean matchedState = row.isDeleted();
        boolean accepted = false;
        if (!extraFlag)
        {
            if (matchedState)
            {
                return false;
            }
            matchedState = chartSettings.isHidden();
        }
        if (extraFlag)
        {
            return matchedState;
        }
        if (!matchedState)
        {
            accepted = true;
        }
        return accepted;
    }
}
