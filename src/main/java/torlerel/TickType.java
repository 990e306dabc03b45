package torlerel;

/**
 * The generic ticks that listeners of an instrument's tick registry sign up for by kind.
 */
public final class TickType
{
   /** news headlines for the instrument */
   public static final TorleRel NEWS = TorleRelRegistry.TOP_NEWS_TICK;

   private TickType()
   {
   }
}
