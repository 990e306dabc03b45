package feature.fx.cell;

/**
 * The ask side of an fx cell, drawn on the right and mirrored.
 */
class RightTickSide extends QuoteSide
{
    RightTickSide()
    {
        super( false );
    }
}
