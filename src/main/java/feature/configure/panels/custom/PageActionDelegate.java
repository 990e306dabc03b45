/*
 * Forwards action events from the page form's hint pane to the Action its CustomPage was built
 * with.
 */
package feature.configure.panels.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageActionDelegate implements ActionListener {
    final PageForm pageForm;
    
    PageActionDelegate(PageForm form) { this.pageForm = form; }
    
    public void actionPerformed(ActionEvent event) {
    	CustomPage.actionOf(pageForm.page).actionPerformed(event);
	}
	
}
