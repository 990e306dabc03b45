package belvalio.chart;

import java.util.HashMap;

import mivalia.DontObfuscate;

/**
 * The persisted variable values of an indicator, by variable name.
 */
public class TwsIndicatorVariableMap extends HashMap implements DontObfuscate {

    private static final long serialVersionUID = 1L;
}
