package jclient;

class WelcomeReadyListener implements feature.welcome.ReadyListener
{
    final AppContext context;

    /**
     * Allocates a new <code>WelcomeReadyListener</code> object.
     *
     * @param context client context
     */
    WelcomeReadyListener(AppContext context)
    {
        this.context = context;
    }

    /**
     * When the welcome feature reports ready, the desktop tabs are rebuilt.
     */
    public void onReady()
    {
        context.getDesktop().arrangeTabs();
    }
}
