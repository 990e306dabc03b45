package jutils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls methods without arguments on a target object by name (for buttons bound by name). */
public class MethodInvoker {

    private final Object target;

    public MethodInvoker(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    /** Calls the method, public or not, of the target's class or a superclass; failures are logged. */
    public void invoke(String methodName) {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(methodName);
                m.setAccessible(true);
                m.invoke(target);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                AdjustmentSettings.logError(methodName + " failed", e.getCause());
                return;
            } catch (IllegalAccessException | RuntimeException e) {
                AdjustmentSettings.logError("can't call " + methodName, e);
                return;
            }
        }
        AdjustmentSettings.logError("no method " + methodName + " in " + target.getClass().getName());
    }
}
