package talrenex;

import jutils.UpdateListener;

/**
 * The figures that an execution column shows for a contract: its value with the range of that
 * value (lowest, highest, average), the level and scale that amounts are measured against, and
 * the amount a size stands for. Double.MAX_VALUE marks a figure that is not known.
 */
public interface ExecColumnType {
    double getValue();

    double getAmountFor(double size);

    /**
     * The amount of the size, negative for a sell.
     */
    double getAmountSigned(double size, boolean isSell);

    double getMin();

    double getMax();

    double getAverage();

    double getLevel();

    boolean isActive();

    double getScale();

    /**
     * The listener told when the figures change.
     */
    void setListener(UpdateListener listener);
}
