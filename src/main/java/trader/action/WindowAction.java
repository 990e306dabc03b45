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

    public WindowAction(Object window, String titleKey, String methodName) {
        this(window, titleKey, null, methodName);
    }

    public WindowAction(Object window, String titleKey, IconCatalog icon, String methodName) {
        super(Language.get(titleKey), icon);
        this.window = window;
        this.methodName = methodName;
    }

    public void performAction(ActionEvent e) {
        MethodAction.invoke(window, methodName);
    }
}
