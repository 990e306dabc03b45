/*
 * Order filter that accepts only orders not yet done.
 */
package jclient;

class InvertedPredicate implements OrderFilter {
   @Override
    public boolean matches(Order order) {
        return ! order.isDone();
    }
}
