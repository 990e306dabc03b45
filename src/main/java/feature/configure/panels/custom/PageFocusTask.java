/*
 * Selects all text in the page form's name field and then gives it focus, so typing replaces the
 * current name.
 */
package feature.configure.panels.custom;

class PageFocusTask implements Runnable {
    final CustomPage page;
    
    PageFocusTask(CustomPage page) { this.page = page; }
    
    public void run() {
        CustomPage.pageFormOf(page).getNameField().selectAll();
        CustomPage.pageFormOf(page).getNameField().requestFocus();
    }
    
}
