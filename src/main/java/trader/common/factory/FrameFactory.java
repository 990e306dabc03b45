package trader.common.factory;

public class FrameFactory {
}
