package trader.common.hotkey;

public class DeferredCreate {
}
