package trader.common;

public class FrameConfig {
}
