/*
 * Settings panel for a graph of a single contract. A ContractEntryPanel sharing the StateHolder is
 * filled from the conid, security type, exchange and symbol stored in the settings when
 * fromSettings is true, and is reset otherwise. setContract records the chosen Instrument2, pushes
 * it into the field, and refreshes and selects the state holder. checkInput requires a symbol and
 * copies the field and contract details into the settings. getContractType and getDescription fall
 * back to the state holder's position when no contract is recorded, and applyTo does nothing in
 * that case.
 */
package com.ib.chart.settings.gui;

import jclient.ContractEntryPanel;
import jclient.Instrument2;
import jclient.MenuHost;
import jclient.StateHolder;
import jclient.Updatable;

import jfix.InstrumentType;

import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;
import jutils.MessageBox;

import trader.common.tag.Tags;

public class SingleContractPanel extends GraphSettingsPanel
{
    private final StateHolder stateHolder;
    private boolean fromSettings;
    /**
     * Null until setContract runs; checkInput, getTitle, getContractType, getDescription and
     * applyTo each branch on it.
     */
    private Instrument2 contract;
    private ContractEntryPanel contractField;
    /**
     * Changed only by setReadOnly2; the overridden setReadOnly leaves it alone.
     */
    private boolean readOnly;

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public SingleContractPanel(TwsGraphSettings settings, MenuHost contractInfo, boolean fromSettings, StateHolder stateHolder)
    {
        super(settings, contractInfo);
        this.stateHolder = stateHolder;
        this.fromSettings = fromSettings;
        contractField = new ContractEntryPanel(stateHolder);
        boolean extraFlag = ChartSettingsDialog.flag;
        SingleContractPanel panel = this;
        if (!extraFlag)
        {
            if (panel.fromSettings)
            {
                // The stored conid is parsed as a decimal int, and a string that is not one throws
                // NumberFormatException. With ChartSettingsDialog.flag set, the field is always
                // reset instead.
                contractField.setContract(getContractInfo(), Integer.parseInt(settings.getConid()), settings.getSecType(), settings.getExchange(), settings.getDisplaySymbol());
                if (extraFlag)
                {
                    panel = this;
                    panel.contractField.reset(getContractInfo());
                }
            }
            else
            {
                panel = this;
                panel.contractField.reset(getContractInfo());
            }
        }
        else
        {
            panel.contractField.reset(getContractInfo());
        }
        add(contractField);
    }

    /**
     * Without ChartSettingsDialog.flag, both editable and enabled are the inverse of readOnly, so
     * true locks the symbol field and false unlocks it. With the flag set, both take readOnly
     * unchanged.
     */
    public void setReadOnly2(boolean readOnly)
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        this.readOnly = readOnly;
        boolean editable = this.readOnly;
        if (!extraFlag)
        {
            editable = !editable;
        }
        contractField.getSymbolField().setEditable(editable);
        boolean enabled = this.readOnly;
        if (!extraFlag)
        {
            enabled = !enabled;
        }
        contractField.getSymbolField().setEnabled(enabled);
    }

    /**
     * An empty symbol fails with an error before anything is stored. Otherwise the conid, symbol
     * text and exchange text are stored, and with a recorded contract its details are copied too
     * and true is returned. Without one, the exchange read back from the settings must be
     * non-empty. With ChartSettingsDialog.flag set, nothing is stored and the emptiness test
     * itself is returned.
     */
    @Override
    public boolean checkInput()
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        SingleContractPanel panel = this;
        if (!extraFlag)
        {
            if (panel.contractField.getSymbolText().equals(""))
            {
                MessageBox.showError(this, Tags.INVALID_CONTRACT);
                return false;
            }
            // The conid is stored as its decimal text, the same form the constructor parses back
            // with Integer.parseInt.
            getSettings().setConid("" + contractField.getConid());
            getSettings().setSymbolText(contractField.getSymbolText());
            getSettings().setExchangeText(contractField.getExchangeText());
            panel = this;
        }
        boolean valid;
        if (!extraFlag)
        {
            if (panel.contract != null)
            {
                getSettings().setInstrumentType(contract.getInstrumentType());
                getSettings().setDescription(contract.getDescription());
                getSettings().setLocalSymbol(contract.getLocalSymbol());
                getSettings().setCurrency(contract.getCurrency());
                getSettings().setMultiplier(contract.getMultiplier());
                getSettings().setRight(contract.getRight());
                getSettings().setSymbol(contract.getSymbol());
                getSettings().setPrimaryExchange(contract.getPrimaryExchange());
                getSettings().setExpiry(contract.getExpiry());
                getSettings().setCurrency(contract.getCurrency());
                if (!extraFlag)
                {
                    getSettings().setDisplayName(contractField.getDisplayName());
                    valid = true;
                    return valid;
                }
            }
            panel = this;
        }
        valid = AdjustmentSettings.isEmpty(panel.getSettings().getExchange());
        if (extraFlag)
        {
            return valid;
        }

        if (valid)
        {
            MessageBox.showError(this, Tags.INVALID_CONTRACT);
            return false;
        }
        getSettings().setDisplayName(contractField.getDisplayName());
        valid = true;

        return valid;
    }

    @Override
    public void setContract(Instrument2 contract)
    {
        // The contract is recorded before the field and state holder are updated, so later reads
        // see the new contract.
        this.contract = contract;
        contractField.setContract(getContractInfo(), contract.getConid(), contract.getSecType(), contract.getExchange(), contract.getDisplaySymbol(true));
        stateHolder.refresh();
        stateHolder.setSelected(true);
    }

    @Override
    public String getTitle()
    {
        // Joins the symbol and exchange with "@", so symbol S on exchange E gives "S@E"; with no
        // recorded contract it returns "N/A".
        return contract != null ? "" + contract.getSymbol() + "@" + contract.getExchange() : "N/A";
    }

    /**
     * The recorded contract's type is used first, then that of stateHolder.getPosition(), and NONE
     * when both are null. With ChartSettingsDialog.flag set, the recorded contract is used with no
     * fallback.
     */
    @Override
    public InstrumentType getContractType()
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        Instrument2 currentContract = this.contract;
        if (!extraFlag)
        {
            if (currentContract != null)
            {
                return contract.getInstrumentType();
            }
            currentContract = stateHolder.getPosition();
        }
        if (!extraFlag)
        {
            if (currentContract == null)
            {
                return InstrumentType.NONE;
            }
            currentContract = stateHolder.getPosition();
        }
        return currentContract.getInstrumentType();
    }

    /**
     * Uses the same lookup order as getContractType, but returns "" when neither a recorded
     * contract nor a position exists.
     */
    @Override
    public String getDescription()
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        Instrument2 currentContract = this.contract;
        if (!extraFlag)
        {
            if (currentContract != null)
            {
                return contract.getDescription();
            }
            currentContract = stateHolder.getPosition();
        }
        if (!extraFlag)
        {
            if (currentContract == null)
            {
                return "";
            }
            currentContract = stateHolder.getPosition();
        }
        return currentContract.getDescription();
    }

    /**
     * Subscribes the updatable to the recorded contract with 6; when no contract has been set, it
     * returns without subscribing.
     */
    @Override
    public void applyTo(Updatable updatable)
    {
        Instrument2 currentContract = this.contract;
        if (!ChartSettingsDialog.flag)
        {
            if (currentContract == null)
            {
                return;
            }
            currentContract = contract;
        }
        currentContract.subscribe(updatable, 6);
    }

    /**
     * Does nothing here; read-only state for this panel changes only through setReadOnly2.
     */
    @Override
    public void setReadOnly(boolean readOnly)
    {
    }
}
