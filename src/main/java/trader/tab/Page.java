package trader.tab;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.Session;

import jcolumn.Columns;
import jcolumn.Layout;

import belvalio.AbstractContent;

import feature.rss.browser.BrowserOptions;
import feature.rss.browser.BrowserPanel;
import feature.rss.browser.RssBrowser;

import pelbetec.selection.SelectionModel;

import trader.action.TabAction;
import trader.common.TabInfo;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * A page shown as one tab of a tab frame. It knows the frame that holds it, gives the frame its
 * title, icons, toolbar and menus, and is told when it is activated, laid out and closed.
 */
public abstract class Page implements PageContext {
    private final AppContext appContext;
    private final AbstractContent contentSettings;
    private TabFrame frame;
    private boolean active;
    private boolean focused;
    private RssBrowser browser;

    protected Page(AppContext context, AbstractContent settings) {
        this.appContext = context;
        this.contentSettings = settings;
    }

    /** The saved settings that this page was made from. */
    public AbstractContent getContentSettings() {
        return contentSettings;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    /** The frame holding this page, null while it is in none. */
    public TabFrame getFrame() {
        return frame;
    }

    void setFrame(TabFrame frame) {
        this.frame = frame;
    }

    /** Makes this page the selected tab of its frame. */
    public void select() {
        if (frame != null) {
            frame.selectTab(this);
        }
    }

    public abstract String getKey();

    public abstract OrderData getPageContent();

    public OrderData getOrderData() {
        return getPageContent();
    }

    /**
     * The columns of the page's table, those of its content's layout; null for a page without
     * content or layout.
     */
    public Columns getColumns() {
        OrderData content = getPageContent();
        Layout layout = content == null ? null : content.getLayout();
        return layout == null ? null : layout.getColumns();
    }

    /** The table settings of the page: its content, which is a session of rows. */
    public Session getTableSession() {
        return getPageContent();
    }

    public abstract TabInfo getTabInfo();

    public abstract HotkeyHandler getHotkeyHandler();

    public abstract void refresh(boolean async);

    public void refresh() {
        refresh(false);
    }

    public void refreshView() {
        refresh(false);
    }

    public boolean isClosable() {
        return false;
    }

    public boolean isModified() {
        return false;
    }

    public boolean containsInstrument(Instrument2 instrument) {
        return false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void onActivated(boolean active) {
        setActive(active);
    }

    public void setFocused(boolean focus) {
        this.focused = focus;
    }

    public boolean isFocused() {
        return focused;
    }

    public void applyFont(Font font) {
    }

    public void setTabFont(Font font) {
        applyFont(font);
    }

    public void applyLayout(Layout layout) {
    }

    public void setLayout(Layout layout) {
        applyLayout(layout);
    }

    /** Lays the page out again after its frame changed size or tabs. */
    public void applyLayout() {
        if (getView() instanceof java.awt.Component) {
            ((java.awt.Component) getView()).validate();
        }
    }

    /** Called when the page is closed in the frame; it leaves the frame. */
    public void close(TabFrame window) {
        onClose(window);
        // the news browser of the page lets go of the selection it followed
        synchronized (this) {
            if (browser != null) {
                browser.release();
                browser = null;
            }
        }
        if (this.frame == window) {
            this.frame = null;
        }
    }

    public void onClose(TabFrame parent) {
    }

    /** Called when the page was moved out of the frame without being closed. */
    public void onRemoved(TabFrame target) {
    }

    public PageView getView() {
        return null;
    }

    public String getTitle() {
        TabInfo info = getTabInfo();
        return info != null ? info.toString() : getKey();
    }

    public String getTabName() {
        return getTitle();
    }

    public String getTypeName() {
        return getClass().getSimpleName();
    }

    public Color getTabColor() {
        return isModified() ? Color.blue : Color.black;
    }

    public Icon getIcon() {
        return null;
    }

    public Icon getActiveIcon() {
        return getIcon();
    }

    public Icon getTabIcon() {
        return isActive() ? getActiveIcon() : getIcon();
    }

    public Icon getSmallTabIcon() {
        return getTabIcon();
    }

    public JToolBar getToolBar() {
        return null;
    }

    public JToolBar getToolbar() {
        return getToolBar();
    }

    /** A page that uses the main toolbar shows it in place of a toolbar of its own. */
    public boolean usesMainToolbar() {
        return false;
    }

    public JMenuBar getMenuBar() {
        return null;
    }

    public JPopupMenu getPopupMenu() {
        return null;
    }

    /** The action that a click on the tab runs, none by default. */
    public TabAction createTabAction(Runnable onClose) {
        return null;
    }

    public boolean isDetachable() {
        return true;
    }

    /** A page of rows has a name of its own, which the user may change. */
    public boolean isRenamable() {
        return getOrderData() != null;
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isInputLocked() {
        return false;
    }

    public boolean isLinkable() {
        return false;
    }

    public boolean isPrintable() {
        return false;
    }

    /** Whether a news browser is shown beside the page: one follows its selection, where news is on. */
    public boolean hasBrowser() {
        return getSelectionSource() != null && AppContext.getInstance().isNewsEnabled();
    }

    public boolean hasButtonBar() {
        return false;
    }

    public boolean isOrderWizardEnabled() {
        return false;
    }

    /** The trading configuration of the page's button bar; a page with a button bar overrides this. */
    public TraderConfig getConfig() {
        return null;
    }

    /**
     * The selection that the page's button bar and order wizard follow; a page without either has
     * none.
     */
    public SelectionModel getSelectionSource() {
        return null;
    }

    /** The page that supplies the browser shown beside it. */
    public Page getBrowserSource() {
        return this;
    }

    /**
     * The news browser shown beside the page, made on first use: it shows the news of the
     * contracts of the page's selection. None unless the page has a browser.
     */
    public synchronized BrowserPanel getBrowser() {
        if (browser == null && hasBrowser()) {
            browser = new RssBrowser(AppContext.getInstance(), new BrowserOptions(false, false), null,
                    getSelectionSource());
        }
        return browser;
    }

    public String toString() {
        return getTitle();
    }
}
