package jclient;

/**
 * Single-method callback that receives a talrenex.WeightedAccountList result.
 */
public interface ExecCallback {
	void onResult(talrenex.WeightedAccountList res);
}
