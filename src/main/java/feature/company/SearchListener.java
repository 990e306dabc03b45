package feature.company;

import jutils.AddActionListener;

/**
 * Told how a company search ended: its response, or the failure.
 */
public interface SearchListener {

	void onSuccess(AddActionListener response);

	void onError(Object response, String message);
}
