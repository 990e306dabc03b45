/*
 * Edits a page's PageModel inside its CustomPage and writes the edits back to the page. The
 * editability overrides gate fields by the page's read-only and detached state. createBottomPanel
 * adds an HTML hint pane whose actions go to the page's Action. applyChanges copies model values
 * onto the page, applies the layout through CustomPage.applyLayout, and runs the rename checks.
 * All page state is reached through CustomPage's static accessors, and several branches depend on
 * CustomPage.reverseFlag.
 */
package feature.configure.panels.custom;

import feature.configure.ConfigureException;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import ji18n.Language;

import veldaren.html.HtmlPaneFactory;
import veldaren.newpage.PageEditorPanel;
import veldaren.newpage.PageModel;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.tag.Tags;
import trader.tab.Page;
import trader.tab.TabFrame;

final class PageForm extends PageEditorPanel {
    final CustomPage page;
    
    private PageForm(CustomPage page, PageModel pageModel) {
        super(pageModel);
        this.page = page;
    }
    
    /**
     * The PageFocusTask argument is not stored; CustomPage passes null.
     */
    PageForm(CustomPage page, PageModel pageModel, PageFocusTask ignored) {
        this(page, pageModel);
    }
    
    @Override
    protected boolean isEditable() {
    	// Without reverseFlag, the form is editable exactly when the page is not read-only. With
    	// reverseFlag, the result is inverted.
    	boolean result = CustomPage.pageOf(page).isReadOnly();
    	return CustomPage.reverseFlag ? result : !result;
    }
    
    @Override
    protected boolean isNameEditable() {
    	
    	boolean reverse = CustomPage.reverseFlag;
    	boolean b = super.isNameEditable();
    	// Without reverseFlag, the name is editable only when the base class allows it and the
    	// page is not read-only. With reverseFlag, the base class's answer is returned unchanged.
    	if (!reverse) {
    		if (!b)
    			return false;
    		b = CustomPage.pageOf(page).isReadOnly();
    	}
    	if (reverse)
    		return b;
    	if (!b)
    		return true;
    	b = false;
    	return b;
    }
    
    @Override
    protected boolean isLayoutEditable() {
    	
    	boolean reverse = CustomPage.reverseFlag;
    	boolean b = CustomPage.pageOf(page).isDetached();
    	// Without reverseFlag, a detached page never allows layout edits; otherwise the base class
    	// decides. With reverseFlag, the detached state itself is returned.
    	if (!reverse) {
    		if (b)
    			return false;
    		b = super.isLayoutEditable();
    	}
    	if (reverse)
    		return b;
    	if (b)
    		return true;
    	b = false;
    	return b;
    }
    
	@Override
	protected JPanel createBottomPanel() {
    	JPanel panel = super.createBottomPanel();
    	// The hint text comes from Tags.htmlHint and is styled with the look-and-feel's label
    	// font. Its actions go through PageActionDelegate to the page's Action.
    	JTextPane hintPanel = HtmlPaneFactory.getInstance().createPane(
    			Tags.htmlHint.getText(), 
    			BorderFactory2.createFontStyle(UIManager.getFont("Label.font")), 
    			new PageActionDelegate(this)
    	);
        panel.add(BorderFactory2.createSpacer());
        panel.add(hintPanel);
        panel.add(Box.createHorizontalGlue());
        
        JPanel result = page;
        // Without reverseFlag, the hint pane is disabled for a detached page and the built panel
        // is returned.
        if (!CustomPage.reverseFlag) {
	        if (CustomPage.pageOf(page).isDetached())
	            disableComponent(hintPanel);
	        result = panel;
        }
        return result;
    }
    
    public boolean applyChanges() throws ConfigureException {
    	
    	boolean reverse = CustomPage.reverseFlag;
        if (!reverse) {
        	// Validates the stored page name, not the model's edited one, for this page's index.
        	// On failure nothing is copied to the page.
        	if (!validateName(CustomPage.pageNameOf(page), CustomPage.pageIndexOf(page)))
	            throw new ConfigureException(page.getTitle(), getNameField(), "", false);
            CustomPage.pageOf(page).setDisplayName(CustomPage.pageModelOf(page).getDisplayName());
            CustomPage.pageOf(page).setDescription(CustomPage.pageModelOf(page).getDescription());
            CustomPage.pageOf(page).setFlags(CustomPage.pageModelOf(page).getFlags());
        }
        String layout = CustomPage.pageModelOf(page).getLayoutName();
        // applyLayout ignores read-only pages and a null or unchanged layout name, so this call
        // has no effect when the layout was not edited.
        CustomPage.applyLayout(CustomPage.pageOf(page), layout, CustomPage.clientOf(page));
        CustomPage.pageOf(page).getDisplaySettings().setColorScheme(CustomPage.pageModelOf(page).getColorScheme());
        CustomPage.pageOf(page).setPriceFormat(CustomPage.pageModelOf(page).getPriceFormat());
        CustomPage.pageOf(page).setSizeFormat(CustomPage.pageModelOf(page).getSizeFormat());
        CustomPage.pageOf(page).setTimeFormat(CustomPage.pageModelOf(page).getTimeFormat());
        // True when the model's name is unchanged, for example "Main" against "Main", which skips
        // the whole rename block.
        boolean equalName = CustomPage.pageModelOf(page).getName().equals(CustomPage.pageNameOf(page));
        if (!reverse) {
        	rename: {
        		if (!equalName) {
        			// The checks run in order, and the first hit shows its message, refocuses the
        			// name field and leaves the block without renaming. They test for the name API
        			// in any case, a name AdjustmentSettings.matches accepts against Tags.ruleTag,
        			// a name for which findIndex with this page's index returns other than -1, and
        			// finally a name already on an open tab.
        			boolean matched = CustomPage.pageModelOf(page).getName().compareToIgnoreCase("API") == 0;
        			if (matched) {
        				AdjustmentSettings.showMessage(CustomPage.clientForFocus(page).getMainFrame(), Language.get("MainWin_Inf_24"));
        				getNameField().requestFocus();
        				if (!reverse)
        					break rename;
        				AdjustmentSettings.reverseEnabled = !AdjustmentSettings.reverseEnabled;
        			}
        			matched = AdjustmentSettings.matches(CustomPage.pageModelOf(page).getName(), Tags.ruleTag.getText());
        			if (matched) {
        				AdjustmentSettings.showMessage(CustomPage.clientForSymbol(page).getMainFrame(), Language.get("MainWin_Inf_23"));
        				getNameField().requestFocus();
        				if (!reverse)
        					break rename;
        			}
        			matched = CustomPage.clientForPage(page).getOrderDataList().findIndex(CustomPage.pageModelOf(page).getName(), CustomPage.pageIndexOf(page)) != -1;
        			if (matched) {
        				AdjustmentSettings.showMessage(CustomPage.clientForTab(page).getMainFrame(), Language.get("MainWin_Inf_25"));
        				getNameField().requestFocus();
        				if (!reverse)
        					break rename;
        			}
        			
        			// An open tab already carrying the new name also blocks the rename.
        			matched = false;
        			// Every order-data entry is checked; entries without an open tab are skipped.
        			for (int j = 0; j < CustomPage.clientForLayout(page).getOrderDataList().size(); j++) {
        				Page tab = CustomPage.clientOf(page).getTabManager().findPageOf(CustomPage.clientForRelease(page).getOrderDataList().get(j));
        				if (tab != null && AdjustmentSettings.matches(tab.getTabName(), CustomPage.pageModelOf(page).getName())) {
        					matched = true;
        					break;
        				}
        			}
        			
        			if (matched) {
        				AdjustmentSettings.showMessage(CustomPage.clientForClose(page).getMainFrame(), Language.get("MainWin_Inf_25"));
        				getNameField().requestFocus();
        				if (!reverse)
        					break rename;
        			}
        			// Reached only when every check passed. The frame holding the page, if there
        			// is one, is then refreshed.
        			CustomPage.pageOf(page).setName(CustomPage.pageModelOf(page).getName());
        			
        			TabFrame tabFrame = CustomPage.clientOf(page).getTabManager().findFrameFor(CustomPage.pageOf(page));
        			if (tabFrame != null)
        				tabFrame.refresh();
        		}
        	}
        	// Runs whether the rename happened or was refused, so pageName always follows the
        	// model and the method returns true without reverseFlag. With reverseFlag set, it
        	// returns whether the names were already equal.
        	CustomPage.setPageName(page, CustomPage.pageModelOf(page).getName());
        	equalName = true;
        }
        return equalName;
    }
    
}
