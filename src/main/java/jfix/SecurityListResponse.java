package jfix;

import java.util.ArrayList;
import java.util.List;

import jutils.Message;

/**
 * A security list answer: the securities in the order they came, each started by its id (field
 * 48) and named by the symbol (55) after it.
 */
public class SecurityListResponse implements Message {

	private final SecurityInfo[] securities;

	public SecurityListResponse(String message) {
		List list = new ArrayList();
		String id = null;
		FixMessageReader reader = new FixMessageReader(message);
		while (reader.hasNext()) {
			FixField field = reader.next();
			if (field.getTag() == 48) {
				if (id != null) {
					list.add(new SecurityInfo(id, null));
				}
				id = field.getValue();
			} else if (field.getTag() == 55 && id != null) {
				list.add(new SecurityInfo(id, field.getValue()));
				id = null;
			}
		}
		if (id != null) {
			list.add(new SecurityInfo(id, null));
		}
		securities = (SecurityInfo[]) list.toArray(new SecurityInfo[list.size()]);
	}

	public SecurityInfo[] getSecurities() {
		return securities;
	}
}
