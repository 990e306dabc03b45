/*
 * Holds an alert's active and locked flags together with its settings object, and can produce a
 * copy whose settings reference is replaced by the result of settings.copy(). clone and copy take
 * the same path, so clone never throws: a failed super.clone is logged and yields null.
 */
package jfix;

import jutils.AdjustmentSettings;

public class AlertState implements Cloneable
{
    private boolean active = false;
    private boolean locked = false;
    private trader.alert.data.AlertSettings settings = new trader.alert.data.AlertSettings();
    
    public boolean isActive() { return active; }
    public boolean isLocked() { return locked; }
    public trader.alert.data.AlertSettings getSettings() { return settings; }
    public int getSettingsSize() { return settings.size(); }
    
    public void setActive(boolean f) { active = f; }
    public void setLocked(boolean f) { locked = f; }
    public void setSettings(trader.alert.data.AlertSettings s) { settings = s; }
    
    public AlertState copy()
    {
        AlertState ret = null;
        try 
        { 
            ret = (AlertState)super.clone(); 
            ret.setSettings(settings.copy());
        }
        catch (CloneNotSupportedException ex) { AdjustmentSettings.logException("Clone failed",ex); }
        return ret;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException { return copy(); }
    
}
