package solleza.freechartbridge;

import com.ib.support.indicator.AxisRange;

/**
 * Tells how the value axis of the data it describes is ranged.
 */
public interface AxisSource {

    AxisRange axisRange();
}
