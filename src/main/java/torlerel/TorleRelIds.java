package torlerel;

/**
 * Holds generic tick ids as shared Integer constants.
 */

public interface TorleRelIds
{
  /**
   * Boxed once so that callers share these Integer instances. Compare them with equals, not ==.
   */
  public static final Integer


    TICK_ID_201 = new Integer(201),
    TICK_ID_202 = new Integer(202),
    TICK_ID_203 = new Integer(203),
    TICK_ID_204 = new Integer(204),
    TICK_ID_205 = new Integer(205),
    TICK_ID_206 = new Integer(206),
    TICK_ID_207 = new Integer(207);
}
