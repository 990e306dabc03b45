package feature.selector;

import javax.swing.MenuElement;

/**
 * Releases a menu element that the selector menu builder filled.
 */
class MenuCleanupTask implements Runnable {

    private final SelectorMenuBuilder builder;
    private final MenuElement element;

    MenuCleanupTask(SelectorMenuBuilder builder, MenuElement element) {
        this.builder = builder;
        this.element = element;
    }

    public void run() {
        builder.releaseElement(element);
    }
}
