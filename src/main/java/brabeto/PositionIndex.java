package brabeto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import var.Position;

/**
 * The positions of the risk analysis by their id; the covariance cache asks it for the reference
 * contract a position's risk is measured against.
 */
public class PositionIndex {

	private final Map positions = Collections.synchronizedMap(new HashMap());

	public void add(Position position) {
		positions.put(new Integer(position.getId()), position);
	}

	/** The position of the id, null when none is known */
	public Position find(int id) {
		return (Position) positions.get(new Integer(id));
	}

	public void clear() {
		positions.clear();
	}
}
