package trader.action;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * Action that calls a public method without arguments, given by its name, on a target object.
 * The title is a key to translate.
 */
public class MethodAction extends ToolbarAction {
    private final Object target;
    private final String methodName;

    public MethodAction(Object target, String titleKey, String methodName) {
        super(Language.get(titleKey));
        this.target = target;
        this.methodName = methodName;
    }

    public Object getTarget() {
        return target;
    }

    public String getMethodName() {
        return methodName;
    }

    public void performAction(ActionEvent e) {
        invoke(target, methodName);
    }

    /** Calls the named method on the target; a failure is logged, not thrown. */
    static void invoke(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            method.invoke(target);
        } catch (InvocationTargetException e) {
            AdjustmentSettings.logError("Action " + methodName + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            AdjustmentSettings.logError("No action " + methodName + " on " + target.getClass().getName(), e);
        }
    }
}
