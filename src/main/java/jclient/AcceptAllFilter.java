package jclient;

/**
 * Order filter that accepts every order passed in.
 */
class AcceptAllFilter
    implements OrderFilter
{

    AcceptAllFilter()
    {
    }

    public boolean accept(Order order)
    {
        return true;
    }
}
