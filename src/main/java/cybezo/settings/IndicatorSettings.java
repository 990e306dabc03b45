/*
 * Holds one indicator configuration: a class name, a map of named variable values, and an ordered
 * list of nested base settings, each itself an IndicatorSettings, so a configuration forms a tree.
 * Values go in through the typed setters and come out through getIntVariable and
 * getStringVariable. buildCacheKey flattens the tree into a string that isEquivalentTo compares.
 * clone, copyFrom and toTwsSettings walk the same three fields to duplicate or convert the tree,
 * and migrateLegacyNames rewrites names in place at every level.
 */
package cybezo.settings;

import com.ib.support.indicator.IIndicatorSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import belvalio.chart.TwsIndicatorSettings;
import belvalio.chart.TwsIndicatorSettingsList;
import belvalio.chart.TwsIndicatorVariableMap;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class IndicatorSettings implements Serializable, DontObfuscate, Cloneable
{
    private static final long serialVersionUID = 1L;

    public String getClassName()
    {
        return m_className;
    }

    public void setClassName(String aClassName)
    {
        m_className = aClassName;
    }

    /**
     * Passes straight to ArrayList.add(index, element), so aIndex must lie between 0 and the
     * current size; otherwise IndexOutOfBoundsException is thrown.
     */
    public void addBaseSettings(int aIndex, IndicatorSettings aSettings)
    {
        m_baseSettingsList.insert(aIndex, aSettings);
    }

    private IndicatorVariableMap m_variableMap = new IndicatorVariableMap();
    private IndicatorSettingsList m_baseSettingsList = new IndicatorSettingsList();
    private String m_className;

    public void clear()
    {
        m_variableMap.clear();
        m_baseSettingsList.clear();
        m_className = null;
    }

    /**
     * Appends the class name, then each variable value in ascending order of variable name, each
     * followed by a colon, then the base list's key string. Example: class SMA with period=14 and
     * source=close gives SMA:14:close: plus the base key. A null class name adds the text null.
     * Variable names never appear, only their values.
     */
    public String buildCacheKey()
    {
        int flag = ChartWindowConfig.controlFlag;
        // Sort a copy of the variable names so that the key has a fixed order
        List variables = new ArrayList(m_variableMap.keySet());
        Collections.sort(variables);
        String string = "" + m_className + ":";
        for (Iterator iterator = variables.iterator(); iterator.hasNext(); )
        {
            Object variable = iterator.next();
            string += m_variableMap.get(variable) + ":";
            // With a non-zero flag the key ends after the first value and leaves out the base
            // settings.
            if( flag != 0 )
            {
                return string;
            }
        }

        // Append the base settings variables, if any
        string += m_baseSettingsList.toKeyString();

        return string;
    }

    /**
     * The argument must be null or an IndicatorSettings, because it is cast before the null test;
     * null gives false. With the flag at 0 the result is true only when this key equals the
     * argument's createCacheKey() and both base lists yield the same key string.
     */
    public boolean isEquivalentTo(IIndicatorSettings aSettings)
    {
        int flag = ChartWindowConfig.controlFlag;
        IndicatorSettings newSettings = (IndicatorSettings)aSettings;
        boolean isEquivalent;

        if (aSettings != null)
        {
            isEquivalent = buildCacheKey().equals(aSettings.createCacheKey());
            if( flag == 0 )
            {
                if (isEquivalent)
                {
                    isEquivalent = m_baseSettingsList.isSameAs(newSettings.m_baseSettingsList);
                    if( flag != 0 )
                    {
                        return isEquivalent;
                    }
                    if (isEquivalent)
                    {
                        return true;
                    }
                }
                isEquivalent = false;
            }
        }
        else
        {
            isEquivalent = false;
        }

        return isEquivalent;
    }

    @Override
    protected Object clone()
    {
        // super.clone() copies field references only, so both collections are replaced below so
        // that the copy does not share them; any exception is logged and null is returned.
        try
        {
            IndicatorSettings settings = (IndicatorSettings)super.clone();
            // Copy the base settings deeply
            settings.m_baseSettingsList = m_baseSettingsList.copy();
            settings.m_variableMap = (IndicatorVariableMap)m_variableMap.clone();
            return settings;
        }
        catch (Exception e)
        {
            AdjustmentSettings.logError(e);
        }
        return null;
    }

    public IndicatorSettings copy()
    {
        return (IndicatorSettings) clone();
    }

    /**
     * aSettings must not be null and must not be this object. clear() runs first, so copying from
     * itself would empty the map before anything is read. Variable values are put by reference,
     * while the base list goes through copy().
     */
    public void copyFrom(IndicatorSettings aSettings)
    {
        int flag = ChartWindowConfig.controlFlag;
        clear();
        for (Iterator iterator = aSettings.m_variableMap.keySet().iterator(); iterator.hasNext(); )
        {
            Object key = iterator.next();
            Object value = aSettings.m_variableMap.get(key);
            m_variableMap.put(key, value);
            if( flag != 0 )
            {
                return;
            }
        }
        m_className = aSettings.m_className;
        m_baseSettingsList = aSettings.m_baseSettingsList.copy();

    }

    /**
     * A missing name or a non-numeric value gives 0; a Double of 2.7 gives 2, because
     * Number.intValue() truncates.
     */
    public int getIntVariable(String aVariableName)
    {
        Object value = m_variableMap.get(aVariableName);
        int val = 0;
        int isInteger = value instanceof Number ? 1 : 0;
        if( ChartWindowConfig.controlFlag == 0 )
        {
            if (isInteger != 0)
            {
                val = ((Number)value).intValue();
            }
            isInteger = val;
        }
        return isInteger;
    }

    /**
     * Returns null when the name is absent or its value is not a String, for example an Integer
     * stored by setIntVariable.
     */
    public String getStringVariable(String aVariableName)
    {
        String stringValue = null;
        Object value = m_variableMap.get(aVariableName);
        if( ChartWindowConfig.controlFlag == 0 )
        {
            if (!(value instanceof String))
            {
                return stringValue;
            }
        }
        stringValue = (String)value;
        return stringValue;
    }

    /**
     * Values are stored boxed, so getIntVariable can later read Integer and Double entries alike
     * through Number.
     */
    public void setBooleanVariable(String aVariableName, boolean aVal)
    {
        m_variableMap.put(aVariableName, new Boolean(aVal));
    }

    public void setDoubleVariable(String aVariableName, double aVal)
    {
        m_variableMap.put(aVariableName, new Double(aVal));
    }

    public void setIntVariable(String aVariableName, int aVal)
    {
        m_variableMap.put(aVariableName, new Integer(aVal));
    }

    public void setStringVariable(String aVariableName, String aVal)
    {
        m_variableMap.put(aVariableName, aVal);
    }

    /**
     * Migration of legacy indicators. Swaps the class name and the method id
     * according to the given map, and does the same for the base settings.
     * 
     * @param aNameMigrationMap the map with the migration settings
     */
    public void migrateLegacyNames(HashMap aNameMigrationMap)
    {
        // One map serves both lookups. A mapped class name replaces the current one, and then the
        // methodId string variable is looked up and replaced the same way. Example: with the map
        // {OldStoch: NewStoch}, a methodId of OldStoch becomes NewStoch. A null class name skips
        // only the first step.
        int flag = ChartWindowConfig.controlFlag;
        String oldClassName = m_className;
        if( flag == 0 )
        {
            if (oldClassName != null)
            {
                oldClassName = (String)aNameMigrationMap.get(m_className);
                if( flag == 0 )
                {
                    if (oldClassName != null)
                    {
                        AdjustmentSettings.log("Migrating classname from " + m_className +
                                      " to " + oldClassName);
                        m_className = oldClassName;
                    }
                    oldClassName = getStringVariable("methodId");
                }
            }
            else
            {
                oldClassName = getStringVariable("methodId");
            }
        }
        
        if( flag == 0 )
        {
            if (oldClassName != null)
            {
                String methodId = (String)aNameMigrationMap.get(oldClassName);
                if (methodId != null)
                {
                    String message = "Migrating stochastic method from " + oldClassName + " to " + methodId;
                    AdjustmentSettings.log(message);
                    setStringVariable("methodId", methodId);
                }
            }
        }
        else
        {
            AdjustmentSettings.log(oldClassName);
            setStringVariable("methodId", oldClassName);
        }

        // Recurse to base settings too
        if( flag == 0 )
        {
            if (m_baseSettingsList == null)
            {
                return;
            }
        }
        
        // Each base entry is migrated with the same map, so the rewrite reaches every level of the
        // tree.
        Iterator iterator = m_baseSettingsList.iterator();
        while( iterator.hasNext() )
        {
            IndicatorSettings indicatorSettings = (IndicatorSettings)iterator.next();

            indicatorSettings.migrateLegacyNames(aNameMigrationMap);
            if( flag != 0 )
            {
                break;
            }
        }
    }

    /**
     * Builds a parallel TwsIndicatorSettings tree: the same class name, each variable entry put as
     * is, and each base setting converted recursively and added in list order.
     */
    public TwsIndicatorSettings toTwsSettings()
    {
        int flag = ChartWindowConfig.controlFlag;
        TwsIndicatorSettings twsSettings = new TwsIndicatorSettings();
        twsSettings.className(getClassName());
        TwsIndicatorVariableMap vars = twsSettings.getVariableMap();
        for (Iterator i = m_variableMap.keySet().iterator(); i.hasNext(); )
        {
            Object key = i.next();
            vars.put(key, m_variableMap.get(key));
            if( flag != 0 )
            {
                break;
            }
        }
        TwsIndicatorSettingsList baseSettings = twsSettings.getBaseSettingsList();
        IndicatorSettings[] baseIndicatorSettings = m_baseSettingsList.getSettingsArray();
        for (int i = 0; i < baseIndicatorSettings.length; i++)
        {
            baseSettings.add(baseIndicatorSettings[i].toTwsSettings());
            if( flag != 0 )
            {
                break;
            }
        }

        return twsSettings;
    }
}
