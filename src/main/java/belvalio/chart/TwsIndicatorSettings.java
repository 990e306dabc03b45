package belvalio.chart;

import jplugin.indicator.IndicatorRegistry;

import mivalia.DontObfuscate;

import solleza.indicator.IndicatorDescriptor;

/**
 * The persisted settings of one chart indicator: the class that computes it, its variable values,
 * the settings of the base indicators it takes as input, and the class of the indicator it is a
 * base of.
 */
public class TwsIndicatorSettings implements DontObfuscate {
    private String m_className;
    private String m_parentClassName;
    private TwsIndicatorVariableMap m_variableMap = new TwsIndicatorVariableMap();
    private TwsIndicatorSettingsList m_baseSettingsList = new TwsIndicatorSettingsList();

    public String className() {
        return m_className;
    }

    public void className(String className) {
        m_className = className;
    }

    /** @return the installed indicator whose UI class is this settings' class, or null */
    public IndicatorDescriptor getDescriptor() {
        return IndicatorRegistry.getInstance().getDescriptors().findByClassName(m_className);
    }

    public String getParentClassName() {
        return m_parentClassName;
    }

    public void setParentClassName(String parentClassName) {
        m_parentClassName = parentClassName;
    }

    public TwsIndicatorVariableMap getVariableMap() {
        if (m_variableMap == null) {
            m_variableMap = new TwsIndicatorVariableMap();
        }
        return m_variableMap;
    }

    public TwsIndicatorSettingsList getBaseSettingsList() {
        if (m_baseSettingsList == null) {
            m_baseSettingsList = new TwsIndicatorSettingsList();
        }
        return m_baseSettingsList;
    }

    /** @return the base indicator settings in input order */
    public TwsIndicatorSettings[] getBaseIndicatorSettings() {
        TwsIndicatorSettingsList list = getBaseSettingsList();
        return (TwsIndicatorSettings[]) list.toArray(new TwsIndicatorSettings[list.size()]);
    }

    /**
     * Puts the settings at the input index; inputs before it that were never set stay empty
     * (null) until they are.
     */
    public void setBaseIndicatorSettings(int index, TwsIndicatorSettings settings) {
        TwsIndicatorSettingsList list = getBaseSettingsList();
        while (list.size() <= index) {
            list.add(null);
        }
        list.set(index, settings);
    }

    @Override
    public String toString() {
        return "TwsIndicatorSettings: " + m_className + " " + m_variableMap;
    }
}
