package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.selection.SelectionUtils;

/**
 * Opens the executions window. Built for a selection, the window selects the executions of the
 * first selected contract; otherwise it opens as it is.
 */
public class ShowExecutionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    private boolean m_forSelection;

    /** As the settings file makes it: the field is read in after. */
    private ShowExecutionsAction() {
        this(false);
    }

    public ShowExecutionsAction(boolean forSelection) {
        super("Executions");
        this.m_forSelection = forSelection;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        String selection = null;
        if (m_forSelection) {
            Instrument2 instrument = SelectionUtils.getInstrumentAt(source);
            if (!Instrument2.isEmpty(instrument)) {
                selection = instrument.getSymbol();
            }
        }
        context.getExecutionWindowFactory().showWindow(selection);
    }
}
