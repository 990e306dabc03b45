package jalvatra.api;

/**
 * An account as the risk engine knows it: by its account code.
 */
public interface AccountITF
{
    String account();
}
