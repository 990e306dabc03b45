package feature.clearing;

import javax.swing.ComboBoxModel;

/**
 * The choices a clearing editor offers. reload builds them again from the clearing rules, and
 * the away choices are offered only while they are enabled.
 */
public interface ClearingSettings extends ComboBoxModel
{
    void reload();
    
    void setAwayEnabled(boolean enabled);
}
