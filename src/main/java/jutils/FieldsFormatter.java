package jutils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Describes an object by its own fields, for logs and toString: "name=value" for each field its
 * class declares, static and transient ones left out, in declaration order, joined by ", ".
 */
public final class FieldsFormatter {

    private FieldsFormatter() {
    }

    public static String describe(Object o) {
        if (o == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer();
        Field[] fields = o.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            int modifiers = fields[i].getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(fields[i].getName()).append('=');
            try {
                fields[i].setAccessible(true);
                sb.append(fields[i].get(o));
            } catch (Exception e) {
                sb.append('?');
            }
        }
        return sb.toString();
    }
}
