package feature.clearing;

/**
 * An owner whose clearing the user picks in a panel: the choice can be mandatory.
 */
public interface ClearingSource extends ClearingOwner
{
    boolean isMandatory();
}
