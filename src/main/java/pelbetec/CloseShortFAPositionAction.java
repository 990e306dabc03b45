package pelbetec;

/**
 * Closes the short (sell) positions of the selected contracts across the accounts of a financial
 * advisor.
 */
public class CloseShortFAPositionAction extends FaPositionCloseAction {
    private static final long serialVersionUID = 1L;

    public static final CloseShortFAPositionAction INSTANCE = new CloseShortFAPositionAction();

    public CloseShortFAPositionAction() {
        super("Close_Short_FA_Position", false);
    }
}
