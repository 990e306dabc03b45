/*
 * Builds and tears down a details area below a page's content panel. The first browser, details
 * component or order panel to arrive moves the content panel into a vertical ResizableSplitPane,
 * and the new piece goes into the lower half, tabHost. A lone piece sits directly in tabHost. A
 * second piece makes buildTabbedLayout move both into a JTabbedPane, wrapped in a TabbedSplitPane
 * with a side panel. Removal reverses this: one piece left drops the tabs, and none left puts the
 * content panel back. setTabContent records the page and schedules updateContent on the event
 * thread; most checks run only while the static prefetchToggled is false.
 */
package feature.details;

import feature.details.order.components.OrderPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionUtils;

import belvalio.IWindowConfigurationProvider;
import belvalio.OrderWizardSettings;

import veldaren.ResizableSplitPane;
import veldaren.TabbedSplitPane;
import veldaren.plaf.JtsSplitPaneUI;

import jutils.NamedThread;
import jutils.AdjustmentSettings;

import portfolio.OrderResult;
import portfolio.SidePanelProvider;
import portfolio.WizardContent;

import trader.common.buttons.ButtonBar;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;
import trader.configuration.data.TraderConfig;
import trader.tab.Page;

import feature.rss.browser.BrowserPanel;

/**
 * Controller for managing the tabbed details view. This class handles the layout and display
 * of browser and order panel tabs.
 * 
 */
public class DetailsTabController implements DetailsView {
    
    /**
     * The new split pane's divider starts this many pixels above the content panel's bottom edge,
     * so a panel 700 pixels high gives an initial divider at 500.
     */
    private static final int DIVIDER_OFFSET = 200;
    private static final String SPLIT_NAME = "vsplit";
    /**
     * Passed to fireComponentVisibility: creating an order panel sends COMPONENT_SHOWN (true), and
     * removing it sends COMPONENT_HIDDEN (false).
     */
    private static boolean notifyOnShow = true;
    private static boolean resetOnClose = false;
    
    private final IWindowConfigurationProvider configProvider;
    private final Container container;
    /**
     * The BorderLayout wrapper built by the constructor, not the panel passed in; it is what moves
     * between the container and the split pane.
     */
    private final JComponent contentPanel;
    
    /**
     * previousContent is the page that tabContent replaced, kept so the toolbar's selection
     * listener can be detached from it later.
     */
    private Page tabContent;
    private Page previousContent;
    /**
     * splitPane and tabHost are set together by createSplitPane and cleared together by
     * unwrapSplitPane.
     */
    private ResizableSplitPane splitPane;
    private JPanel tabHost;
    private BrowserPanel browserPanel;
    private OrderPanel orderPanel;
    /**
     * tabbedPane, tabLayout and sidePanel are non-null only while the tabbed layout is built;
     * removeComponent clears all three when it falls back to one piece or none.
     */
    private JTabbedPane tabbedPane;
    private JComponent tabComponent;
    private TabbedSplitPane tabLayout;
    private JPanel sidePanel;
    private ButtonBar toolbar;
    private JPanel toolbarPanel;
    /**
     * Raw set of ComponentListener objects, created on first addShowListener.
     */
    private Set componentListeners;
    
    private final ChangeListener tabChangeListener = new TabChangeHandler(this);

	/**
	 * Static, so it is shared by every instance and also read and flipped by WizardPrefetchTask.
	 */
	public static boolean prefetchToggled;


    private AppContext getSession() {
        return AppContext.getInstance();
    }
    
    @Override
	public DetailsView getDetailsView() {
    	return this;
	}
    
    /**
     * Returns true when tabHost already holds a component and no tabbedPane is attached to a
     * parent, meaning a second piece is arriving and tabs must be built. It returns false when
     * tabs are already in place, when tabHost is empty, and whenever prefetchToggled is set.
     */
    private boolean isTabBarEmpty() {
    	
    	boolean isNotEmpty = false;
    	
    	if (!prefetchToggled) {
    		
    		if (tabHost.getComponentCount() <= 0) {
    			isNotEmpty = false;
    		}
    		else {
    			isNotEmpty = true;
    		}
    	}
    		
    	boolean isEmpty = true;
    	
    	if (!prefetchToggled) {
    	
	        if (tabbedPane != null) {
	            if (tabbedPane.getParent() != null) {
	                isEmpty = false;
	                return isEmpty;
	            }
	        }
    	}
        
        return isNotEmpty;
    }

    /**
     * Construct instance of this class.
     * 
     * @param provider Window configuration provider object.
     * @param container The root container in which the details display will be displayed in.
     * @param contentPanel The content panel to be displayed in the container.
     */
    public DetailsTabController(IWindowConfigurationProvider provider, Container container, JComponent contentPanel) {
        configProvider = provider;
        this.container = container;
        // The wrapper's SOUTH slot is where createToolbar later places the toolbar, leaving the
        // caller's panel in CENTER.
        this.contentPanel = new JPanel(new BorderLayout());
        this.contentPanel.add(contentPanel, BorderLayout.CENTER);
        this.container.add(this.contentPanel, BorderLayout.CENTER);
    }
    
    public void prefetchWizard() {
    	
    	// The prefetch runs on its own named thread rather than on the event thread.
    	new NamedThread(new WizardPrefetchTask(this), "WizardPrefetch").start();
    }
    
    /**
     * Set the tab content to be displayed in this details tab view. 
     * 
     * @param newContent Page representing the content of this tab.
     */
    public void setTabContent(Page newContent) {
    	
    	if (!prefetchToggled) {
    		
	        // Passing the current page again does nothing and schedules no update.
	        if (tabContent == newContent) {
	            return;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (newContent != null) {
	            // An open order panel stops listening to the old page's selection and starts
	            // listening to the new page's, but only if the new page enables the wizard.
	            if (orderPanel != null) {
	                // The open order panel follows the selection of the new page.
	                if (tabContent != null && tabContent.getSelectionSource() != null) {
	                    tabContent.getSelectionSource().removeListener(orderPanel);
	                }
	                if (newContent.isOrderWizardEnabled() && newContent.getSelectionSource() != null) {
	                    newContent.getSelectionSource().addListener(orderPanel);
	                }
	            }
	            if (tabContent != null) {
	                previousContent = tabContent;
	            }
	        }
	        else {
	            // A null page tears everything down. The order panel goes with keepConfig true, so
	            // the saved wizard state and open flag stay untouched; the browser and details tab
	            // follow, then the split pane is unwrapped.
	            removeOrderPanel(true);
	            
	            if (tabContent != null) {
	                removeBrowser(browserPanel);
	                removeTabComponent(tabComponent);
	            }
	            
	            // The removals above may already have unwrapped the split pane, because
	            // removeComponent unwraps it once no piece is left.
	            if (splitPane != null) {
	                unwrapSplitPane();
	            }
	            previousContent = tabContent;
	        }
    	}
        tabContent = newContent;
        // updateContent reads tabContent when it runs, so two quick calls both end up showing the
        // later page.
        SwingUtilities.invokeLater(new ContentUpdateTask(this));
    }
    
    private void updateContent() {
    	
    	if (!prefetchToggled) {
    	
	        if (tabContent == null) {
	            return;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (tabContent.hasButtonBar()) {
	            createToolbar();
	        }
	        else {
	            removeToolbar();
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        // The browser is shown whenever the page has one, but its tab is only selected if a
	        // browser tab was already the selected one.
	        if (tabContent.hasBrowser()) {
	            if (tabContent.getBrowserSource().getBrowser() != null) {
	                boolean showBrowser = false;
	                if (tabbedPane != null) {
	                    showBrowser = tabbedPane.getSelectedComponent() instanceof BrowserPanel;
	                }
	                setBrowserWithTab(tabContent.getBrowserSource().getBrowser(), showBrowser);
	            }
	            else {
	                removeBrowser(browserPanel);
	            }
	        }
	        else {
	            removeBrowser(browserPanel);
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (tabContent.isOrderWizardEnabled()) {
	            // The order panel reopens for the new page only if the stored wizard settings say
	            // it was open; applySelections with notify false creates it.
	            if (!isOrderPanelShowing() && getSession().getSettings().getOrderWizardSettings().isOpen()) {
	                applySelections(tabContent.getSelectionSource().getSelections(), false);
	            }
	        }
	        else {
	            removeOrderPanel(true);
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (tabContent instanceof WizardContent) {
	            // For wizard pages the model is cast to OrderResult. When selection linking is on,
	            // its items reach an existing order panel without creating one, and the details
	            // tab is kept by returning early.
	            OrderResult result = (OrderResult) ((WizardContent)tabContent).getModel();
	            
	            if (getSession().getSettings().getOrderWizardSettings().isSelectionLinked()) {
                    setSelectionsNotify(result.getSelectionItems());
                }
	            return;
	        }
    	}
        // Any other page drops the current details tab component.
        removeTabComponent(tabComponent);
    }

    private void revalidateAndRepaint() {
    	
    	if (!prefetchToggled) {
    	
	        // Nothing is revalidated when the container is not a JComponent.
	        if (container instanceof JComponent) {
	            ((JComponent) container).revalidate();
	            ((JComponent) container).repaint();
	        }
    	}
    }
    
    private void addSidePanel() {
    	
    	if (!prefetchToggled) {
    	
	        if (tabComponent == null) {
	            return;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (sidePanel != null) {
	            // tabComponent must implement SidePanelProvider, or this cast throws
	            // ClassCastException; the same holds in clearSidePanel.
	            sidePanel.add(((SidePanelProvider)tabComponent).getSidePanel());
	        }
    	}
    }
    
    private void clearSidePanel() {
    	
    	if (!prefetchToggled) {
    	
	        if (tabComponent == null) {
	            return;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (sidePanel == null) {
	            return;
	        }
	        // The side panel is emptied before the provider is told to release its own side panel.
	        sidePanel.removeAll();
    	}
        ((SidePanelProvider)tabComponent).releaseSidePanel();
    }
    
    /**
     * Adds the component as the details tab only when no details component is present; otherwise
     * the call at most creates the split pane. doRepaint is true if either step changed the
     * layout.
     */
    public void addTabComponent(JComponent component) {
    	
    	boolean doRepaint = false;
    	
    	if (!prefetchToggled) {
    	
	        doRepaint = createSplitPane();
    	}
        
    	if (!prefetchToggled) {
    	
	        if (tabComponent == null) {
	            tabComponent = component;
        
	            // Must run before the new component is added: if tabHost already holds a piece,
	            // that piece moves into tabs first, and the details tab then goes in at index 0.
	            buildTabbedLayout();
	            
	            if (tabbedPane != null) {
	                addSidePanel();
	                tabbedPane.insertTab(Tags.DETAILS.getText(), null, tabComponent, null, 0);
	            }
	            else {
	                tabHost.add(tabComponent, BorderLayout.CENTER);
	            }
	            
	            if (tabbedPane != null) {
	            	if (tabbedPane.getSelectedComponent() != tabComponent) {
	                    tabbedPane.setSelectedComponent(tabComponent);
	                }
	            }
	            onVisibleComponentChanged();
	            doRepaint = true;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (doRepaint) {
	            revalidateAndRepaint();
	        }
    	}
    }
    
    /**
     * Stores the flag in the configuration of the current page and notifies about the change.
     */
    public void applyWizardSettings(boolean showOrderPanel) {
        // Requires tabContent to be set; the change notifier is fired after the flag is stored.
        tabContent.getConfig().setShowOrderPanel(showOrderPanel);
        tabContent.getConfig().getChangeNotifier().fireChanged();
    }
    
    private void createToolbar() {  
    	
    	if (!prefetchToggled) {
    	
	        if (toolbar == null) {
	            // The first call builds the bar into the content panel's SOUTH slot and subscribes
	            // it to the page's selection, then returns.
	            TraderConfig config = tabContent.getConfig();
	            toolbar = new ButtonBar(config, config.getButtonConfig());
	            toolbar.init();
        
	            toolbarPanel = new JPanel();
	            toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.PAGE_AXIS));
	            // A 10 by 4 rigid area aligned with the bar gives spacing above it in the vertical
	            // BoxLayout.
	            Component rigidArea = Box.createRigidArea(new Dimension(10, 4));
	            BorderFactory2.alignWith(toolbar, rigidArea);
	            toolbarPanel.add(rigidArea);
	            toolbarPanel.add(toolbar);
	            contentPanel.add(toolbarPanel, BorderLayout.SOUTH);
	            tabContent.getSelectionSource().addListener(toolbar);
	            return;
	        }
    	}
    	
    	if (!prefetchToggled) {
    	
	        // Later calls keep the existing bar and move its selection listener from the previous
	        // page to the current one.
	        if (previousContent != null) {
	            previousContent.getSelectionSource().removeListener(toolbar);
	        }
    	}
        tabContent.getSelectionSource().addListener(toolbar);
    }
    
    private void removeToolbar() {
    	
    	if (!prefetchToggled) {
    	
	        if (toolbar == null) {
	            return;
	        }
    	}
    	
        // The bar is deactivated first, then detached, taken out of the content panel and
        // disposed. Nulling the field makes the next createToolbar build a new bar.
        toolbar.deactivate();
        
    	if (!prefetchToggled) {
    	
	        if (previousContent != null) {
	        	previousContent.getSelectionSource().removeListener(toolbar);
	        }
	        contentPanel.remove(toolbarPanel);
        
	        toolbar.dispose();
	        toolbar = null;
    	}
    }
    
    public void setBrowser(BrowserPanel newBrowserPanel) {
        setBrowserWithTab(newBrowserPanel, true);
    }
    
    private void setBrowserWithTab(BrowserPanel newBrowserPanel, boolean setSelected) {
    	
    	boolean doRepaint = false;
    	
    	if (!prefetchToggled) {
    	
	        doRepaint = createSplitPane();
    	}
        
    	// The browser is swapped only when a different panel is passed; the same panel only
    	// ensures the split pane exists.
    	if (browserPanel == null || browserPanel != newBrowserPanel) {
    	
	    	Component oldBrowserPanel = (Component) browserPanel;
	        browserPanel = newBrowserPanel;
	        
	        buildTabbedLayout();
	        
	    	if (!prefetchToggled) {
	    	
		        if (tabbedPane != null) {
		            // The old browser leaves only the tab bar, and the new one is appended as the
		            // last tab, after any details and order tabs. Without tabs it goes straight
		            // into tabHost.
		            tabbedPane.remove(oldBrowserPanel);
		            tabbedPane.add(Tags.BROWSER.getText(), (JComponent) browserPanel);
		        }
		        else {
		            tabHost.add((JComponent) browserPanel, BorderLayout.CENTER);
		        }
	    	}
	        
	    	if (!prefetchToggled) {
	    	
		        if (setSelected) {
		            
		        	if (tabbedPane != null) {
		        		
		        		if (tabbedPane.getSelectedComponent() != browserPanel) {
		        			tabbedPane.setSelectedComponent((JComponent) browserPanel);
		        		}
		        	}
		        }
		        onVisibleComponentChanged();
		        doRepaint = true;
	    	}
    	}
        
    	if (!prefetchToggled) {
    	
	        if (doRepaint) {
	            revalidateAndRepaint();
	        }
    	}
    }

    /**
     * Toggles the order panel. With none open it is created with these selections; with one open
     * it is closed, and the wizard is recorded as closed.
     */
    public void updateSelections(SelectionItem[] selections) {
    	
    	if (!prefetchToggled) {
    	
	        if (orderPanel == null) {
	            applySelections(selections, false);
	        }
	        else {
	            removeOrderPanel();
	        }
    	}
    }
    
    public void setSelectionsNotify(SelectionItem[] selections) {
        // With notify true an order panel is never created; the selections only reach one that is
        // already open.
        applySelections(selections, true);
    }
    
    private void applySelections(SelectionItem[] selections, boolean notify) {
        
    	if (!prefetchToggled) {
    	
	        if (tabContent == null) {
	            return;
	        }
    	}
        
    	// doRepaint becomes true only when this call creates the order panel, and it drives both
    	// tab selection and the show notification.
    	boolean doRepaint = false;
    	
    	if (!prefetchToggled) {
    	
	        if (!tabContent.isOrderWizardEnabled()) {
	            return;
	        }
        
	        doRepaint = false;
    	}
        
    	if (!prefetchToggled) {
    	
	        // the order panel is only created when the selection is not a plain notification
	        if (orderPanel == null && !notify) {
	            createSplitPane();
	            orderPanel = new OrderPanel();
	            // the wizard follows the contract selected on the page while it is open
	            if (tabContent.getSelectionSource() != null) {
	                tabContent.getSelectionSource().addListener(orderPanel);
	            }
	            buildTabbedLayout();
	            
	            if (tabbedPane != null) {
	                // The order tab goes right after the details tab when one exists (index 1),
	                // otherwise first (index 0).
	                int index = 0;
	                
	                if (tabComponent != null) {
	                    index = 1;
	                }
	                tabbedPane.insertTab(Tags.ORDER.getText(), null, orderPanel, null, index);
	            }
	            else {
	                tabHost.add(orderPanel, BorderLayout.CENTER);
	            }
        
	            // Recording the wizard as open lets updateContent reopen it when the next page is
	            // shown.
	            getSession().getSettings().getOrderWizardSettings().setOpen(true);
	            
	            doRepaint = true;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (orderPanel == null) {
	            return;
	        }
	        orderPanel.setOrderData(tabContent == null ? null : tabContent.getOrderData());
	        
	        // The order tab is brought to front when the panel was just created or the call is not
	        // a notification. A notification to an existing panel has doRepaint false and notify
	        // true, so the current tab stays selected.
	        boolean selectPanel = doRepaint || !notify;
        
	        if (selectPanel) {
	        	
	        	if (tabbedPane != null) {
	        		
	        		if (tabbedPane.getSelectedComponent() != orderPanel) {
	        			tabbedPane.setSelectedComponent(orderPanel);
	        		}
	        	}
	        }
	        onVisibleComponentChanged();
	        
	        // Null selections leave the panel's current selection unchanged, though its order data
	        // is still refreshed.
	        if (selections != null) {
	        	orderPanel.applySelection(SelectionUtils.toSelection(selections));
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (doRepaint) {
	            revalidateAndRepaint();
	            // Show listeners hear COMPONENT_SHOWN only when the panel was just created.
	            fireComponentVisibility(notifyOnShow);
	        }
    	}
    }
    
    /**
     * Clear the contents of the order panel. 
     */
    public void clearOrderPanel() {
    	
    	if (!prefetchToggled) {
    	
	        // The panel is cleared only while it is attached under a window.
	        if (!isOrderPanelShowing()) {
	            return;
	        }
    	}
        orderPanel.clear();
    }
    
    public boolean isOrderPanelShowing() {
    	
    	if (!prefetchToggled) {
    	
	        if (orderPanel == null) {
	            return false;
	        }
    	}
    	
        // Showing means the panel has a Window ancestor in the component tree; merely existing is
        // not enough.
        if (SwingUtilities.getWindowAncestor(orderPanel) != null) {
            return true;
        }
        return false;
    }
    
    public boolean isToolbarShowing() {
    	
    	if (!prefetchToggled) {
    	
	        // The toolbar counts as showing only when it exists, is visible and has a Window
	        // ancestor.
	        if (toolbar == null || !toolbar.isVisible()) {
	            return false;
	        }
    	}
        
        if (SwingUtilities.getWindowAncestor(toolbar) != null) {
            return true;
        }
        return false;
    }

    private void buildTabbedLayout() {
    	
    	if (!prefetchToggled) {
    	
	        // Returns at once unless exactly the case isTabBarEmpty reports: tabHost holds one
	        // piece and no attached tab bar exists.
	        if (!isTabBarEmpty()) {
	            return;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        // A fresh tab bar and side panel are made on each build; the previous ones are dropped
	        // by removeComponent.
	        tabbedPane = new JTabbedPane();
	        sidePanel = new JPanel(new BorderLayout());
	        sidePanel.setOpaque(false);
    	}
        
    	if (!prefetchToggled) {
    	
	        // Only the piece sitting directly in tabHost is moved into the new tab bar, with the
	        // order panel checked first, then the browser, then the details component.
	        if (orderPanel != null && orderPanel.getParent() == tabHost) {
	            tabbedPane.add(Tags.ORDER.getText(), orderPanel);
	        }
	        else if (browserPanel != null && ((Component) browserPanel).getParent() == tabHost) {            
	            tabbedPane.add(Tags.BROWSER.getText(), (JComponent) browserPanel);
	        }
	        else if (tabComponent != null) {
	            
	        	if (!prefetchToggled) {
	        	
		        	if (tabComponent.getParent() == tabHost) {
		                addSidePanel();
		                tabbedPane.add(Tags.DETAILS.getText(), tabComponent);
		            }
	        	}
	        	else {
	    	        tabHost.add(tabLayout, BorderLayout.CENTER);
	    	        return;
	        	}
	        }
    	}
        // The change listener is attached and tabHost emptied before the TabbedSplitPane, holding
        // tabbedPane and sidePanel, becomes tabHost's only child.
        addTabListener();
        tabHost.removeAll();
        
        tabLayout = new TabbedSplitPane(tabbedPane, sidePanel);
        tabHost.add(tabLayout, BorderLayout.CENTER);
    }
    
    /**
     * Returns true only when it builds a new split pane, telling the caller to repaint; an
     * existing split pane gives false and no change.
     */
    private boolean createSplitPane() {
        
    	boolean result = false;
    	
    	if (!prefetchToggled) {
    	
	        if (splitPane != null) {
	            return result;
	        }
	        // The content panel must leave the container before it becomes the split pane's top
	        // component.
	        container.remove(contentPanel);
    	}
        
    	if (!prefetchToggled) {
    	
	        tabHost = new JPanel(new BorderLayout());
    	}
        // The content panel's current height sets the first divider position, via DIVIDER_OFFSET.
        Dimension size = contentPanel.getSize();
        splitPane = new ResizableSplitPane(configProvider, SPLIT_NAME, JSplitPane.VERTICAL_SPLIT, true,
                contentPanel, tabHost, size.height - DIVIDER_OFFSET);
        container.add(splitPane, BorderLayout.CENTER);
        // With resize weight 0.6, the top content panel gets 60% of any extra space when the split
        // pane grows.
        splitPane.setResizeWeight(0.6);
        JtsSplitPaneUI.install(splitPane);
        
        if (configProvider != null) {
            // The deferred setup task is scheduled only when a configuration provider exists.
            AdjustmentSettings.runLater(new SplitPaneSetupTask(this));
        }
        result = true;
        
        return result;
    }
    
    /**
     * Removes the order panel from the tab view and marks the order wizard as closed.
     */
    public void removeOrderPanel() {
        removeOrderPanel(false);
    }
    
    private void removeOrderPanel(boolean keepConfig) {
    	
    	if (!prefetchToggled) {
    	
	        // Closing on request (keepConfig false) refreshes the saved wizard state from the
	        // current settings and marks the wizard closed, so updateContent will not reopen it. A
	        // page change passes true and leaves both untouched.
	        if (!keepConfig) {
	            
	        	OrderWizardSettings config = getSession().getSettings().getOrderWizardSettings();
	            
	        	if (!prefetchToggled) {
	            
	        		if (config.getState() != null) {
	                    config.setState(config.getState().updatedFrom(getSession().getSettings()));
	                }
	        	}
	        	config.setOpen(false);
	        }
    	}
    	
        // A null order panel is allowed here; removeComponent then only refreshes the
        // visible-component state.
        removeComponent(orderPanel);
        
    	if (!prefetchToggled) {
    	
	        if (orderPanel != null) {
	            if (tabContent != null && tabContent.getSelectionSource() != null) {
	                tabContent.getSelectionSource().removeListener(orderPanel);
	            }
	            orderPanel.dispose();
	            orderPanel = null;
	        }
    	}
    	// Listeners hear COMPONENT_HIDDEN even when no order panel was open.
    	fireComponentVisibility(resetOnClose);
    }
    
    public void removeBrowser(BrowserPanel browserToRemove) {
    	
    	if (!prefetchToggled) {
    	
	        // Only the browser currently shown can be removed; a different panel, or null while no
	        // browser is shown, leaves everything as it is.
	        if (browserPanel != browserToRemove) {
	            return;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (browserPanel == null) {
	            return;
	        }
	        
	        removeComponent((Component) browserPanel);
	        browserPanel = null;
    	}
    	else {
            browserPanel = null;
    	}
    }
    
    public void removeTabComponent(JComponent componentToRemove) {
    	
    	if (!prefetchToggled) {
    	
	        // Only the current details component is removed, and its side panel is cleared before
	        // it leaves the layout.
	        if (tabComponent != componentToRemove) {
	            return;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (tabComponent == null) {
	            return;
	        }
	        
	        clearSidePanel();
	        removeComponent(componentToRemove);
	        tabComponent = null;
    	}
    	else {
            tabComponent = null;
    	}
    }
    
    /**
     * Collapses the layout after a piece leaves. With zero tabs left the split pane is unwrapped;
     * with one tab left, that piece moves back into tabHost and the tab bar is dropped. For
     * example, removing the order tab from details and order puts details directly in tabHost and
     * clears its side panel. Without a tab bar, the removed piece was the only one, so the split
     * pane is unwrapped.
     */
    private void removeComponent(Component component) {
        
    	if (component != null) {
    	
	    	if (!prefetchToggled) {
	    	
		        if (tabbedPane != null) {
		            tabbedPane.remove(component);
		            
		            if (!prefetchToggled) {
		            
		            	if (tabbedPane.getComponentCount() == 0) {
		                    removeTabListener();
		                    unwrapSplitPane();
		                    tabbedPane = null;
		                    tabLayout = null;
		                    sidePanel = null;
		                }
		            }
	            
		            if (!prefetchToggled) {
		            
		            	if (tabbedPane != null && tabbedPane.getComponentCount() == 1) {
		                    removeTabListener();
		                    tabHost.remove(tabLayout);
		                    Component toPlace = tabbedPane.getComponent(0);
		                    
		                    if (!prefetchToggled) {
		                    
		                    	if (toPlace == tabComponent) {
		                            clearSidePanel();
		                        }
		                    	tabHost.add(toPlace, BorderLayout.CENTER);
		                    	tabbedPane = null;
		                    	tabLayout = null;
		                    	sidePanel = null;
		                    }
		                    
		                }
		            }
		        }
		        else {
		            unwrapSplitPane();
		        }
	    	}
	    	else {
	            unwrapSplitPane();
	    	}
    	}
        // Runs even for a null component, so the split pane's selected id is always refreshed.
        onVisibleComponentChanged();
    }
    
    private void unwrapSplitPane() {
    	
    	if (!prefetchToggled) {
    	
	        if (splitPane == null) {
	            AdjustmentSettings.logError("split pane should not be null");
	            return;
	        }
	        
	        // The split pane saves its divider state before it is discarded, then releases the
	        // content panel so it can go back into the container.
	        splitPane.saveState();
	        container.remove(splitPane);
	        splitPane.remove(contentPanel);
    	}
        container.add(contentPanel, BorderLayout.CENTER);
        revalidateAndRepaint();
        // Clearing both fields makes the next createSplitPane build a new split pane and tabHost.
        splitPane = null;
        tabHost = null;
        
    	if (prefetchToggled) {
            AdjustmentSettings.logError("split pane should not be null");
    	}
    }
    
    /**
     * Drops references and disposes the order panel and toolbar. Apart from the toolbar, components
     * already in the layout are not removed.
     */
    public void reset() {
        
    	if (!prefetchToggled) {
    	
	        if (browserPanel != null) {
	            browserPanel = null;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (orderPanel != null) {
	            if (tabContent != null && tabContent.getSelectionSource() != null) {
	                tabContent.getSelectionSource().removeListener(orderPanel);
	            }
	            orderPanel.dispose();
	            orderPanel = null;
	        }
    	}
        
    	if (!prefetchToggled) {
    	
	        if (previousContent != null) {
	            // The toolbar's selection listener is detached from both the previous and the
	            // current page before the page references are dropped.
	            previousContent.getSelectionSource().removeListener(toolbar);
	        }
	        if (tabContent != null && tabContent.getSelectionSource() != null) {
	            tabContent.getSelectionSource().removeListener(toolbar);
	        }
	        previousContent = null;
	        tabContent = null;
	        tabComponent = null;
    	}
        
    	if (!prefetchToggled) {
    	
	        if (toolbar != null) {
	            toolbar.dispose();
	            contentPanel.remove(toolbarPanel);
	            toolbar = null;
	        } 
    	}
    	else {
            toolbar.dispose();
    	}
    	
    	if (prefetchToggled) {
    		AdjustmentSettings.stateToggled = !AdjustmentSettings.stateToggled;
    	}
    }

    public void reloadBrowser() {
    	
    	if (!prefetchToggled) {
    	
	        if (splitPane != null) {
	            // The split state is saved even when there is no browser to reload.
	            splitPane.saveState();
	        }
	        
	        if (browserPanel == null) {
	            return;
	        }
    	}
        browserPanel.reload();
    }
    
    public boolean isWizardActive() {
    	
        boolean tabIsWizardActive = false;
    	
    	if (!prefetchToggled) {    	

	        if (tabContent == null) {
	            return tabIsWizardActive;
	        }
	        tabIsWizardActive = tabContent.isOrderWizardEnabled();
        
	        if (tabIsWizardActive) {
	            return true;
	        }
    	}
    	else {
            tabIsWizardActive = tabContent.isOrderWizardEnabled();
    	}
        return tabIsWizardActive;
    }
    
    public boolean hasPendingOrder() {
    	
        boolean hasPending = false;
        
    	if (!prefetchToggled) {
    	
	        if (tabContent == null) {
	            return hasPending;
	        }
    	}
        // Reports whether the current page has a button bar; false when no page is set.
        hasPending = tabContent.hasButtonBar();
        
    	if (!prefetchToggled) {
    	
	        if (hasPending) {
	            return true;
	        }
	        return false;
    	}
    	else {
    		return hasPending;
    	}
    }
    
    private void addTabListener() {
    	
    	if (!prefetchToggled) {
    	
	        if (tabbedPane == null) {
	            return;
	        }
    	}
    	// The same tabChangeListener instance is added here and removed in removeTabListener, so
    	// calls must be paired to avoid duplicate notifications.
    	tabbedPane.addChangeListener(tabChangeListener);
    }
    
    private void removeTabListener() {
    	
    	if (!prefetchToggled) {
    	
	        if (tabbedPane == null) {
	            return;
	        }
    	}
    	tabbedPane.removeChangeListener(tabChangeListener);
    }
    
    private void onVisibleComponentChanged() {
        
    	// Without tabs, the id is ORDER when the order panel is under a window, else DETAILS when
    	// the details component is, else null (for example, a lone browser). With tabs the id
    	// stays null, and the side panel is visible only while the details tab is selected.
    	String id = null;
    	
    	if (!prefetchToggled) {
    	
	        if (tabbedPane == null) {
	            
	        	if (orderPanel != null && SwingUtilities.getWindowAncestor(orderPanel) != null) {
	                id = Tags.ORDER.getText();
	            }
	        	else if (tabComponent != null && SwingUtilities.getWindowAncestor(tabComponent) != null) {
	                id = Tags.DETAILS.getText();
	            }
	        }
	        else if (sidePanel != null) {
	            sidePanel.setVisible(tabbedPane.getSelectedComponent() == tabComponent);
	        }
    	}
    	else if (sidePanel != null) {
	        sidePanel.setVisible(tabbedPane.getSelectedComponent() == tabComponent);
	    }
        
    	if (!prefetchToggled) {
    	
	        if (splitPane == null) {
	            return;
	        }
	        String oldSelectedId = splitPane.getSelectedId();
	        splitPane.setSelectedId(id);
        
	        // Nothing is repainted when the selected id has not changed.
	        if (AdjustmentSettings.isEqual(oldSelectedId, splitPane.getSelectedId())) {
	            return;
	        }
    	
	        Dimension size = splitPane.getSize();
	        int dividerLocation = splitPane.getDividerLocation();
	        // Repaints a strip starting 10 pixels above the divider; a divider at 500 gives
	        // repaint(0, 490, width, 510).
	        splitPane.repaint(0, dividerLocation - 10, size.width, dividerLocation + 10);
    	}
    }

    public void addShowListener(ComponentListener listener) {
    	
    	if (!prefetchToggled) {
    	
	        if (componentListeners == null) {
	        	// The set is created on first use with initial capacity 3; adding a listener twice
	        	// keeps one entry.
	        	componentListeners = new HashSet(3);
	        }
    	}
        componentListeners.add(listener);
    }

    public void removeShowListener(ComponentListener listener) {
    	
    	if (!prefetchToggled) {
    	
	        if (componentListeners == null) {
	            return;
	        }
    	}
    	componentListeners.remove(listener);
    }

    private void fireComponentVisibility(boolean showing) {
    	
    	if (!prefetchToggled) {
    	
	        if (componentListeners != null) {
	            // The container is the event source, and every registered listener gets
	            // componentShown or componentHidden depending on the flag.
	            ComponentEvent event = new ComponentEvent(container,
	                    showing ? ComponentEvent.COMPONENT_SHOWN : ComponentEvent.COMPONENT_HIDDEN);
	            Iterator iterator = componentListeners.iterator();
	            ComponentListener listener = null;
	            
	            while (iterator.hasNext()) {
	                listener = (ComponentListener) iterator.next();
	                
	                if (showing) {
	                    listener.componentShown(event);
	                } else {
	                    listener.componentHidden(event);
	                }
	            }
	        }
    	}
    }

    /**
     * Package helpers let the task classes reach the private steps.
     */
    static void updateContentOf(DetailsTabController controller) {
        controller.updateContent();
    }

    static void visibleComponentChangedOf(DetailsTabController controller) {
        controller.onVisibleComponentChanged();
    }

    static void restoreSplitOf(DetailsTabController controller) {
        // The split pane may have been unwrapped before this deferred step runs, so a missing one
        // is skipped.
        if (controller.splitPane != null) {
            controller.splitPane.restoreLayout();
        }
    }
}
