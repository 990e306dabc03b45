package feature.algotrader.conditions;

import feature.algotrader.AlgoContent;

/**
 * The algo holds off for a number of minutes after news about its contract. Integer.MAX_VALUE
 * minutes is unset: the condition then always holds.
 */
public class NewsCondition implements ICondition
{
  private transient AlgoContent algoContent;
  private transient boolean valid;
  private int m_minutes;

  public NewsCondition() {
    this.m_minutes = Integer.MAX_VALUE;
  }

  public NewsCondition(AlgoContent value) {
    this.algoContent = value;
    this.m_minutes = Integer.MAX_VALUE;
  }

  public void setContent(AlgoContent value) {
    this.algoContent = value;
  }

  public int getMinutes() {
    return this.m_minutes;
  }

  public void setMinutes(int minutes) {
    this.m_minutes = minutes;
  }

  /**
   * True when the minutes have passed since the last news (Long.MAX_VALUE: none known), or no
   * minutes are set. Updates valid as a side effect.
   */
  public boolean isQuietSince(long lastNewsTime, long now)
  {
    if (this.m_minutes == Integer.MAX_VALUE || lastNewsTime == Long.MAX_VALUE) {
      this.valid = true;
    } else {
      this.valid = now - lastNewsTime >= this.m_minutes * 60000L;
    }
    return this.valid;
  }

  @Override
  public boolean isValid() {
    return this.valid;
  }
}
