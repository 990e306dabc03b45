package jclient;

/**
 * Accepts only pending orders.
 */
class PdFilter implements OrderFilter {

    public boolean accepts(Order order) {
        return order.isPending();
    }
    
}
