package norrivio.algo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mivalia.ISimpleMapElement;

/**
 * One parameter of an algorithm, such as its start time or its participation rate, with the
 * value the user gave it. Attributes are kept in an AlgoAttributeMap under their key.
 */
public class AlgoAttribute implements ISimpleMapElement, Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	private final String key;
	private Object value;
	private Object defaultValue;
	private boolean enabled = true;
	private boolean stored = true;
	private boolean unfiltered;
	private boolean valueList;
	private boolean dependents;
	/** The algorithm's criteria for the value: whether one is needed, and the range of a number (null: none) */
	private boolean required;
	private Double min;
	private Double max;
	/** The values offered, by the name of the filter that selects them; null keys the whole list. */
	private Map values = new HashMap();

	public AlgoAttribute(String key, Object defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * False for a parameter the user does not set, which takes its default or the first value of
	 * its list.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * True when the value is kept with the order, so it is loaded back when the order is edited.
	 */
	public boolean isStored() {
		return stored;
	}

	public void setStored(boolean stored) {
		this.stored = stored;
	}

	/**
	 * True when the parameter takes its values from a list.
	 */
	public boolean hasValueList() {
		return valueList;
	}

	public void setValueList(boolean valueList) {
		this.valueList = valueList;
	}

	/**
	 * True when the whole list applies, rather than the part the algorithm filter selects.
	 */
	public boolean isUnfiltered() {
		return unfiltered;
	}

	public void setUnfiltered(boolean unfiltered) {
		this.unfiltered = unfiltered;
	}

	/**
	 * True when other parameters depend on this one, so they are evaluated again when it changes.
	 */
	public boolean hasDependents() {
		return dependents;
	}

	public void setDependents(boolean dependents) {
		this.dependents = dependents;
	}

	/**
	 * True when the algorithm needs a value for the parameter.
	 */
	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * The range a numeric parameter takes, each end null where the algorithm sets none.
	 */
	public void setRange(Double min, Double max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * True when the value is within the criteria the algorithm sets for the parameter: a value
	 * where one is needed, a number within the range where there is one.
	 */
	public boolean meetsCriteria(Object value) {
		if (value == null || String.valueOf(value).trim().length() == 0) {
			return !required;
		}
		if (min == null && max == null) {
			return true;
		}
		try {
			double number = Double.parseDouble(String.valueOf(value).trim());
			return (min == null || number >= min.doubleValue()) && (max == null || number <= max.doubleValue());
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Sets the values the parameter offers under the filter; a null filter sets the whole list.
	 */
	public void setValues(String filter, List list) {
		values.put(filter, list);
	}

	/**
	 * The values offered under the filter, or the whole list where the filter selects none of its
	 * own; an empty list where the parameter offers none.
	 */
	public List getValues(String filter) {
		List list = (List) values.get(filter);
		if (list == null) {
			list = (List) values.get(null);
		}
		return list == null ? new ArrayList() : list;
	}

	/**
	 * The attribute that offers the values of this one in the owner's algorithm: the algorithm's
	 * attribute of the same key, or this attribute where the algorithm has none.
	 */
	public AlgoAttribute getValueSource(AlgoElementOwner owner) {
		Algorithm algorithm = owner.getAlgorithm();
		AlgoAttribute source = algorithm == null ? null : (AlgoAttribute) algorithm.getAttributes().get(key);
		return source == null ? this : source;
	}

	/**
	 * A copy with the same key, value, flags and offered values.
	 */
	@Override
	public Object clone() {
		try {
			AlgoAttribute copy = (AlgoAttribute) super.clone();
			copy.values = new HashMap(values);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
