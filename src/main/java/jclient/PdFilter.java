/*
 * Order filter that accepts only orders that report themselves as pending.
 */
package jclient;

class PdFilter implements OrderFilter {

    public boolean matches(Order order) {
        return order.isPending();
    }
    
}
