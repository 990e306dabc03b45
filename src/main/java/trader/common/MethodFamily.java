package trader.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls one job of a callback interface whose implementations name that job differently (the
 * interfaces RowFilter and data.PositionCallback list every name as a default method). The call goes
 * to the one name that the target's class implements; a class that implements none ignores it.
 */
public final class MethodFamily
{
    private MethodFamily()
    {
    }

    /** The name among names that the target's class (not an interface) declares, or null. */
    public static String implementedName(Object target, String[] names, Class<?> argType)
    {
        for (int i = 0; i < names.length; i++) {
            Method m = find(target, names[i], argType);
            if (m != null && !m.getDeclaringClass().isInterface()) {
                return names[i];
            }
        }
        return null;
    }

    private static Method find(Object target, String name, Class<?> argType)
    {
        try {
            return argType == null ? target.getClass().getMethod(name) : target.getClass().getMethod(name, argType);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Calls the implemented name with arg (argType null: no argument). Nothing happens when the
     * implemented name is the called one, which the target then handles itself, or when there is none.
     */
    public static void invoke(Object target, String calledName, String[] names, Class<?> argType, Object arg)
    {
        call(target, calledName, names, argType, arg);
    }

    /** As invoke, giving the result of the call, or null where no call was made. */
    public static Object call(Object target, String calledName, String[] names, Class<?> argType, Object arg)
    {
        String name = implementedName(target, names, argType);
        if (name == null || name.equals(calledName)) {
            return null;
        }
        Method m = find(target, name, argType);
        try {
            m.setAccessible(true);
            return argType == null ? m.invoke(target) : m.invoke(target, arg);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
