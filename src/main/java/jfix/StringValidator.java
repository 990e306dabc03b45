/*
 * Accepts input exactly when AccountList.isValidAccount accepts it.
 */
package jfix;

import jutils.InputValidator;

class StringValidator implements InputValidator {

	public boolean isValid(String newInput) {
		return AccountList.isValidAccount(newInput);
	}

}
