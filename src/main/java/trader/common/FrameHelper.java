package trader.common;

public class FrameHelper {
}
