package feature.ui;

/**
 * A setting that a toggle switches on and off.
 */
public interface ToggleCallback
{
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
