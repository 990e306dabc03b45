package jfa;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The named FA entries of one section, in list order, found by name or by index. The list given to
 * setAll is kept as it is, so that its own type is saved again.
 */
public class RandomAccessMap {
	private Vector m_list;

	public RandomAccessMap() {
		m_list = new Vector();
	}

	public Vector getList() {
		return m_list;
	}

	/**
	 * Replaces every entry by those of the list; null empties the map.
	 */
	public void setAll(Vector list) {
		m_list = list == null ? new Vector() : list;
	}

	public int size() {
		return m_list.size();
	}

	public Object valueAt(int i) {
		return m_list.get(i);
	}

	public String keyAt(int i) {
		return ((Name) m_list.get(i)).getName();
	}

	/**
	 * The entry of that name, compared ignoring case; null when there is none.
	 */
	public Object get(String name) {
		if (name == null)
			return null;
		for (int i = 0; i < m_list.size(); i++) {
			Name n = (Name) m_list.get(i);
			if (name.equalsIgnoreCase(n.getName()))
				return n;
		}
		return null;
	}

	/**
	 * The same lookup as get(name).
	 */
	public Object find(String name) {
		return get(name);
	}

	public boolean contains(String name) {
		return get(name) != null;
	}

	public boolean containsKey(String name) {
		return contains(name);
	}

	public boolean lacks(String name) {
		return get(name) == null;
	}

	/**
	 * Adds the entry, or replaces the entry of the same name in its place.
	 */
	public void add(Name entry) {
		Object old = get(entry.getName());
		if (old == null)
			m_list.add(entry);
		else
			m_list.set(m_list.indexOf(old), entry);
	}

	public Object remove(String name) {
		Object old = get(name);
		if (old != null)
			m_list.remove(old);
		return old;
	}

	public List values() {
		return new ArrayList(m_list);
	}

	public Vector getValues() {
		return new Vector(m_list);
	}

	public Iterator iterator() {
		return m_list.iterator();
	}

	/**
	 * A map on a copy of the list, of the same list type; the entries themselves are shared.
	 */
	public RandomAccessMap copy() {
		RandomAccessMap map = new RandomAccessMap();
		Vector list;
		try {
			list = (Vector) m_list.getClass().getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			list = new Vector();
		}
		list.addAll(m_list);
		map.m_list = list;
		return map;
	}

	public boolean equals(Object o) {
		return o instanceof RandomAccessMap && m_list.equals(((RandomAccessMap) o).m_list);
	}

	public int hashCode() {
		return m_list.hashCode();
	}

	public String toString() {
		return m_list.toString();
	}
}
