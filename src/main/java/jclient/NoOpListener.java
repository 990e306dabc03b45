package jclient;

import elrelin.SecurityDefinition;

/**
 * Always-disabled ConditionalCheck: isEnabled returns false and both callbacks ignore their input.
 */
class NoOpListener implements ConditionalCheck {
    @Override // jclient.ConditionalCheck
    public void onDefinition(SecurityDefinition sd, AppContext context, UpdateContext action) {
    }

    @Override // jclient.ConditionalCheck
    public void onSymbol(AppContext context, String symbol) {
    }

    @Override // jclient.ConditionalCheck
    public boolean isEnabled() {
        return false;
    }
}
