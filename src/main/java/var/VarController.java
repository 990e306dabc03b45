package var;

/**
 * Lifecycle of the price scan work: on shutdown the scans, requests, revivers and resolvers of
 * the manager are dropped.
 */
public class VarController {
    private static final VarController instance = new VarController();

    private VarController() {
    }

    public static VarController getInstance() {
        return instance;
    }

    public void shutdown() {
        TpsManager.getInstance().clear();
    }
}
