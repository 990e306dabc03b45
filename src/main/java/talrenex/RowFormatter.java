package talrenex;

/**
 * Gives one text of an execution row, such as its clearing name.
 */
public interface RowFormatter
{
    String format(Position2 row);
}
