package trader.common;

import java.awt.Window;

/**
 * Has a window of its own, which helpers follow (staying on top, registering it when opened).
 */
public interface WindowOwner
{
    Window getWindow();
}
