package belvalio.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.ib.support.indicator.IIndicatorSettings;

import jplugin.indicator.IndicatorRegistry;

import mivalia.DontObfuscate;

import solleza.indicator.IndicatorDescriptor;

/**
 * The persisted settings of one chart indicator: the class that computes it, its variable values,
 * the settings of the base indicators it takes as input, and the class of the indicator it is a
 * base of.
 */
public class TwsIndicatorSettings implements IIndicatorSettings, DontObfuscate {
    /** The variable that holds the averaging length of an indicator. */
    private static final String LENGTH = "avgLength";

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

    /** @return the variable as an int: 0 when it is missing or not a number, a fraction cut */
    public int getInt(String name) {
        Object value = getVariableMap().get(name);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** @return the variable as a double: 0 when it is missing or not a number */
    public double getDouble(String name) {
        Object value = getVariableMap().get(name);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public void put(String name, int value) {
        getVariableMap().put(name, Integer.valueOf(value));
    }

    public void put(String name, double value) {
        getVariableMap().put(name, Double.valueOf(value));
    }

    public int getLength() {
        return getInt(LENGTH);
    }

    /**
     * The key is the class name, then each variable value in sorted name order, each followed by
     * ":", then the key of each base indicator in brackets, in input order.
     */
    public String createCacheKey() {
        List names = new ArrayList(getVariableMap().keySet());
        Collections.sort(names);
        StringBuffer key = new StringBuffer().append(m_className).append(':');
        for (Iterator it = names.iterator(); it.hasNext();) {
            key.append(getVariableMap().get(it.next())).append(':');
        }
        for (Iterator it = getBaseSettingsList().iterator(); it.hasNext();) {
            TwsIndicatorSettings base = (TwsIndicatorSettings) it.next();
            key.append('[').append(base == null ? "" : base.createCacheKey()).append(']');
        }
        return key.toString();
    }

    @Override
    public String toString() {
        return "TwsIndicatorSettings: " + m_className + " " + m_variableMap;
    }
}
