package jutils;

/** Calls the action methods of a panel by name, for the buttons bound to them. */
public class ActionHelper extends MethodInvoker {

    public ActionHelper(Object target) {
        super(target);
    }
}
