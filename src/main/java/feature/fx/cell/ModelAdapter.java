package feature.fx.cell;

/**
 * Lays an order cell out again, and so draws it anew, when its model changes.
 */
class ModelAdapter implements SecurityFilter
{
    final OrderCell owner;

    ModelAdapter( final OrderCell owner )
    {
        this.owner = owner;
    }

    public void modelChanged()
    {
        owner.refreshLayout( true );
        owner.repaint();
    }
}
