package feature.fx.cell;

/**
 * Which way the value under a cell's price points: UP and DOWN draw an arrow, NONE none.
 */
public enum ValueKind
{
    UP,
    DOWN,
    NONE
}
