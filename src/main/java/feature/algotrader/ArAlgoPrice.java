package feature.algotrader;

import java.util.ArrayList;

/**
 * The price lines of an algo, in the order the user entered them.
 */
public class ArAlgoPrice extends ArrayList<AlgoPrice> {
}
