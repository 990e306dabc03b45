/*
 * Checks that the registry's notification scopes pick observers: a plain updatable is in the
 * non-API scope, one wrapped in ExtendObserver is in the API scope, and ALL reaches both.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import jextend.ExtendObserver;

import org.junit.Test;

public class ObserverRegistryTest {

    /**
     * Counts update2 calls so each notify's reach can be read off.
     */
    private static class Counter implements Updatable {
        int updates;

        public void update2(ObserverRegistry registry) {
            updates++;
        }
    }

    @Test
    public void scopesReachOnlyTheirObservers() {
        ObserverRegistry registry = new ObserverRegistry();
        Counter plain = new Counter();
        Counter api = new Counter();
        // Both observers are added with the same value 6, so only the wrapping tells them apart.
        registry.addObserver(plain, 6);
        registry.addObserver(new ExtendObserver(api), 6);
        registry.notifyObservers(RecObservable.Scope.NON_API);
        assertEquals(1, plain.updates);
        assertEquals(0, api.updates);
        registry.notifyObservers(RecObservable.Scope.API);
        assertEquals(1, plain.updates);
        assertEquals(1, api.updates);
        // ALL reaches both, taking each count to 2.
        registry.notifyObservers(RecObservable.Scope.ALL);
        assertEquals(2, plain.updates);
        assertEquals(2, api.updates);
    }
}
