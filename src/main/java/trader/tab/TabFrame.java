package trader.tab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.UpdateContext;

import trader.common.FrameConfig;
import trader.common.Slot;
import trader.common.page.PageListener;
import trader.common.tag.Tag;
import trader.common.traverse.Traversal;
import trader.configuration.ConfigListener;

/**
 * Window that holds pages as the tabs of a tabbed pane. It shows the toolbar and menu bar of the
 * selected page, titles itself after it, and tells the pages when they are activated, laid out
 * and closed.
 */
public class TabFrame extends UpdateContext implements pelbetec.HotkeyTarget {
    protected final AppContext controller;
    private final FrameConfig config;
    private final String type;
    private final PageList pages = new PageList();
    private final JTabbedPane tabbedPane = new FrameTabbedPane(this);
    private Slot slot;
    private JToolBar shownToolbar;
    private String baseTitle;
    private boolean dirty;
    private boolean saved;
    private boolean pending;
    private boolean locked;
    private boolean filterActive = true;
    private boolean minimized;
    private Page activePage;
    /** The size the frame took from its content; null once it was given one otherwise. */
    private java.awt.Dimension packedSize;
    private CompressedViewHandler compressedViewHandler;
    private final ConfigListener configListener = new FrameConfigListener(this);
    private final java.util.Map<Page, SettingsRepaintListener> repaintListeners = new java.util.HashMap<Page, SettingsRepaintListener>();

    public TabFrame(AppContext controller, FrameConfig config) {
        this(controller, config, "Tabbed Window");
    }

    /**
     * The frame keeps the application context itself, it has no client context of its own. A
     * frame made in a slot, which the config then is, takes the slot so that the frame query
     * finds it.
     */
    public TabFrame(AppContext controller, FrameConfig config, String type) {
        super(null, type, null, null, null);
        this.controller = controller;
        this.config = config;
        this.type = type;
        Object holder = config;
        if (holder instanceof Slot) {
            this.slot = (Slot) holder;
            this.slot.setFrame(this);
        }
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                onSelectionChanged();
            }
        });
        tabbedPane.addChangeListener(new FrameChangeListener(this));
        // Tabs are dragged out of the frame, or into another one, through the transfer handler.
        tabbedPane.setTransferHandler(new FrameTransferHandler(this));
        tabbedPane.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                tabbedPane.getTransferHandler().exportAsDrag(tabbedPane, e, TransferHandler.MOVE);
            }
        });
        addWindowListener(new TabWindowListener(this));
        addWindowFocusListener(new FrameFocusListener(this));
        addComponentListener(new TabVisibilityListener(this));
        // Changes of the settings apply to the frame again while it is open.
        if (controller != null) {
            controller.getSettings().addConfigListener(configListener);
        }
        initFrame();
    }

    /** Puts the tabbed pane into the content pane; calling it again changes nothing. */
    protected void initFrame() {
        if (tabbedPane.getParent() == getContentPane()) {
            return;
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabbedPane, BorderLayout.CENTER);
    }

    public FrameConfig getConfig() {
        return config;
    }

    public String getFrameType() {
        return type;
    }

    /** Whether this is the main frame of the application. */
    protected boolean isPrimary() {
        return false;
    }

    public Slot getSlot() {
        return slot;
    }

    public void setSlot(Slot slot) {
        this.slot = slot;
    }

    // ---- pages

    public PageList getPages() {
        return pages;
    }

    public PageList getPageList() {
        return pages;
    }

    public static PageList getPages(TabFrame frame) {
        return frame.pages;
    }

    public static JTabbedPane getTabbedPane(TabFrame frame) {
        return frame.tabbedPane;
    }

    public int getContentCount() {
        return pages.size();
    }

    public boolean containsPage(Page page) {
        return pages.contains(page);
    }

    public void addPage(Page page) {
        addPage(page, TabLayoutStrategy.topPlacement);
    }

    /** Adds the page as a new tab where the layout places it, and selects it. */
    public void addPage(Page page, TabLayoutStrategy layout) {
        if (locked || pages.contains(page)) {
            return;
        }
        int index = layout.placeTab(this, page, pages.size());
        insertTab(page, index);
    }

    /**
     * Puts the page where the layout places it: a page of this frame moves there, another one is
     * added.
     */
    public void placePage(Page page, TabLayoutStrategy layout) {
        int index = pages.indexOf(page);
        if (index < 0) {
            addPage(page, layout);
            return;
        }
        if (locked) {
            return;
        }
        takeOut(page, index);
        insertTab(page, layout.placeTab(this, page, pages.size()));
    }

    public void addTab(Page page) {
        addPage(page);
    }

    public void removeTab(Page page) {
        removePage(page);
    }

    public void insertTab(Page page, int index) {
        if (locked || pages.contains(page)) {
            return;
        }
        if (index < 0 || index > pages.size()) {
            index = pages.size();
        }
        pages.add(index, page);
        page.setFrame(this);
        if (controller != null) {
            SettingsRepaintListener listener = new SettingsRepaintListener(page);
            repaintListeners.put(page, listener);
            controller.getSettings().addListener(listener);
        }
        Component view = page.getView() instanceof Component ? (Component) page.getView() : new javax.swing.JPanel();
        tabbedPane.insertTab(page.getTitle(), page.getTabIcon(), new TabPanel(page, view), null, index);
        if (getSize().equals(packedSize)) {
            packToContent();
        }
        markChanged(true);
        selectTab(page);
    }

    public void selectTab(Page page) {
        int index = pages.indexOf(page);
        if (index >= 0) {
            tabbedPane.setSelectedIndex(index);
            onSelectionChanged();
        }
    }

    /** Selects the page, added to the frame where it is not in it yet, and brings the frame up. */
    public void showPage(Page page) {
        // a page that is in no frame yet (a new algo tab) joins this one
        if (!pages.contains(page)) {
            addPage(page);
        }
        selectTab(page);
        setVisible(true);
        toFront();
    }

    /** Takes the page out of this frame, closing it. */
    public void removePage(Page page) {
        int index = pages.indexOf(page);
        if (index < 0) {
            return;
        }
        takeOut(page, index);
        page.close(this);
        markChanged(true);
        // only the main window may stay without pages (TabbedWindowFactory.restoreFrame)
        if (pages.isEmpty() && this != controller.getTabFactory().getMainWindow()) {
            dispose();
        }
    }

    /** Moves the page out of this frame without closing it, as a drag to another frame does. */
    public void detachPage(Page page) {
        int index = pages.indexOf(page);
        if (index < 0 || !page.isDetachable()) {
            return;
        }
        takeOut(page, index);
        page.onRemoved(this);
        page.setFrame(null);
        markChanged(true);
        if (pages.isEmpty() && this != controller.getTabFactory().getMainWindow()) {
            dispose();
        }
    }

    /** Moves the selected page into a new window of its own, as a tab dropped outside any window. */
    public void detachSelectedPage() {
        Page page = getSelectedPage();
        if (page != null) {
            detachPage(page);
            if (page.getFrame() == null) {
                controller.getTabFactory().createFrame(page, getSize());
            }
        }
    }

    private void takeOut(Page page, int index) {
        pages.remove(page);
        SettingsRepaintListener listener = repaintListeners.remove(page);
        if (listener != null) {
            controller.getSettings().removeListener(listener);
        }
        tabbedPane.removeTabAt(index);
        if (activePage == page) {
            activePage = null;
        }
        onSelectionChanged();
    }

    public Page getSelectedPage() {
        int index = tabbedPane.getSelectedIndex();
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    public Page getCurrentPage() {
        return getSelectedPage();
    }

    public Page getActivePage() {
        return activePage;
    }

    /** The hotkeys of the frame's menus are those of its selected page; null while it shows none. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
        Page page = getSelectedPage();
        return page == null ? null : page.getHotkeyHandler();
    }

    public Page getContent() {
        return getSelectedPage();
    }

    /** Compresses the pages of the frame to their filtered rows; made on first use. */
    public synchronized PageListener getCompressedViewHandler() {
        if (compressedViewHandler == null) {
            compressedViewHandler = new CompressedViewHandler();
        }
        return compressedViewHandler;
    }

    public OrderData getSelectedContent() {
        Page page = getSelectedPage();
        return page == null ? null : page.getPageContent();
    }

    /** Whether a page of this frame shows the order data. */
    public boolean hasOrder(OrderData order) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getOrderData() == order) {
                return true;
            }
        }
        return false;
    }

    public boolean hasContentOfClass(Class type) {
        for (int i = 0; i < pages.size(); i++) {
            if (type.isInstance(pages.get(i))) {
                return true;
            }
        }
        return false;
    }

    /** Whether this frame is the one that holds pages of the class. */
    public boolean matchesClass(Class type) {
        return type.isInstance(this) || hasContentOfClass(type);
    }

    /** Shows the instrument in every page that takes it. */
    public void setContent(Instrument2 instrument, boolean refresh) {
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            if (page.containsInstrument(instrument) && refresh) {
                page.refresh(true);
            }
        }
    }

    /** Closes every page that shows the instrument; with all set, the frame closes when empty. */
    public void removeContent(Instrument2 instrument, boolean all) {
        Page[] list = pages.toArray();
        for (int i = 0; i < list.length; i++) {
            if (list[i].containsInstrument(instrument) && list[i].isClosable()) {
                takeOut(list[i], pages.indexOf(list[i]));
                list[i].close(this);
                markChanged(true);
            }
        }
        if (all && pages.isEmpty()) {
            dispose();
        }
    }

    // ---- selection and view

    private void onSelectionChanged() {
        onPagesChanged();
        Page selected = getSelectedPage();
        if (selected == activePage) {
            return;
        }
        if (activePage != null) {
            activePage.onActivated(false);
        }
        activePage = selected;
        if (selected != null) {
            selected.onActivated(isActive());
            // the keyboard goes to the table of the page once the selection has settled
            if (selected.getPageContent() != null) {
                SwingUtilities.invokeLater(new FocusTableTask(this, selected.getPageContent()));
            }
        }
        refreshToolbar();
        updateTitle();
        refreshTitles(false);
    }

    /**
     * Told each time a page was added, taken out, selected or retitled; a frame that follows its
     * pages overrides it.
     */
    protected void onPagesChanged() {
    }

    /** Makes the selected page the active one, as a change of the tab selection does. */
    void refreshSelection() {
        onSelectionChanged();
    }

    /** The toolbar shown for the page: its own one unless a subclass shares another. */
    protected JToolBar getToolbarFor(Page page) {
        return page.getToolbar();
    }

    public void refreshToolbar() {
        Page page = getSelectedPage();
        JToolBar toolbar = page == null ? null : getToolbarFor(page);
        if (toolbar == shownToolbar) {
            return;
        }
        if (shownToolbar != null) {
            getContentPane().remove(shownToolbar);
        }
        shownToolbar = toolbar;
        if (toolbar != null) {
            getContentPane().add(toolbar, BorderLayout.NORTH);
        }
        if (page != null && page.getMenuBar() != null) {
            setJMenuBar(page.getMenuBar());
        }
        getContentPane().validate();
        getContentPane().repaint();
    }

    /** Sets the frame title from the tag; the title of the selected page follows it. */
    public void applyTag(Tag tag) {
        baseTitle = tag.getText();
        updateTitle();
    }

    /** The title of the selected page, after the title given by a tag where there is one. */
    public void updateTitle() {
        Page page = getSelectedPage();
        if (page == null) {
            setTitle(baseTitle == null ? "" : baseTitle);
        } else {
            setTitle(baseTitle == null ? page.getTitle() : baseTitle + " - " + page.getTitle());
        }
    }

    /** Sets the tab titles and icons from their pages; with all set the colours too. */
    public void refreshTitles(boolean all) {
        for (int i = 0; i < pages.size() && i < tabbedPane.getTabCount(); i++) {
            Page page = pages.get(i);
            tabbedPane.setTitleAt(i, page.getTitle());
            tabbedPane.setIconAt(i, page.getTabIcon());
        }
        onPagesChanged();
        if (all) {
            new TabColorUpdater(this).run();
        }
    }

    public void refreshTab() {
        refreshTitles(true);
    }

    /** Places the tabs again after the pages changed. */
    public void arrangeTabs() {
        refreshTitles(true);
        Page page = getSelectedPage();
        if (page == null && !pages.isEmpty()) {
            selectTab(pages.get(0));
        }
    }

    public void refreshLayout() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).applyLayout();
        }
        super.refreshLayout();
    }

    public void refresh() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).refresh(false);
        }
        refreshTitles(true);
    }

    /** Refreshes every page at once, not waiting for the next update. */
    public void forceRefresh() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).refresh(true);
        }
        repaint();
    }

    public void updateView() {
        Page page = getSelectedPage();
        if (page != null) {
            page.refreshView();
        }
        repaint();
    }

    private jclient.TabActions tabActions;
    private jclient.PageActions pageActions;

    /** The actions of the tab popup menus of the frame: rename, move, detach and close a page. */
    public synchronized jclient.TabActions getTabActions() {
        if (tabActions == null) {
            tabActions = new jclient.TabActions(this);
        }
        return tabActions;
    }

    /** The page commands of the frame: new page, page editor, save, rename, delete, lock, reset. */
    public synchronized jclient.PageActions getPageActions() {
        if (pageActions == null) {
            pageActions = new jclient.PageActions(this, getTabActions());
        }
        return pageActions;
    }

    private JPopupMenu layoutPopup;

    /** The layout popup of the frame's tabs: the page commands (see getPageActions). */
    public synchronized JPopupMenu getLayoutPopup() {
        if (layoutPopup == null) {
            layoutPopup = new JPopupMenu();
            getPageActions().fill(layoutPopup);
        }
        return layoutPopup;
    }

    public void showPopup(MouseEvent e) {
        Page page = getSelectedPage();
        JPopupMenu menu = page == null ? null : page.getPopupMenu();
        if (menu != null) {
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    // ---- state

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void markChanged(boolean changed) {
        this.dirty = changed;
        if (changed) {
            this.saved = false;
        }
    }

    public static boolean isDirty(TabFrame frame) {
        return frame.dirty;
    }

    public static boolean isSaved(TabFrame frame) {
        return frame.saved;
    }

    public void markSaved() {
        this.saved = true;
        this.dirty = false;
    }

    /** Whether a page of the frame holds changes not yet saved. */
    public static boolean getPendingState(TabFrame frame) {
        for (int i = 0; i < frame.pages.size(); i++) {
            if (frame.pages.get(i).isModified()) {
                return true;
            }
        }
        return false;
    }

    public static void setPending(TabFrame frame, boolean pending) {
        frame.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    /** True while the frame is shown and not minimized. */
    public boolean getVisibility() {
        return isVisible() && !minimized;
    }

    /** Pages are active only while the frame is seen and they are the selected tab. */
    public static void updateVisibility(TabFrame frame, boolean visible) {
        Page selected = frame.getSelectedPage();
        for (int i = 0; i < frame.pages.size(); i++) {
            Page page = frame.pages.get(i);
            page.setActive(visible && page == selected);
        }
    }

    public static void setFilterActive(TabFrame frame, boolean active) {
        frame.filterActive = active;
    }

    public boolean isFilterActive() {
        return filterActive;
    }

    /** Applies the frame settings again: titles, tabs and layout. */
    public static void applyConfig(TabFrame frame) {
        frame.updateTitle();
        frame.arrangeTabs();
        frame.refreshLayout();
        Traversal.create(new BorderRefreshVisitor(frame), frame.getContentPane()).run();
    }

    /**
     * A frame shown for the first time without a size of its own takes its preferred size, and
     * again as pages are added while nobody has sized it since.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible && !isVisible() && getWidth() <= 1 && getHeight() <= 1) {
            packToContent();
        }
        super.setVisible(visible);
    }

    /** Packs the frame, no larger than the screen's room for windows. */
    private void packToContent() {
        pack();
        if (!java.awt.GraphicsEnvironment.isHeadless()) {
            java.awt.Rectangle room = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            setSize(Math.min(getWidth(), room.width), Math.min(getHeight(), room.height));
        }
        packedSize = getSize();
    }

    /** Shows the frame with its first page selected. */
    public static void start(TabFrame frame) {
        frame.arrangeTabs();
        frame.setVisible(true);
        updateVisibility(frame, frame.getVisibility());
    }

    /** Closes every page of the frame and frees its slot. */
    public static void cleanup(TabFrame frame) {
        frame.onClosing(true, false);
        if (frame.slot != null && frame.slot.getFrame() == frame) {
            frame.slot.setFrame(null);
        }
    }

    /** The frame stops following the settings once it is gone. */
    public void dispose() {
        if (controller != null) {
            controller.getSettings().removeConfigListener(configListener);
            for (SettingsRepaintListener listener : repaintListeners.values()) {
                controller.getSettings().removeListener(listener);
            }
        }
        super.dispose();
    }

    // ---- window events

    protected void onActivated() {
        Page page = getSelectedPage();
        if (page != null) {
            page.onActivated(true);
        }
    }

    public void onFocusGained() {
        Page page = getSelectedPage();
        if (page != null) {
            page.setFocused(true);
        }
    }

    public void onMinimized() {
        minimized = true;
        updateVisibility(this, false);
    }

    public void onRestored() {
        minimized = (getExtendedState() & Frame.ICONIFIED) != 0;
        updateVisibility(this, getVisibility());
    }

    /** The user closes the window: every page is closed with it. */
    public void onCloseFrame() {
        onClosing(true, false);
    }

    /** Closes the pages; appClosing is set when the whole application ends. */
    protected void onClosing(boolean windowClosing, boolean appClosing) {
        Page[] list = pages.toArray();
        for (int i = 0; i < list.length; i++) {
            takeOut(list[i], pages.indexOf(list[i]));
            list[i].close(this);
        }
    }
}
