/*
 * Base for page actions that report no action class, since getActionClass returns null.
 */
package jclient.page;

public abstract class ActionBase implements ActionRegistry
{
    public Class getActionClass()
    {
        return null;
    }
}
