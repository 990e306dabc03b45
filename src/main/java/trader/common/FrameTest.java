package trader.common;

/**
 * A frame filter under the name that the page and class tests of frame queries use.
 */
public interface FrameTest extends FrameFilter
{
}
