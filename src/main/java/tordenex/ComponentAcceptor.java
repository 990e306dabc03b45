/*
 * Callback interface that receives one AWT component at a time.
 */
package tordenex;

import java.awt.Component;

public interface ComponentAcceptor
{

    public abstract void accept(Component component);
}
