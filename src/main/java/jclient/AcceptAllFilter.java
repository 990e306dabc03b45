/*
 * An order filter that lets every order through, whatever its fields.
 */
package jclient;

class AcceptAllFilter
    implements OrderFilter
{

    AcceptAllFilter()
    {
    }

    public boolean matches(Order order)
    {
        return true;
    }
}
