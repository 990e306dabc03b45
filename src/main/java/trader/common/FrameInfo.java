package trader.common;

public class FrameInfo {
}
