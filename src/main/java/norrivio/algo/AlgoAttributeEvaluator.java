package norrivio.algo;

import java.util.Iterator;

import ji18n.Language;

import trader.common.ValidationException;
import trader.common.tag.Tags;
import trader.order.entry.AlgoElement;

/**
 * Checks the values of an algorithm's parameters as the order entry holds them against the
 * algorithm's criteria: a value where the algorithm needs one, a number within its range, and for
 * a parameter that offers a list of values only a value of that list; a parameter that needs no
 * value may be left out of the order.
 */
public class AlgoAttributeEvaluator {
	private final AlgoElementOwner owner;
	/** The values of the order being entered; no parameter checks against them yet. */
	private final AlgoOrderValues values;

	public AlgoAttributeEvaluator(AlgoElementOwner owner, AlgoOrderValues values) {
		this.owner = owner;
		this.values = values;
	}

	/**
	 * True when the value of the element's parameter is one it may take.
	 *
	 * @param quiet false to log the value that is refused
	 */
	public boolean evaluate(AlgoElement element, boolean quiet) {
		AlgoAttribute attribute = element.getAttribute();
		Object value = attribute.getValue();
		boolean valid = attribute.meetsCriteria(value);
		if (valid && value != null && !"".equals(value) && attribute.hasValueList()) {
			String filter = attribute.isUnfiltered() ? null : Tags.ALGO_FILTER.getName();
			valid = attribute.getValueSource(owner).getValues(filter).contains(value);
		}
		if (!valid && !quiet) {
			jutils.AdjustmentSettings.log("algo attribute " + attribute.getKey() + " refuses " + value);
		}
		return valid;
	}

	/**
	 * Checks every enabled parameter of the owner.
	 *
	 * @throws ValidationException naming the first parameter whose value is refused
	 */
	public void validateAll() throws ValidationException {
		for (Iterator<AlgoElement> it = owner.getElementMap().elements(); it.hasNext();) {
			AlgoElement element = it.next();
			AlgoAttribute attribute = element.getAttribute();
			if (attribute.isEnabled() && !evaluate(element, false)) {
				throw new ValidationException(Language.get("Invalid_value") + ": " + attribute.getKey(), attribute.getKey());
			}
		}
	}
}
