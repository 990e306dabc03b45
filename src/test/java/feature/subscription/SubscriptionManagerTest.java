/*
 * Checks that subscribe gives the NOT_SUBSCRIBED constant when called with no session, a bare
 * contract and a window that does nothing.
 */
package feature.subscription;

import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import jclient.Instrument2;

import lannovio.BookWindow;

import org.junit.Test;

public class SubscriptionManagerTest {

    @Test
    public void aSessionThatCannotSubscribeDepthGivesTheNotSubscribedId() {
        // Every call on the proxy window returns null, so the window supplies nothing.
        BookWindow window = (BookWindow) Proxy.newProxyInstance(BookWindow.class.getClassLoader(),
                new Class[] { BookWindow.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setConid(8314);

        // With null as first and last argument, the result must be the NOT_SUBSCRIBED instance
        // itself.
        assertSame(SubscriptionManager.NOT_SUBSCRIBED, SubscriptionManager.subscribe(null, contract, window, null));
    }
}
