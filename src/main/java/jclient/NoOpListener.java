package jclient;

import elrelin.SecurityDefinition;

/**
 * Never-satisfied ConditionalCheck: isSatisfied returns false and both callbacks ignore their input.
 */
class NoOpListener implements ConditionalCheck {
    @Override // jclient.ConditionalCheck
    public void handle(SecurityDefinition sd, AppContext context, UpdateContext action) {
    }

    @Override // jclient.ConditionalCheck
    public void onAppMessage(AppContext context, String symbol) {
    }

    @Override // jclient.ConditionalCheck
    public boolean isSatisfied() {
        return false;
    }
}
