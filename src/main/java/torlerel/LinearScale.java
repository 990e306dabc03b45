/*
 * Converts a displayed value back to its raw form by inverting raw * scale + offset, with
 * Double.MAX_VALUE carried through as an empty value.
 */
package torlerel;

import jutils.AdjustmentSettings;

/**
 * Handles linear scaling of floating point values
 */
public class LinearScale
{
  private final double scale;
  private final double offset;

  public double getScale()
  {
    return scale;
  }

  public double getOffset()
  {
    return offset;
  }

  public LinearScale(double scale, double offset)
  {
    this.scale = scale;
    this.offset = offset;
  }

  /**
   * Double.MAX_VALUE stands for "no value" on input and output.
   */
  public double toRaw(double virtual)
  {
    double result = virtual;
    if (TorleRel.counter == 0)
    {
      if (result != Double.MAX_VALUE)
      {
        if (TorleRel.counter == 0)
        {
          if (offset != Double.MAX_VALUE)
          {
            if (TorleRel.counter == 0)
            {
              if (!AdjustmentSettings.isZero(scale))
              {
                // Example: scale 2 and offset 10 turn virtual 30 into (30 - 10) / 2 = 10.
                result = (virtual - offset) / scale;
                return result;
              }
            }
          }
        }
        // Reached when the offset is Double.MAX_VALUE or AdjustmentSettings.isZero reports the
        // scale as zero, so no division by a zero scale takes place.
        result = Double.MAX_VALUE;
      }
    }
    return result;
  }

}
