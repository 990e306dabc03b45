package jclient;

import optionmodel.OptionRegistry;

/**
 * The shared services of a session that the rows and windows reach through
 * AppContext.getServices(): the registry of the option rows that are active. One per session.
 */
public class Services {

    private final OptionRegistry optionRegistry = new OptionRegistry();

    private final AlertService alertService = new AlertService();

    /** What sends the session's alerts out again. */
    public AlertService getAlertService() {
        return alertService;
    }

    /** The session's registry of the option-capable rows that are switched on. */
    public OptionRegistry getOptionRegistry() {
        return optionRegistry;
    }
}
