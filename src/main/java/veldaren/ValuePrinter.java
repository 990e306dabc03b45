/*
 * Prints the component's current value to standard output when print is called.
 */
package veldaren;

class ValuePrinter extends PressableComponent {
    @Override
    public void print() {
        System.
                out.println("value = " + getValue());
    }
}
