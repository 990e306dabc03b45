/*
 * Holds a chart color that the user can change and later reset. It starts from a constant color
 * and keeps only that constant's id as its default. resetToDefault looks that id up again and
 * copies both colors back from it.
 */
package cybezo.settings;

import java.awt.Color;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class AdjustableChartColor extends ChartDisplayColor implements DontObfuscate, Cloneable {
    /**
     * Id of the constant that resetToDefault restores. setDefaultId changes it without touching
     * the current colors.
     */
    private int m_defaultId;
    
    public ConstantChartColor getDefaultChartColor() {
        return ConstantChartColor.fromId(m_defaultId);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
    }

    @Override
    public void setSecondColor(Color color) {
        super.setSecondColor(color);
    }
    
    @SuppressWarnings("unused")
    private AdjustableChartColor() {
        super();
    }
    
    public AdjustableChartColor(ConstantChartColor c) {
        super(c.getColor(), c.getSecondColor());
        m_defaultId = c.getId();
    }

    public void resetToDefault() {
        copyFrom(getDefaultChartColor());
    }
    
    public void copyFrom(ChartDisplayColor other) {
        setColor(other.getColor());
        setSecondColor(other.getSecondColor());
    }
    
    public void setDefaultId(ConstantChartColor c) {
        m_defaultId = c.getId();
    }
    
    @Override
    public Object clone() {
        try {
            // Object.clone copies the fields one by one, so the copy starts with the same colors
            // and the same default id.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            AdjustmentSettings.logError("Error cloning AdjustableChartColor data");
            return null;
        }
    }
}
