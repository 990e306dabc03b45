package feature.clearing;

/**
 * The choices of an order ticket's account or clearing field, from the ticket's rules.
 */
public class ClearingComboModel extends DefaultClearingCombo
{
    public ClearingComboModel(final ClearingOwner owner, final boolean byAccount) {
        super(owner, byAccount);
    }
}
