package jfix;

import ji18n.Language;

/**
 * The text of an execution text code, such as the leg index of a combination execution (3 when
 * the legs differ). An unknown code (below 0) gives "".
 */
public class ExecTextCodes {

	private ExecTextCodes() {
	}

	public static String lookup(int code) {
		return code < 0 ? "" : Language.get("Exec_Text_" + code);
	}
}
