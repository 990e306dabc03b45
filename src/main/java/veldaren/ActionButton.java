package veldaren;

import javax.swing.JButton;

import jutils.MethodInvoker;

/**
 * A button that calls a method by name through a method invoker when clicked.
 */
public class ActionButton extends JButton {
    private final MethodInvoker invoker;
    private final String methodName;

    public ActionButton(final MethodInvoker invoker, final String text, final String methodName) {
        super(text);
        this.invoker = invoker;
        this.methodName = methodName;
        setActionCommand(methodName);
        addActionListener(e -> invoker.invoke(methodName));
    }

    public String getMethodName() {
        return methodName;
    }
}
