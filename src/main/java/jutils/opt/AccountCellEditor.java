package jutils.opt;

import java.lang.reflect.Field;

import jutils.AdjustmentSettings;

/** A field of a settings class, read and written by reflection. */
public class AccountCellEditor {

    private final Field field;

    public AccountCellEditor(Field field) {
        this.field = field;
    }

    public String getName() {
        return field.getName();
    }

    public Class getType() {
        return field.getType();
    }

    public int getModifiers() {
        return field.getModifiers();
    }

    /**
     * Lets get and set reach a private field; a field of a package the runtime keeps closed (of a
     * superclass such as java.util.Observable) stays out of reach.
     */
    public void setAccessible() {
        field.trySetAccessible();
    }

    public void makeAccessible() {
        setAccessible();
    }

    public Object get(Object target) throws IllegalAccessException {
        return field.get(target);
    }

    /** The field's value; null for a field out of reach, or (logged) when it can't be read. */
    public Object getValue(Object target) {
        if (!field.canAccess(target)) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            AdjustmentSettings.logWarning("can't read field " + getName() + ": " + e);
            return null;
        }
    }

    public void set(Object target, Object value) throws IllegalAccessException {
        field.set(target, value);
    }

    public String toString() {
        return field.toString();
    }
}
