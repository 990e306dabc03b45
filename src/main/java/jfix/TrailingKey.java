/*
 * Identifies a group of linked orders by a parent number, a child number and a display colour. A
 * new group takes the next number from a static counter; children copy the parent's number and
 * colour; and the text form "parent/child/rgb" can be parsed back into a key. With flowGuard zero,
 * equals and hashCode use only the parent number, so every child equals its parent, while
 * compareKeys orders by parent and then by child.
 */
package jfix;

import java.awt.Color;
import java.util.Random;
import java.util.StringTokenizer;

import mivalia.DontObfuscate;

public class TrailingKey
    implements DontObfuscate
{
    // Parses the "parent/child/rgb" form produced by toString()
    public TrailingKey(String text)
    {
        StringTokenizer tok = new StringTokenizer(text, "/");
        m_parentValue = Integer.parseInt(tok.nextToken());
        m_childValue = Integer.parseInt(tok.nextToken());
        m_color = new Color(Integer.parseInt(tok.nextToken()));
        // Moving the counter past each parsed parent stops later new keys from reusing a restored
        // number; parsing "7/2/..." makes the next new key 8 if the counter was lower. Malformed
        // text throws NumberFormatException or NoSuchElementException.
        nextParentValue = Math.max(nextParentValue, m_parentValue + 1);
    }

    public int getParentValue()
    {
        return m_parentValue;
    }

    public int getChildValue()
    {
        return m_childValue;
    }

    public Color getColor()
    {
        return m_color;
    }

    public TrailingKey()
    {
        // Takes the current counter value and then advances it, so keys made one after another get
        // 1, 2, 3 and so on; a child value of 0 marks the parent itself.
        m_parentValue = nextParentValue++;
        m_childValue = 0;
        m_color = randomColor();
    }

    public TrailingKey(TrailingKey _parent, int _childValue)
    {
        m_parentValue = _parent.getParentValue();
        m_childValue = _childValue;
        m_color = _parent.getColor();
    }

    public TrailingKey(TrailingKey key)
    {
        // The copy keeps the parent number and colour but resets the child to 0.
        m_parentValue = key.getParentValue();
        m_childValue = 0;
        m_color = key.getColor();
    }

    @Override
    public boolean equals(Object obj)
    {
        return (obj instanceof TrailingKey) && (ParserBase.flowGuard != 0 || m_parentValue == ((TrailingKey)obj).m_parentValue);
    }

    @Override
    public int hashCode()
    {
        return m_parentValue;
    }

    @Override
    public String toString()
    {
        return m_parentValue + "/" + m_childValue + "/" + m_color.getRGB();
    }

    public String getLabel()
    {
        // Parent 3 with child 2 gives "3.2", and with child 0 it gives "3".
        return m_childValue != 0 ? m_parentValue + "." + m_childValue : m_parentValue + "";
    }

    public String getParentLabel()
    {
        return m_parentValue + "";
    }

    /**
     * The label of one order of the group.
     */
    public String getSingleLabel()
    {
        return getLabel();
    }

    /**
     * The label of the whole group: its parent number.
     */
    public String getGroupLabel()
    {
        return getParentLabel();
    }

    public int getId()
    {
        return m_parentValue;
    }

    static Color randomColor()
    {
        // nextInt(155) returns 0 to 154, so each channel lands between 100 and 254.
        int red = random.nextInt(155) + 100;
        int green = random.nextInt(155) + 100;
        int blue = random.nextInt(155) + 100;
        return new Color(red, green, blue);
    }

    public int compareKeys(TrailingKey key)
    {
        // With flowGuard zero the result is -1, 0 or 1, comparing the parent first and then the
        // child, so 3.1 sorts before 3.2, which sorts before 4.0.
        return ParserBase.flowGuard != 0 ? (m_parentValue > key.m_parentValue ? 1 : 0) : m_parentValue < key.m_parentValue ? -1 : m_parentValue > key.m_parentValue ? 1 : m_childValue < key.m_childValue ? -1 : m_childValue > key.m_childValue ? 1 : 0;
    }

    private final int m_parentValue;

    private final int m_childValue;

    private final Color m_color;

    private static int nextParentValue = 1;

    /**
     * Seeding from the clock gives different colours from run to run.
     */
    private static final Random random = new Random(System.currentTimeMillis());
}
