/*
 * An ordered list of IndicatorSettings. It builds a comparison key and a readable description by
 * handing each element to a visitor, and its clone copies each element instead of sharing it.
 */
package cybezo.settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class IndicatorSettingsList extends ArrayList implements ListOfXmlables, DontObfuscate, Serializable
{
    private static final long serialVersionUID = 1L;

    public String getElementName()
    {
        return null;
    }

    /**
     * Names IndicatorSettings as the element type reported through ListOfXmlables.
     */
    public Class getElementClass()
    {
        return IndicatorSettings.class;
    }
    
    public void insert(int aIndex, IndicatorSettings aSettings)
    {
        add(aIndex, aSettings);
    }
    
    @Override
    public void clear()
    {
        super.clear();
    }
    
    /**
     * Each call also logs the list's description text, which toString builds.
     */
    public IndicatorSettings[] getSettingsArray()
    {
        IndicatorSettings[] settingsArray = new IndicatorSettings[size()];
        AdjustmentSettings.log("" + this);
        return (IndicatorSettings[])toArray(settingsArray);
    }
    
    public String toKeyString()
    {
        IndicatorNameCollector nameCollector = new IndicatorNameCollector(null);
        appendSettings(nameCollector);
        return nameCollector.getText();
    }

    /**
     * A null argument gives false when the flag is 0. Otherwise two lists match when
     * IndicatorNameCollector produces the same text for both.
     */
    public boolean isSameAs(IndicatorSettingsList aSettingsList)
    {
        if( ChartWindowConfig.controlFlag == 0 )
        {
            if( aSettingsList == null )
            {
                return false;
            }
        }
        return aSettingsList.toKeyString().equals(toKeyString());
    }

    @Override
    public Object clone()
    {
        int flag = ChartWindowConfig.controlFlag;
        try
        {
            // ArrayList.clone() gives the copy its own backing array, so clearing it here leaves
            // this list untouched before the copied elements are added.
            IndicatorSettingsList list = (IndicatorSettingsList)super.clone();
            // super.clone() shares the elements; replace them with copies
            list.clear();
            for (Iterator iterator = this.iterator(); iterator.hasNext(); )
            {
                IndicatorSettings indicatorSettings = (IndicatorSettings)iterator.next();
                if( flag != 0 )
                {
                    return list;
                }
                list.add(indicatorSettings.copy());
                if( flag != 0 )
                {
                    break;
                }
            }
            return list;
        }
        catch (Exception e)
        {
            AdjustmentSettings.logError(e);
        }
        return null;
    }

    public IndicatorSettingsList copy()
    {
        return (IndicatorSettingsList) clone();
    }
    
    @Override
    public String toString()
    {
        IndicatorDescriptionCollector descriptionCollector = new IndicatorDescriptionCollector(null);
        appendSettings(descriptionCollector);
        return descriptionCollector.getText();
    }
    
    /**
     * Visits the elements in list order; with a non-zero flag only the first one is visited.
     */
    private void appendSettings(IndicatorSettingsVisitor aVisitor)
    {
        for (Iterator iterator = this.iterator(); iterator.hasNext(); )
        {
            IndicatorSettings indicatorSettings = (IndicatorSettings)iterator.next();
            aVisitor.appendTo(indicatorSettings);
            if( ChartWindowConfig.controlFlag != 0 )
            {
                break;
            }
        }
    }

}
