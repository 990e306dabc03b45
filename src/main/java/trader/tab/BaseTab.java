package trader.tab;

import java.awt.Font;

import feature.rss.browser.ChannelBrowser;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.TableView;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionModel;

import belvalio.AbstractContent;

import trader.common.TabInfo;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * Base tab page that adapts an OrderData content and its table to the Page interface
 */
public abstract class BaseTab extends Page implements HotkeyTarget {
    /**
     * The context passed in; getContext() below reads the AppContext singleton instead of this
     * field.
     */
    protected final AppContext context;
    protected final TableView settings;
    private final TabInfo commonInfo;

    /**
     * Null until a subclass calls setContent; the delegating methods below treat null content as
     * no content.
     */
    protected OrderData content;
    protected CustomTable table;
    private TabPanel activePanel;

    public static final AppContext getContext(){
        return AppContext.getInstance();
    }

    public final TableView getSettings(){
        return this.settings;
    }

    public final OrderData getContent(){
        return this.content;
    }

    public final CustomTable getTable(){
        return this.table;
    }

    @Override
    public boolean isClosable(){
        return true;
    }

    protected final void setContent(OrderData data){
        this.content=data;
    }

    /** The panel that shows this tab in a tab frame; null while no panel shows it. */
    public TabPanel getActivePanel(){
        return activePanel;
    }

    void setActivePanel(TabPanel panel){
        this.activePanel=panel;
    }

    public abstract HotkeyHandler getHotkeySet();

    /**
     * The channel browser shown with the table, null for a tab that shows none; a tab with news
     * overrides this.
     */
    protected ChannelBrowser getChannelBrowser(){
        return null;
    }

    public abstract HotkeyMgr getHotkeyManager();

    /**
     *
     * @param context   the application context
     * @param settings  the page settings content
     * @param commonInfo    the tab info
     */
    public BaseTab(AppContext context, AbstractContent settings, TabInfo commonInfo){
        super(context, settings);
        this.context=context;
        // Taken from the context, not from the settings argument, which only goes to the Page
        // constructor.
        this.settings=context.getTableView();
        this.commonInfo=commonInfo;
    }

    @Override
    public final void refresh(boolean async){
        // With no table nothing is refreshed, and the channel browser is skipped as well.
        if(table==null){
            return;
        }
        table.refresh(async);
        // The channel browser may be null; if present it is refreshed after the table with the
        // same async flag.
        if(getChannelBrowser()!=null){
            getChannelBrowser().refresh(async);
        }
    }

    @Override
    public final OrderData getPageContent(){
        return this.content;
    }

    @Override
    public final boolean isModified(){
        // A tab with no content counts as unmodified.
        if(this.content!=null){
            return this.content.isModified();
        }
        return false;
    }

    @Override
    public final boolean containsInstrument(Instrument2 instrument){
        if(this.content!=null){
            return this.content.containsInstrument(instrument);
        }
        return false;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return getHotkeySet();
    }

    @Override
    public void setActive(boolean p){
        if(this.content!=null){
            this.content.setActive(p);
        }
    }

    @Override
    public void applyFont(Font f){
        // With no table the font is not applied anywhere, not even to the channel browser.
        if(table==null){
            return;
        }
        table.setFont(f);
        if(getChannelBrowser()!=null){
            getChannelBrowser().applyFont(f);
        }
    }

    @Override
    public void applyLayout(Layout f){
        if(table!=null){
            table.applyLayout(f);
        }
    }

    @Override
    public void close(TabFrame window){
        // The superclass closes first, then the table is destroyed, then the content is closed.
        super.close(window);

        //destroy the table
        if(this.table!=null){
            this.table.destroy();
        }

        //close the content
        if(this.content!=null){
            this.content.close();
        }
    }

    @Override
    public final TabInfo getTabInfo(){
        return commonInfo;
    }

    public SelectionModel getSelection() {
        // The selection comes from the shared selection manager, so it is not specific to this
        // tab.
        return context.getSelectionManager().getSelection();
    }

    @Override
    public SelectionModel getSelectionSource() {
        return getSelection();
    }

    /**
     * The configuration whose changes the tab's button bar follows; null for a tab without one.
     */
    public TraderConfig getModel() {
        return getConfig();
    }

    /**
     * Delegates to the content
     */
    @Override
    public String getKey(){
        // Content must be set before the key is requested.
        return this.content.pageKey();
    }
}
