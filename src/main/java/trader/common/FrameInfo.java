package trader.common;

/**
 * The frame configuration a window factory hands to the callbacks that restore its windows.
 */
public interface FrameInfo extends FrameConfig
{
}
