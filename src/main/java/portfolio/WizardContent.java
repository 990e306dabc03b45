package portfolio;

/**
 * A wizard page of the details tab; its model holds the result of the wizard's orders.
 */
public interface WizardContent
{
    Object getModel();
}
