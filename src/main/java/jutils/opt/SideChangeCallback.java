package jutils.opt;

/** The field access of FieldManager under the name the XML writer uses. */
public class SideChangeCallback {

    public static FieldManager getInstance() {
        return FieldManager.getInstance();
    }
}
