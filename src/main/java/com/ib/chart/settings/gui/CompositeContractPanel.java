/*
 * Settings panel for a composite graph made of several contracts. A ChartContractTable over a
 * ChartContractTableModel lists the contracts, and a CompositeTotalPanel below holds the amount
 * and amount type. checkInput copies the total panel into the composite settings, then validates
 * the contract list and marks the instrument type COMPOSITE. applyTo subscribes an updatable to
 * each contract. setContract commits a chosen contract into the model and marks the owning dialog
 * modified.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import jclient.Instrument2;
import jclient.MenuHost;
import jclient.Updatable;

import jfix.InstrumentType;

import belvalio.chart.ChartContractData;
import belvalio.chart.ListOfChartContractData;
import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;
import jutils.MessageBox;

import trader.common.tag.Tags;

public class CompositeContractPanel extends GraphSettingsPanel
{
    private static final int GAP = 10;
    private final ChartContractTable contractTable;
    private final ChartContractTableModel contractModel;
    private final ChartWindowSettingsDialog dialog;
    /**
     * Created by the field initializer, so it exists before the constructor body sets its amount
     * and type.
     */
    private final CompositeTotalPanel totalPanel = new CompositeTotalPanel(this, null);

    public CompositeContractPanel(TwsGraphSettings settings, MenuHost contractInfo, ChartWindowSettingsDialog dialog)
    {
        super(settings, contractInfo);
        this.dialog = dialog;
        contractModel = new ChartContractTableModel(dialog, settings, contractInfo);
        contractTable = new ChartContractTable(contractModel);
        // The model gets the table as its listener so that model changes reach the table.
        contractModel.setListener(contractTable);
        // Both values come from the same settings object, since getSettings returns the instance
        // passed to super.
        CompositeTotalPanel.setAmount(totalPanel, settings.getCompositeSettings().getAmount());
        CompositeTotalPanel.setAmountType(totalPanel, getSettings().getCompositeSettings().getAmountType());
        add(new JScrollPane(contractTable), BorderLayout.CENTER);
        add(totalPanel, BorderLayout.SOUTH);
    }

    /**
     * The amount is checked first, and an amount of Double.MAX_VALUE is reported as invalid with
     * nothing stored. Otherwise the amount and type are stored, and then the contracts decide the
     * result. With ChartSettingsDialog.flag set, nothing is stored, no message is shown, and
     * hasValidContracts is returned.
     */
    @Override
    public boolean checkInput()
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        if (!extraFlag)
        {
            if (CompositeTotalPanel.getAmount(totalPanel) == Double.MAX_VALUE)
            {
                MessageBox.showError(this, Tags.INVALID_AMOUNT);
                return false;
            }
            // The amount and type are stored before the contract check, so they stay in the
            // settings even if that check then fails.
            getSettings().getCompositeSettings().setAmount(CompositeTotalPanel.getAmount(totalPanel));
            getSettings().getCompositeSettings().setAmountType(CompositeTotalPanel.getAmountType(totalPanel));
        }
        ListOfChartContractData contracts = getSettings().getCompositeSettings().getContracts();
        boolean accepted = contracts.hasValidContracts();
        if (!extraFlag)
        {
            if (!accepted)
            {
                MessageBox.showError(this, Tags.INVALID_CONTRACTS);
                return false;
            }
            // When there are valid contracts, the result becomes isComplete; an incomplete list
            // returns false without any message.
            accepted = contracts.isComplete();
        }
        if (!extraFlag)
        {
            if (accepted)
            {
                contracts.normalize();
            }
            getSettings().setInstrumentType(InstrumentType.COMPOSITE);
        }
        return accepted;
    }

    @Override
    public void setReadOnly(boolean readOnly)
    {
        // The readOnly argument reaches only the total panel; the model is just refreshed.
        contractModel.refresh();
        CompositeTotalPanel.setReadOnly(totalPanel, readOnly);
    }

    @Override
    public void setContract(Instrument2 contract)
    {
        // After committing, the dialog is refreshed and flagged modified so that the change counts
        // as unsaved.
        contractModel.commitContract(contract);
        dialog.refresh();
        dialog.setModified(true);
    }

    @Override
    public String getTitle()
    {
        return getSettings().getCompositeSettings().getName();
    }

    @Override
    public InstrumentType getContractType()
    {
        return InstrumentType.COMPOSITE;
    }

    @Override
    public String getDescription()
    {
        return "";
    }

    /**
     * Walks the composite's contracts in list order, subscribing the updatable to each one with 6;
     * an entry whose contract is null is logged and skipped. With ChartSettingsDialog.flag set,
     * only the first entry is handled, without the null check, and the log line follows the
     * subscription.
     */
    @Override
    public void applyTo(Updatable updatable)
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        ListOfChartContractData contracts = getSettings().getCompositeSettings().getContracts();
        int i = 0;
        while (i < contracts.size())
        {
            ChartContractData data = (ChartContractData) contracts.get(i);
            Instrument2 contract = data.getContract();
            if (!extraFlag)
            {
                if (contract == null)
                {
                    AdjustmentSettings.logError("no ec in CompositeContractPanel");
                    i++;
                    if (extraFlag)
                    {
                        break;
                    }
                    continue;
                }
            }
            contract.subscribe(updatable, 6);
            if (extraFlag)
            {
                AdjustmentSettings.logError("no ec in CompositeContractPanel");
            }
            i++;
            if (extraFlag)
            {
                break;
            }
        }
    }

    /**
     * Static accessor that lets other same-package classes reach the panel's dialog.
     */
    static ChartWindowSettingsDialog getDialog(CompositeContractPanel panel)
    {
        return panel.dialog;
    }
}
