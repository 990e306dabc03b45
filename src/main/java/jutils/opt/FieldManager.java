package jutils.opt;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The declared fields of classes, wrapped for reading and writing, cached per class. */
public class FieldManager {

    private static final FieldManager INSTANCE = new FieldManager();

    private final Map cache = new HashMap();

    public static FieldManager getInstance() {
        return INSTANCE;
    }

    /** The fields the class itself declares (not inherited ones), in declaration order. */
    public synchronized AccountCellEditor[] getFields(Class c) {
        AccountCellEditor[] fields = (AccountCellEditor[]) cache.get(c);
        if (fields == null) {
            Field[] declared = c.getDeclaredFields();
            fields = new AccountCellEditor[declared.length];
            for (int i = 0; i < declared.length; i++) {
                fields[i] = new AccountCellEditor(declared[i]);
            }
            cache.put(c, fields);
        }
        return (AccountCellEditor[]) fields.clone();
    }
}
