package feature.xmlalgo;

import java.util.List;

/**
 * Receives the algo choices ({@link AlgoPair}) that apply to a contract; an empty list when none
 * do.
 */
public interface AlgoListener {

   public void onResult(List algos);
}
