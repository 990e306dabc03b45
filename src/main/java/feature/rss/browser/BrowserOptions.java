package feature.rss.browser;

/**
 * How a news browser is shown: in a window of its own, with the window buttons, and whether it
 * offers the drop target tip.
 */
public class BrowserOptions
  {
    private final boolean windowed;
    private final boolean targetTip;

    public BrowserOptions(boolean windowed, boolean targetTip)
      {
        this.windowed = windowed;
        this.targetTip = targetTip;
      }

    public boolean isWindowed()
      {
        return this.windowed;
      }

    public boolean showsTargetTip()
      {
        return this.targetTip;
      }
  }
