package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted configuration of the basket traders of a workspace, handed to each basket and index
 * trader when it is created. It holds no values of its own yet.
 */
public class BasketConfig implements DontObfuscate {
}
