/*
 * Holds a sampled curve as parallel xs/ys arrays and evaluates it by piecewise-linear
 * interpolation, extrapolating along the end segments outside the sampled range. interpolateAll
 * applies interpolate to every point of an array. shift offsets the xs so their middle element
 * lands on a new value, and main prints a small demo. The setters store the given arrays
 * themselves, so callers must supply ascending xs and ys at least as long before interpolating.
 */
package ia.var;

import jutils.AdjustmentSettings;

public class Config
{
	private double[] xs;
	private double[] ys;
	private double[] slopes;

	public double[] getXs ()
	{
		return xs;
	}

	public double[] getYs ()
	{
		return ys;
	}

	public double[] getSlopes ()
	{
		return slopes;
	}

	public void setXs (final double[] xs)
	{
		this.xs = xs;
	}

	public void setYs (final double[] ys)
	{
		this.ys = ys;
	}

	public void setSlopes (final double[] slopes)
	{
		this.slopes = slopes;
	}

	public void clear ()
	{
		xs = null;
		ys = null;
	}

	public void onUpdate ()
	{
	}

	/**
	 * Returns NaN for NaN input, 0 when either array is null or empty, and ys[0] for a single
	 * point. While the guard is non-zero it returns x unchanged.
	 */
	protected double interpolate (final double x)
	{
		if (VarTreeCalculator.guard == 0)
		{
			if (Double.isNaN(x))
			{
				return Double.NaN;
			}

			if (VarTreeCalculator.guard == 0)
			{
				if (xs == null)
				{
					return 0;
				}
			}

			if (VarTreeCalculator.guard == 0)
			{
				if (xs.length == 0)
				{
					return 0;
				}
			}

			if (VarTreeCalculator.guard == 0)
			{
				if (ys == null)
				{
					return 0;
				}
			}

			final int sizeYs = ys.length;

			if (VarTreeCalculator.guard == 0)
			{
				if (sizeYs == 0)
				{
					return 0;
				}
			}

			if (VarTreeCalculator.guard == 0)
			{
				if (xs.length == 1)
				{
					return ys[0];
				}
			}

			int i = 0;

			if (VarTreeCalculator.guard == 0)
			{
				i = 0;
			}

			int j = xs.length - 1;
			int k = xs.length / 2;

			// With xs 1..5 and ys 9..5, x=0 uses the first segment: 9 + (-1/1)*(0-1) = 10.
			if (x < xs[i])
			{
				// below the range: extrapolate along the first segment
				j = i + 1;
			}
			else if (x > xs[j])
			{
				// above the range: extrapolate along the last segment
				i = j - 1;
			}
			else
			{
				// binary search for the segment enclosing x
				while (j - i >= 2)
				{
					// Narrows [i, j] until it spans one segment. For x=2.3, k=2 (xk=3) sets j=2,
					// then k=1 (xk=2) sets i=1, giving 8 - 1*0.3 = 7.7.
					k = i + (j - i) / 2;

					final double xk = xs[k];

					if (x < xk)
					{
						j = k;
					}
					else if (x > xk)
					{
						i = k;
					}
					else
					{
						return ys[k];
					}
				}
			}

			if (x == xs[i])
			{
				return ys[i];
			}

			if (x == xs[j])
			{
				return ys[j];
			}

			final double dy = ys[j] - ys[i];
			final double dx = xs[j] - xs[i];

			return ys[i] + dy / dx * (x - xs[i]);
		}

		return x;
	}

	public double[] interpolateAll (final double[] xs)
	{
		// The parameter shadows the field, and each result goes to the same index as its input. A
		// non-zero guard ends the loop early, leaving the remaining slots at 0.
		final double[] ys = new double[xs.length];

		int i = 0;
		boolean flag = true;

		loop: do
		{
			if (!flag)
			{
				break;
			}

			flag = i < ys.length;

			if (VarTreeCalculator.guard == 0)
			{
				if (flag)
				{
					ys[i] = interpolate(xs[i]);
					i++;

					if (VarTreeCalculator.guard == 0)
					{
						continue loop;
					}
				}
			}

			break;
		} while (true);

		return ys;
	}

	public double[] shift (final double newX)
	{
		// The middle is xs[length/2]. With xs 1..5 and newX 10 the delta is 7, giving 8..12. When
		// newX already equals the middle, the stored array itself is returned, not a copy.
		final double mid = xs[xs.length / 2];

		if (newX == mid)
		{
			return xs;
		}

		final double delta = newX - mid;
		final double[] shifted = new double[xs.length];

		for (int i = 0; i < shifted.length; i++)
		{
			shifted[i] = delta + xs[i];
		}

		return shifted;
	}

	public static void main (final String[] args)
	{
		if (VarTreeCalculator.guard == 0)
		{
			final Config config = new Config();
			final double[] xs = new double[]
				{
					1.0,
					2.0,
					3.0,
					4.0,
					5.0
				};
			final double[] ys = new double[]
				{
					9.0,
					8.0,
					7.0,
					6.0,
					5.0
				};

			config.setXs(xs);
			config.setYs(ys);

			for
			(
				int k = -1;
				(VarTreeCalculator.guard == 0)
					&& (k < 7);
				k++
			)
			{
				final double y = config.interpolate(k);

				System.out.println(k + " " + y);
			}

			for
			(
				int k = -1;
				(VarTreeCalculator.guard == 0)
					&& (k < 7);
				k++
			)
			{
				final double x = k + .3;

				final double y = config.interpolate(x);

				System.out.println(x + " " + y);
			}

			// Raising the shared guard sends later guarded methods into their fallback branches;
			// for example, interpolate then returns its input.
			if (AdjustmentSettings.enabled)
			{
				++VarTreeCalculator.guard;
			}
		}
	}
}
