package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the symbol search. It holds no values of its own yet; Settings creates it so that a saved file keeps its place.
 */
public class SearchSettings implements DontObfuscate {
}
