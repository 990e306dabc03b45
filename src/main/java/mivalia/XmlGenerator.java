/*
 * Serializes an object graph to an XML string by reflection. getXml puts a header in a
 * StringBuffer and passes the root to writeObject, which picks a writer by the kind of value and
 * recurses one level deeper for each nested element. Primitive-like values and enums become single
 * text elements, and registered ValueWriters handle their own types. Arrays, lists, sets and maps
 * become container elements of their members, and any other object is written as a bean from its
 * fields, read through SideChangeCallback. Two static flags shared by all calls control the marker
 * warnings and whether subclass-valued fields are dropped.
 */
package mivalia;

import java.awt.Color;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;

import jutils.AdjustmentSettings;
import jutils.opt.AccountCellEditor;
import jutils.opt.SideChangeCallback;

import mivalia.parser.WriterRegistry;
import mivalia.parser.ValueWriter;

public class XmlGenerator extends Util {
  private static final String UTF8 = "UTF-8";
  private static final String HEADER1 = "<?xml version=\"1.0\" encoding=\"";
  private static final String HEADER2 = "\"?>\n";
  /**
   * Read once when the class loads, falling back to "UTF-8" when the file.encoding property is
   * unset.
   */
  private static final String ENCODING = System.getProperty("file.encoding", UTF8);
  /**
   * OLD_HEADER always declares UTF-8, while NEW_HEADER declares the platform encoding. The header
   * only declares an encoding, so whoever turns the returned String into bytes must use the same
   * one.
   */
  public static final String OLD_HEADER = HEADER1 + UTF8 + HEADER2;
  public static final String NEW_HEADER = HEADER1 + ENCODING + HEADER2;
  public static final String EMTPY_HEADER = "";
  
  /**
   * Written where a list element, map key or map value is null, so readers can still count
   * positions.
   */
  static final String NULL_ELEMENT = "<null/>\n";

  private static boolean s_issueObfuscationWarnings = true;
  /**
   * When false, writeObject drops bean fields whose value is a strict subclass of the field's
   * declared type.
   */
  private static boolean s_allowSelfReferentialTypes = true;

  public static void setIssueObfuscationWarnings(boolean issueObfuscationWarnings) {
    s_issueObfuscationWarnings = issueObfuscationWarnings;
  }

  public static void setAllowSelfReferentialTypes(boolean allowSelfReferentialTypes) {
    s_allowSelfReferentialTypes = allowSelfReferentialTypes;
  }

  public static String getXml(Object o) {
    return getXml(o, false);
  }

  public static String getXml(Object o, boolean shouldSpecifyTypes) {
    return getXml(o, OLD_HEADER, shouldSpecifyTypes);
  }

  public static String getXml(Object o, String header) {
    return getXml(o, header, false);
  }

  /**
   * A null root writes nothing, because writeObject returns on null, so the result is just the
   * header.
   */
  public static String getXml(Object o, String header, boolean shouldSpecifyTypes) {
    StringBuffer rtnVal = new StringBuffer();
    rtnVal.append(header);

    writeValueWithFlag(o, 0, rtnVal, null, shouldSpecifyTypes);
    return rtnVal.toString();
  }

  public static void writeValue(Object value, int level,
                                StringBuffer sb, String fieldName) {
	  writeValueWithFlag(value, level, sb, fieldName, false);
  }

  /**
   * The declared type is taken from the runtime class, so a list, set or map passed here gets a
   * type attribute only when shouldSpecifyType is true.
   */
  public static void writeValueWithFlag(Object value, int level,
      StringBuffer sb, String fieldName, boolean shouldSpecifyType) {
    Class c = (value == null) ? null : value.getClass();

    writeObject(value, level, sb, fieldName, c, null, shouldSpecifyType);
  }

  /**
   * c is the declared type (the field type for bean fields), and comparing it with
   * value.getClass() decides whether the concrete class must be recorded. The checks run in a
   * fixed order, so native values and enums never reach a registered writer, and a value that is
   * both a List and a Set is written as a list.
   */
  public static void writeObject(Object value, int level, StringBuffer sb,
                                String fieldName, Class c, String varName, boolean shouldSpecifyType) {
    if (value == null)
      return;

    // If we're supposed to write a primitive type, write the primitive!!
    if (isNativeType(c) 
      || isNativeType(value.getClass())) {
      writeTypedElement(value, c, level, sb, fieldName, varName);
      return;
    }
    // Enums are written by their (safe) string value
    if (c.isEnum() || value instanceof Enum) {
      writeSafeEnum(value, ((Enum) value).getDeclaringClass(), level, sb, fieldName, varName);
      return;
    }

    ValueWriter xpc;

    // before we write anything else, let's check for the presence of annotations to help us!!
    checkObfuscationAnnotations(value, fieldName, varName);

    // A registered writer that reports itself disabled falls through to the generic handling
    // below.
    if ((xpc = WriterRegistry.getWriter(value)) != null
      && xpc.isEnabled()) {
      xpc.write(value, level, sb, varName, shouldSpecifyType);
      return;
    }
     
    if (value.getClass().isArray()) {
      writeArray(value, level, sb, varName);
      return;
    }
    if (value instanceof List) {
      writeList((List) value, level, sb, c, varName, shouldSpecifyType);
      return;
    }
    if (value instanceof Set) {
      writeSet((Set) value, level, sb, c, varName, shouldSpecifyType);
      return;
    }
    if (value instanceof Map) {
      writeMap((Map) value, level, sb, c, varName, shouldSpecifyType);
      return;
    }
    // If we don't allow self-referential types, then skip fields whose value
    // is a subclass of the declared type.
    if (!s_allowSelfReferentialTypes && varName != null
      && c != Object.class && c.isInstance(value)
      && value.getClass() != c) {
      return;
    }
    writeBeanElement(value, level, sb, c, varName, shouldSpecifyType);
  }

  /**
   * elementName appears as a varName attribute only in the Object branch, where the concrete class
   * is also written.
   */
  private static void writeTypedElement(Object value, Class c, int level,
                                        StringBuffer sb, String fieldName, String elementName) {
    try {
      String tn = fieldName;
      // values declared as Object carry their concrete type
      if (c == Object.class) {
        tn = getClassTagName(c);
        writeOpenTag(tn, level, sb, elementName, value.getClass().getName(), false);
      } else {
        appendIndented(level, sb, "<" + tn + ">");
      }
      // The text goes on the same line as the open tag, so the close tag is appended without
      // indentation.
      sb.append(formatValue(value));
      sb.append("</" + tn + ">\n");
    } catch (Exception e) {
      AdjustmentSettings.logException(e);
    }
  }

  private static String formatValue(Object value) {
    // colors are written as their RGB value
    if (value instanceof Color)
      return String.valueOf(((Color) value).getRGB());
    // classes (the keys of attribute maps) by their name
    else if (value instanceof Class)
      return ((Class) value).getName();
    // for classes that implement INative, we need to use the "native" string value
    else if (value instanceof INative)
      return ((INative) value).toNativeString();
    // Only this default path is escaped; Color, Class and INative output is appended as returned.
    return escapeXml(value.toString());
  }

  private static void writeSafeEnum(Object value, Class c, int level, StringBuffer sb, String fieldName, String elementName) {
    try {
      // c comes from getDeclaringClass, so an enum constant with a body is tagged with its enum's
      // name, not its anonymous subclass.
      String tn = AdjustmentSettings.isEmpty(fieldName) ? c.getSimpleName() : fieldName;
      appendIndented(level, sb, "<" + tn + ">");
      if (value instanceof ISafeEnumXmlable)
        sb.append(((ISafeEnumXmlable) value).toSafeString());
      else {
        // we should be using a minimized enum class (i.e. instance of ISafeEnumXmlable),
        // but it's not critical to fail if this is not the case
        sb.append(value);
        AdjustmentSettings.logWarning("Warning: class " + value.getClass().getName() + " should implement ISafeEnumXmlable. " +
          "tagName = " + fieldName +
          " fieldName = " + elementName);
      }
      sb.append("</" + tn + ">\n");
    } catch (Exception e) {
      AdjustmentSettings.logException(e);
    }
  }

  private static void writeList(List value, int level, StringBuffer sb,
                                Class c, String fieldName, boolean shouldSpecifyType) {
    try {
      String tn = ((value instanceof Xmlable) ? ((Xmlable) value).getXmlTagName() : getClassTagName(c));
      // For example, a field declared List that holds an ArrayList gets type="java.util.ArrayList"
      // even when the flag is false.
      writeOpenTag(tn, level, sb, fieldName, (shouldSpecifyType | c != value.getClass()) ? value.getClass().getName() : null, true);
      for (int i = 0; i < value.size(); i++) {
        Object v = value.get(i);
        if (v == null) {
          // A null keeps its index, so element positions survive a round trip.
          appendIndented(level + 1, sb, NULL_ELEMENT);
          continue;
        }
        String n = getObjectTagName(v);
        // Elements whose tag name is "Object" get their concrete class written, since the tag
        // alone cannot identify it; so do elements of the program's own classes, whose package
        // the parser cannot tell from the list's owner.
        writeValueWithFlag(v, level + 1, sb, n, n.equals("Object") || isOwnClass(v));
      }
      appendIndented(level, sb, "</" + tn + ">\n");
    } catch (Exception e) {
      AdjustmentSettings.logException(e);
    }
  }

  private static void writeArray(Object value, int level, StringBuffer sb,
                                 String fieldName) {
    try {
      // For String[] the type attribute is java.lang.String, and each element is tagged with that
      // name. For int[], Array.get boxes each element to Integer, and the tag is "int".
      String ct = value.getClass().getComponentType().getName();
      String af = formatValue(ct);
      writeOpenTag("Array", level, sb, fieldName, ct, true);
      for (int i = 0; i < Array.getLength(value); i++) {
        Object v = Array.get(value, i);
        if (v == null) {
          appendIndented(level + 1, sb, NULL_ELEMENT);
        } else {
          // Elements go through writeValue, so no type attribute is forced and the caller's
          // shouldSpecifyType is not passed on.
          writeValue(v, level + 1, sb, af);
        }
      }
      appendIndented(level, sb, "</Array>\n");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void writeSet(Set value, int level, StringBuffer sb,
                               Class c, String fieldName, boolean shouldSpecifyType) {
    try {
      String tn = ((value instanceof Xmlable) ? ((Xmlable) value).getXmlTagName() : getClassTagName(c));
      writeOpenTag(tn, level, sb, fieldName, (shouldSpecifyType | c != value.getClass()) ? value.getClass().getName() : null, true);

      // Members are written in the set's own iteration order.
      Iterator iterator = value.iterator();
      while (iterator.hasNext()) {
        Object v = iterator.next();
        writeValue(v, level + 1, sb, getObjectTagName(v));
      }
      appendIndented(level, sb, "</" + tn + ">\n");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Whether the value is of the program's own classes, whose package the parser cannot tell from
   * the owner of the list or map that holds it: its class is then written.
   */
  private static boolean isOwnClass(Object value) {
    // For example, java.util.Date gives false, while mivalia classes and javax.swing classes give
    // true.
    return value != null && !value.getClass().getName().startsWith("java.");
  }

  private static void writeMap(Map value, int level, StringBuffer sb,
                               Class c, String fieldName, boolean shouldSpecifyType) {
    try {
      String tn = ((value instanceof Xmlable) ? ((Xmlable) value).getXmlTagName() : getClassTagName(c));
      writeOpenTag(tn, level, sb, fieldName, (shouldSpecifyType | c != value.getClass()) ? value.getClass().getName() : null, true);

      // Each entry writes two consecutive children, key then value, so a reader pairs them by
      // order.
      Iterator iterator = value.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        if (entry.getKey() == null)
          appendIndented(level + 1, sb, NULL_ELEMENT);
        else
          writeValueWithFlag(entry.getKey(), level + 1, sb, getObjectTagName(entry.getKey()), isOwnClass(entry.getKey()));
        if (entry.getValue() == null)
          appendIndented(level + 1, sb, NULL_ELEMENT);
        else
          writeValueWithFlag(entry.getValue(), level + 1, sb, getObjectTagName(entry.getValue()), isOwnClass(entry.getValue()));
      }
      appendIndented(level, sb, "</" + tn + ">\n");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Attributes come out as varName first, then type. newLine is false only where text content
   * follows inline.
   */
  public static void writeOpenTag(String tn, int level, StringBuffer sb, String elementName, String className, boolean newLine) {
    appendIndented(level, sb, "<" + tn);
    if (elementName != null)
      sb.append(" varName=\"" + elementName + "\"");
    if (className != null)
      sb.append(" type=\"" + className + "\"");
    sb.append((newLine) ? ">\n" : ">");
  }

  private static void writeBeanElement(Object value, int level,
                                       StringBuffer sb, Class c, String fieldName, boolean shouldSpecifyType) {
    try {
      String tn = ((value instanceof Xmlable) ? ((Xmlable) value).getXmlTagName() : getClassTagName(c));
      appendIndented(level, sb, "<" + tn);
      String className = getObjectTagName(value);
      // The type attribute is written at most once. It goes before varName when the tag differs
      // from the class tag and the value is not IReadResolvable; otherwise it goes after varName,
      // and only if shouldSpecifyType is set.
      if (!AdjustmentSettings.isEqual(className, tn)
        && !(value instanceof IReadResolvable))
        sb.append(" type=\"" + value.getClass().getName() + "\"");
      if (fieldName != null) {
        sb.append(" varName=\"" + fieldName + "\"");
      }
      if (shouldSpecifyType && (AdjustmentSettings.isEqual(className, tn)
        || value instanceof IReadResolvable)) {
        sb.append(" type=\"" + value.getClass().getName() + "\"");
      }
      sb.append(">\n");
      // Fields are taken from the runtime class, not c, so a subclass's extra fields are included.
      writeFields(value.getClass(), value, level, sb, tn, fieldName);
      appendIndented(level, sb, "</" + tn + ">\n");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Recurses to the superclass first, so inherited fields come before the class's own, and stops
   * at Object or at a missing superclass.
   */
  private static void writeFields(Class c, Object instance, int level,
		  StringBuffer sb, String cn, String fieldName) {
    try {
      // Runs at every level of the hierarchy with the same instance, so one value can log the same
      // warning several times.
      checkObfuscationAnnotations(instance, cn, fieldName);
      if (c.getSuperclass() != Object.class && c.getSuperclass() != null) {
        writeFields(c.getSuperclass(), instance, level, sb, cn, fieldName);
      }

      AccountCellEditor[] fields = SideChangeCallback.getInstance().getFields(c);
      for (int i = 0; i < fields.length; i++) {
        AccountCellEditor f = fields[i];
        // Made accessible before reading, so private fields can be read.
        f.makeAccessible();
        // don't write static or transient fields!!
        if (!Modifier.isStatic(f.getModifiers())
          && (!Modifier.isTransient(f.getModifiers()))) {
          Object element = f.getValue(instance);
          // Null fields produce no element at all, unlike null list members, and listener holders
          // are skipped.
          if (element == null || element instanceof PropertyChangeSupport
            || element instanceof EventListenerList)
            continue;
          String tagName = getFieldTagName(f.getName());
          // The flag is false for fields, so a field's type attribute depends only on its declared
          // type versus its runtime type.
          writeObject(element, level + 1, sb, tagName, f.getType(), tagName, false);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns quietly when the value implements or inherits one of the two marker types, belongs to
   * a library package, or implements Xmlable. Otherwise it logs a warning with the class name, tag
   * and field name, and serialization carries on.
   */
  private static void checkObfuscationAnnotations(Object value, String tagName, String fieldName) {
    // before we write anything else, let's check for the presence of annotations to help us!!
    if (s_issueObfuscationWarnings) {
      if (implementsMarker(value, DontObfuscate.class)
         || implementsMarker(value, ISetting.class))
        // okay!!
        return;
      
      if (inheritsMarker(value, DontObfuscate.class)
        || inheritsMarker(value, ISetting.class)
        // Classes in this library should not be obfuscated!!
        || isLibraryPackage(value.getClass().getPackage())
        || implementsMarker(value, Xmlable.class))
        // okay!!
        return;
      AdjustmentSettings.logWarning("Warning: class " + value.getClass().getName() + " should implement either DontObfuscate or Xmlable. " +
        "tagName = " + tagName +
        " fieldName = " + fieldName);
    }
  }
}
