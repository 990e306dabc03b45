package feature.clearing;

/**
 * The choices of a clearing panel: either the accounts or the clearings that the owner's rules
 * name.
 */
public interface ClearingCombo extends ClearingSettings
{
    boolean isByAccount();
}
