package trader.action;

import java.awt.event.ActionEvent;

import ji18n.Language;

import trader.common.IconCatalog;

/**
 * Action of a window's menu or button that calls the window's method of the given name, such as
 * "onClose". The title is a key to translate.
 */
public class WindowAction extends TradeAction {
    private final Object window;
    private final String methodName;
    private final Class hotkeyActionClass;

    public WindowAction(Object window, String titleKey, String methodName) {
        this(window, titleKey, null, methodName);
    }

    public WindowAction(Object window, String titleKey, IconCatalog icon, String methodName) {
        this(window, titleKey, icon, methodName, null);
    }

    /**
     * @param hotkeyActionClass the class of the hotkey action that does the same job, whose key
     *        the window's menus show beside this action; null when there is none
     */
    public WindowAction(Object window, String titleKey, IconCatalog icon, String methodName, Class hotkeyActionClass) {
        super(Language.get(titleKey), icon);
        this.window = window;
        this.methodName = methodName;
        this.hotkeyActionClass = hotkeyActionClass;
    }

    /** The class of the hotkey action that does the same job, or null. */
    public Class getHotkeyActionClass() {
        return hotkeyActionClass;
    }

    public void performAction(ActionEvent e) {
        MethodAction.invoke(window, methodName);
    }
}
