package brabeto;

import java.util.ArrayList;
import java.util.Iterator;

import jclient.Instrument2;

/**
 * Hands a contract whose prices the analysis follows to every analysis model, which passes it on
 * to its risk feed. Nothing is done while no IA controller was created.
 */
public class SessionHandler {

    public void handle(Instrument2 contract) {
        if (!BrabeToController.isCreated()) {
            return;
        }
        // a copy, as models may be dropped meanwhile
        Iterator it = new ArrayList(BrabeToController.getInstance().getControllers()).iterator();
        while (it.hasNext()) {
            ((BrabeToModel) it.next()).onSession(contract);
        }
    }
}
