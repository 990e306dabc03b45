package jalvatra;

import riskenv.IaAdapterIf;

/**
 * The portfolio analysis of the risk feeds, as the other risk tools reach it through the
 * riskenv Directory, where the analysis controller registers it when it starts.
 */
public class JalvaTraAdapter implements IaAdapterIf
{
}
