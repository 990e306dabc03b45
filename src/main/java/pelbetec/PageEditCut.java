package pelbetec;

import javax.swing.Action;
import javax.swing.TransferHandler;

/**
 * Moves the selected rows of the page to the clipboard.
 */
public class PageEditCut extends PageEditAction {
    private static final long serialVersionUID = 1L;

    public static final PageEditCut INSTANCE = new PageEditCut();

    public PageEditCut() {
        super("Cut");
    }

    @Override
    protected Action getCommand() {
        return TransferHandler.getCutAction();
    }
}
