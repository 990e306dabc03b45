package trader.common.activity;

/**
 * A filter of the activities (executions, requests) a view shows. A filter can be switched off;
 * the views then show everything.
 */
public abstract class Activity
{
    private volatile boolean enabled = true;

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
