package brabeto;

import java.util.EventObject;

/**
 * An event of the portfolio analysis window that is passed to the IA controller.
 */
public class IeHotkeyHandler extends EventObject {

    private static final long serialVersionUID = 1L;

    public IeHotkeyHandler(Object source) {
        super(source);
    }
}
