package talrenex;

/**
 * Contract data that carries the funding rate and the factor of its contract.
 */
public interface EcSnapshot
{
    double getEcRate();

    double getEcFactor();
}
