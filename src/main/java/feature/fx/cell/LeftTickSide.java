package feature.fx.cell;

/**
 * The bid side of an fx cell, drawn on the left.
 */
class LeftTickSide extends QuoteSide
{
    LeftTickSide()
    {
        super( true );
    }
}
