package feature.fx.cell;

/**
 * How a cell draws the side it trades; the cells know the default style only.
 */
public enum SideStyle
{
    DEFAULT
}
