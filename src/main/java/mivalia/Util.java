package mivalia;

import java.awt.Color;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Helpers shared by the xml writer and parser of this library: tag names, value types, escaping
 * and DOM access.
 */
public class Util {

  /** Prefix of member fields, left out of their tag names. */
  static final String FIELD_PREFIX = "m_";

  // ---- tag names

  /**
   * Tag of a class: its name without the package; a nested class keeps the names of its outer
   * classes, joined by '.' since '$' may not stand in a tag.
   */
  public static String getClassTagName(Class c) {
    if (c == null)
      return "null";
    String name = c.getName();
    return name.substring(name.lastIndexOf('.') + 1).replace('$', '.');
  }

  /** Tag of a value: the tag of its class. */
  public static String getObjectTagName(Object o) {
    return (o == null) ? "null" : getClassTagName(o.getClass());
  }

  /** Tag of a field: its name without the member prefix. */
  public static String getFieldTagName(String fieldName) {
    return (fieldName.startsWith(FIELD_PREFIX) && fieldName.length() > FIELD_PREFIX.length())
      ? fieldName.substring(FIELD_PREFIX.length()) : fieldName;
  }

  // ---- value types

  /**
   * Types written as a single text value: primitives and their wrappers, strings, colors, classes
   * (by name) and classes with a native string form.
   */
  public static boolean isNativeType(Class c) {
    if (c == null)
      return false;
    return c.isPrimitive()
      || c == String.class || c == Boolean.class || c == Character.class
      || Number.class.isAssignableFrom(c) && c.getName().startsWith("java.lang.")
      || c == Color.class || c == Class.class
      || INative.class.isAssignableFrom(c);
  }

  /** True for the package of this library, whose classes are written as they are. */
  public static boolean isLibraryPackage(Package p) {
    return p != null && (p.getName().equals(Util.class.getPackage().getName())
      || p.getName().startsWith(Util.class.getPackage().getName() + "."));
  }

  /** True when the class of the value itself names the marker among its interfaces. */
  public static boolean implementsMarker(Object value, Class marker) {
    return value != null && Arrays.asList(value.getClass().getInterfaces()).contains(marker);
  }

  /** True when the value has the marker through one of its superclasses or interfaces. */
  public static boolean inheritsMarker(Object value, Class marker) {
    return value != null && marker.isInstance(value);
  }

  public static boolean isInstanceOf(Object value, Class c) {
    return value != null && c != null && c.isInstance(value);
  }

  // ---- text

  /** The text with &, <, >, " and ' written as entities; null stays null. */
  public static String escapeXml(String s) {
    if (s == null)
      return null;
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /** The text trimmed, with each run of white space made one space; null gives "". */
  public static String normalize(String s) {
    if (s == null)
      return "";
    return s.trim().replaceAll("\\s+", " ");
  }

  /** Appends the text after two spaces per level. */
  public static void appendIndented(int level, StringBuffer sb, String text) {
    for (int i = 0; i < level; i++)
      sb.append("  ");
    sb.append(text);
  }

  // ---- DOM

  /**
   * Uses the platform's own parser: an old parser among the libraries would otherwise be picked up
   * through the service lookup of newInstance.
   */
  public static Document parseDocument(InputSource source) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
    factory.setExpandEntityReferences(false);
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.setXIncludeAware(false);
    DocumentBuilder builder = factory.newDocumentBuilder();
    // errors reach the caller as exceptions, without being printed
    builder.setErrorHandler(new DefaultHandler());
    return builder.parse(source);
  }

  /** The root element of the xml. */
  public static Element parse(InputSource source) throws Exception {
    return parseDocument(source).getDocumentElement();
  }

  public static Element parse(String xml) throws Exception {
    return parse(new InputSource(new StringReader(xml)));
  }

  /** The attribute of the element, null when it has none. */
  public static String getAttribute(Element e, String name) {
    return (e != null && e.hasAttribute(name)) ? e.getAttribute(name) : null;
  }

  /** The text of the node and its children, trimmed; null for a null node. */
  public static String getNodeValue(Node node) {
    if (node == null)
      return null;
    String text = node.getTextContent();
    return text == null ? null : text.trim();
  }

  /** The text of the first element with the tag, null when there is none. */
  public static String getElementText(Document doc, String tagName) {
    NodeList list = doc.getElementsByTagName(tagName);
    return list.getLength() == 0 ? null : getNodeValue(list.item(0));
  }

  // ---- objects

  /**
   * Gives each transient field of the object the value that a new instance of its class has,
   * which deserialization does not do. A class without a no-argument constructor is left as it
   * is.
   */
  public static void restoreDefaults(Object o) {
    if (o == null)
      return;
    Object fresh;
    try {
      Constructor ctor = o.getClass().getDeclaredConstructor();
      ctor.setAccessible(true);
      fresh = ctor.newInstance();
    } catch (Exception e) {
      return;
    }
    for (Class c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      Field[] fields = c.getDeclaredFields();
      for (int i = 0; i < fields.length; i++) {
        Field f = fields[i];
        int mod = f.getModifiers();
        if (!Modifier.isTransient(mod) || Modifier.isStatic(mod) || Modifier.isFinal(mod))
          continue;
        try {
          f.setAccessible(true);
          f.set(o, f.get(fresh));
        } catch (Exception e) {
          // a field that cannot be set keeps its value
        }
      }
    }
  }
}
