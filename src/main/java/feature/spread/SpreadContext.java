package feature.spread;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionManager;

import belvalio.IContentProvider;
import belvalio.SpreadFlavor;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * What the parts of one spread trader view share: the session, the flavor and contract the view
 * was opened on, where its tables keep their settings, its configuration, its hotkeys, its view
 * and the controller that holds its strategy.
 */
public class SpreadContext
{
    private final AppContext client;
    private final SpreadFlavor flavor;
    private final Instrument2 instrument;
    private final IContentProvider data;
    private final TraderConfig config;
    private final HotkeyHandler actions;
    private final SpreadSettings settings = new SpreadSettings();
    private SpreadView view;
    private SpreadController controller;

    /**
     * @param client the session; null for the current one
     * @param instrument the contract; null for none
     */
    public SpreadContext(AppContext client, SpreadFlavor flavor, Instrument2 instrument, IContentProvider data,
        TraderConfig config, HotkeyHandler actions)
    {
        this.client = client != null ? client : AppContext.getInstance();
        this.flavor = flavor == null ? SpreadFlavor.DEFAULT : flavor;
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        this.data = data;
        this.config = config;
        this.actions = actions;
    }

    public AppContext getClient()
    {
        return client;
    }

    public SpreadFlavor getFlavor()
    {
        return flavor;
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    /**
     * Where the view's tables keep their column settings.
     */
    public IContentProvider getData()
    {
        return data;
    }

    public TraderConfig getConfig()
    {
        return config;
    }

    /**
     * The hotkeys and actions the view's tables offer.
     */
    public HotkeyHandler getActions()
    {
        return actions;
    }

    public SpreadSettings getSettings()
    {
        return settings;
    }

    public SelectionManager getSelectionManager()
    {
        return client.getSelectionManager();
    }

    public SpreadView getView()
    {
        return view;
    }

    public void setView(SpreadView spreadView)
    {
        view = spreadView;
    }

    /**
     * Made on first use, with the strategy of the view's flavor and contract.
     */
    public synchronized SpreadController getController()
    {
        if(controller == null)
            controller = new SpreadController(this);
        return controller;
    }
}
