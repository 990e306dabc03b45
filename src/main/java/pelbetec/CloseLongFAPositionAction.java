package pelbetec;

/**
 * Closes the long (buy) positions of the selected contracts across the accounts of a financial
 * advisor.
 */
public class CloseLongFAPositionAction extends FaPositionCloseAction {
    private static final long serialVersionUID = 1L;

    public static final CloseLongFAPositionAction INSTANCE = new CloseLongFAPositionAction();

    public CloseLongFAPositionAction() {
        super("Close_Long_FA_Position", true);
    }
}
