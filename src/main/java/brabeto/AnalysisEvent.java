package brabeto;

import java.util.EventObject;

/**
 * An event of the portfolio analysis window that is passed to the IA controller.
 */
public class AnalysisEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public AnalysisEvent(Object source) {
        super(source);
    }
}
