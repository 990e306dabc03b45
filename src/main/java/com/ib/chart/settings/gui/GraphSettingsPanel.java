/*
 * Abstract base for the contract section of a graph settings dialog. It keeps the TwsGraphSettings
 * being edited and the MenuHost, lays out with a BorderLayout under a titled border, and declares
 * what subclasses provide: title, contract type, description, input checking, contract selection,
 * subscription and read-only state. In the subclasses shown, checkInput both validates the input
 * and writes it into the shared settings. setAutofitEnabled is the one concrete setter, and it
 * writes straight to the settings' composite data.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.Instrument2;
import jclient.MenuHost;
import jclient.Updatable;

import jfix.InstrumentType;

import belvalio.chart.TwsGraphSettings;

public abstract class GraphSettingsPanel extends JPanel
{
    private final TwsGraphSettings settings;
    private final MenuHost contractInfo;

    public TwsGraphSettings getSettings()
    {
        return settings;
    }

    public MenuHost getContractInfo()
    {
        return contractInfo;
    }

    public GraphSettingsPanel(TwsGraphSettings settings, MenuHost contractInfo)
    {
        super(new BorderLayout());
        this.settings = settings;
        this.contractInfo = contractInfo;
        setBorder(ChartSettingsDialog.createTitledBorder("Contract_Description"));
    }

    public abstract String getTitle();

    public abstract InstrumentType getContractType();

    public abstract String getDescription();

    public abstract boolean checkInput();

    public abstract void setContract(Instrument2 contract);

    public abstract void applyTo(Updatable updatable);

    public abstract void setReadOnly(boolean readOnly);

    /**
     * Fits the contracts of the edited graph to one scale, or no longer.
     */
    public void setAutofitEnabled(boolean autofit)
    {
        settings.getCompositeData().setAutofit(autofit);
    }
}
