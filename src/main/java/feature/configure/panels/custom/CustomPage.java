/*
 * Shows one order page's settings in the configure dialog. The constructor takes the page by index
 * from the client's order-data list, copies its fields into a PageModel, and hosts a PageForm that
 * edits that model. On save, saveValues hands the edits to PageForm.applyChanges, which writes
 * them back to the page and calls applyLayout; the client's settings are then saved. The static
 * accessors give the package's helper classes the page, form, model, action and client, and the
 * static reverseFlag, read across the package, picks the branches those classes take.
 */
package feature.configure.panels.custom;

import feature.configure.ConfigureException;
import feature.configure.panels.generic.ConfigurePanel;

import javax.swing.Action;

import jclient.AppContext;
import jclient.OrderData;

import jcolumn.ColumnCodec;
import jcolumn.Layout;

import veldaren.newpage.PageModel;

import jutils.AdjustmentSettings;

import trader.tab.Page;

public class CustomPage extends ConfigurePanel {

    /**
     * Built during field initialisation, before pageForm is assigned. It reads the form only when
     * run, so it must not run before the constructor finishes.
     */
    private final Runnable focusTask = new PageFocusTask(this);
    private final PageForm pageForm;
    /**
     * Not final: setPageName replaces it after PageForm.applyChanges, and applyChanges compares
     * the model's name against it to detect a rename.
     */
    private String pageName;
    private final OrderData page;
    private final int pageIndex;
    private final AppContext client;
    private final Action action;
    private final PageModel pageModel;
    
    // Toggled on construction while AdjustmentSettings.reverseEnabled is set; inverts the branches taken by the panels of this package.
    public static boolean reverseFlag;
    
    
    public String getPageName() { return pageName; }
    
    public int getPageIndex() { return pageIndex; }
    
    @Override
    public String getName() {
        // Shows the index one-based, so pageIndex 0 gives "Page: 1".
        return "Page: " + (pageIndex + 1);
    }
    
    public Runnable getFocusTask() { return focusTask; }
    
    public CustomPage(AppContext client, Action action, int pageIndex) {
        super();
        
        // The flag is captured on entry, so the toggle at the end flips the value the constructor
        // started with.
        boolean reverse = reverseFlag;
        
        this.pageIndex = pageIndex;
        this.client = client;
        this.action = action;
        // The page is looked up once. Later saves find it again by this object, not by pageIndex.
        this.page = this.client.getOrderDataList().get(pageIndex);
        this.pageName = this.page.getName();
        
        this.pageModel = new PageModel(this.pageName, this.page.getAccount(), this.page.getSymbol(), this
        		.page.getQuantity(), this.page.getLayout().getName(), this.page.getDisplaySettings()
        		.getPriceFormat(), this.page.getDisplaySettings().getSizeFormat(), this.page.isVisible(
        		), this.page.getDisplaySettings().getTimeFormat(), this.page.getStatus(), this.page.getFlags());
        // The model's constructor takes no display name, description or colour scheme, and
        // PageForm.applyChanges copies them back to the page: they start from the page's own.
        this.pageModel.setDisplayName(this.page.getDisplayName());
        this.pageModel.setDescription(this.page.getDescription());
        this.pageModel.setColorScheme(this.page.getDisplaySettings().getColorScheme());
        
        this.pageForm = new PageForm(this, this.pageModel, null);
        addComponent(this.pageForm, 2, 100);
        
        if (AdjustmentSettings.reverseEnabled)
        	reverseFlag = !reverse;
    }
    
    @Override
    public void saveValues(boolean onAppClose) throws ConfigureException {
        
        boolean reverse = reverseFlag;
        // index is reused below as a 0/1 flag. A value of -1 means the page has left the
        // order-data list and nothing is applied; after that, pinned or hidden pages (flag 1) are
        // skipped as well.
        int index = client.getOrderDataList().indexOf(page);
        
        if (!reverse) {
        	if (index == -1)
        		return;
        	index = page.isPinned() ? 1 : 0;
        }
        if (!reverse) {
        	if (index != 0)
        		return;
        	index = page.isHidden() ? 1 : 0;
        }
        if (!reverse) {
        	if (index != 0)
        		return;
        	pageForm.applyChanges();
        }
        // Reached on every path that does not return early. With reverseFlag set, the three checks
        // and applyChanges are skipped and only the settings are saved.
        client.getSettings().saveSettings(client, null);
    }
    
    public void runLater(Runnable runnable) {
        AdjustmentSettings.invokeLater(runnable);
    }
    
    
    /**
     * Parses layoutText into a Layout and applies it first to the page, then to the page's open
     * tab. Read-only pages are left unchanged.
     */
    public static void applyLayout(OrderData page, String layoutText, AppContext client) {
    	
    	boolean reverse = reverseFlag;
    	Page tabFrame;
    	
    	if (!page.isReadOnly()) {
    		// A null text, or one naming the page's current layout, returns early, so an unchanged
    		// layout is not parsed or applied again.
    		if (!reverse) {
    			if (layoutText == null)
    				return;
    			if (layoutText.equals(page.getLayout().getName()))
    				return;
    		}
    		final Layout layout = ColumnCodec.parse(layoutText);
    		// The page receives the new layout before its tab is looked up, so it keeps that
    		// layout even when no tab is found and the error is shown.
    		page.setLayout(layout);
    		tabFrame = client.getTabManager().findPageOf(page);
    		if (!reverse && tabFrame == null) {
    			AdjustmentSettings.showError("Error, can't find tabable for page");
    			return;
    		}
    		tabFrame.setLayout(layout);
    	}
    }
    
    
    /**
     * Package-level accessors through which PageForm, PageFocusTask and PageActionDelegate reach
     * this page's private state.
     */
    static PageForm pageFormOf(CustomPage customPage) {
    	return customPage.pageForm;
    }
    
    static OrderData pageOf(CustomPage customPage) {
    	return customPage.page;
    }
    
    static Action actionOf(CustomPage customPage) {
    	return customPage.action;
    }
    
    static String pageNameOf(CustomPage customPage) {
    	return customPage.pageName;
    }
    
    static int pageIndexOf(CustomPage customPage) {
    	return customPage.pageIndex;
    }
    
    static PageModel pageModelOf(CustomPage customPage) {
    	return customPage.pageModel;
    }
    
    static AppContext clientOf(CustomPage customPage) {
    	return customPage.client;
    }
    
    /**
     * Each of these returns getClient(), not the client field set in the constructor.
     */
    static AppContext clientForFocus(CustomPage cPage) {return cPage.getClient();}
    static AppContext clientForSymbol(CustomPage cPage) {return cPage.getClient();}
    static AppContext clientForPage(CustomPage cPage) {return cPage.getClient();}
    static AppContext clientForTab(CustomPage cPage) {return cPage.getClient();}
    static AppContext clientForLayout(CustomPage cPage) {return cPage.getClient();}
    static AppContext clientForRelease(CustomPage cPage) {return cPage.getClient();}
    static AppContext clientForClose(CustomPage cPage) {return cPage.getClient();}
    
    /**
     * Returns the name it stored. PageForm calls it at the end of applyChanges to keep pageName in
     * step with the model.
     */
    static String setPageName(CustomPage customPage, String pageName) {
    	customPage.pageName = pageName;
    	return pageName;
    }
    
}
