package mivalia;

import java.awt.Color;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads into an object the xml that {@link XmlGenerator} writes: a bean's child elements fill the
 * fields named by their varName attribute or tag, a list's children become its items and a map's
 * children its keys and values in turn. An element's class is its type attribute, else the
 * declared type of its field, else the class its tag names beside the container's class; the xml
 * names no class but the program's own and the values, lists and maps it writes.
 */
public class XmlParser extends Util {

  /** Where the program's own classes come from. */
  private static final CodeSource PROGRAM = XmlParser.class.getProtectionDomain().getCodeSource();

  public static void parse(Object target, String xml) throws XmlParseException {
    if (xml == null || xml.trim().length() == 0)
      throw new XmlParseException("empty xml");
    parse(target, new InputSource(new StringReader(xml)));
  }

  public static void parse(Object target, InputStream in) throws XmlParseException {
    parse(target, new InputSource(in));
  }

  public static void parse(Object target, InputSource source) throws XmlParseException {
    Element root;
    try {
      root = parse(source);
    } catch (Exception e) {
      throw new XmlParseException("bad xml: " + e.getMessage(), e);
    }
    parse(target, root);
  }

  /** Fills the target from the element, which stands for the target itself. */
  public static void parse(Object target, Element root) throws XmlParseException {
    if (target == null)
      throw new XmlParseException("no object to read " + root.getTagName() + " into");
    try {
      readInto(target, root);
    } catch (XmlParseException e) {
      throw e;
    } catch (Exception e) {
      throw new XmlParseException("cannot read " + root.getTagName() + " into "
        + target.getClass().getName() + ": " + e, e);
    }
  }

  private static void readInto(Object target, Element e) throws Exception {
    List children = childElements(e);
    if (target instanceof Collection) {
      Collection items = (Collection) target;
      items.clear();
      for (int i = 0; i < children.size(); i++)
        items.add(readValue((Element) children.get(i), null, target.getClass()));
    } else if (target instanceof Map) {
      Map map = (Map) target;
      map.clear();
      for (int i = 0; i + 1 < children.size(); i += 2) {
        Object key = readValue((Element) children.get(i), null, target.getClass());
        map.put(key, readValue((Element) children.get(i + 1), null, target.getClass()));
      }
    } else {
      for (int i = 0; i < children.size(); i++) {
        Element child = (Element) children.get(i);
        String name = child.hasAttribute("varName") ? child.getAttribute("varName") : child.getTagName();
        Field f = findField(target.getClass(), name);
        if (f == null)
          continue; // a field this version no longer has
        f.setAccessible(true);
        Object value = readValue(child, f.getType(), target.getClass());
        if (value != null || !f.getType().isPrimitive())
          f.set(target, value);
      }
    }
  }

  private static Object readValue(Element e, Class declared, Class context) throws Exception {
    String tag = e.getTagName();
    if (tag.equals("null"))
      return null;
    Class c = classOf(e, declared, context);
    if (tag.equals("Array") && e.hasAttribute("type")) {
      Class component = classFor(e.getAttribute("type"));
      List children = childElements(e);
      Object array = Array.newInstance(component, children.size());
      for (int i = 0; i < children.size(); i++)
        Array.set(array, i, readValue((Element) children.get(i), component, context));
      return array;
    }
    if (c == null)
      throw new XmlParseException("unknown class for element " + tag);
    if (isNativeType(c))
      return fromText(c, e.getTextContent());
    if (c.isEnum())
      return enumFromText(c, e.getTextContent().trim());
    Object value = newInstance(c);
    readInto(value, e);
    if (value instanceof IReadResolvable)
      value = ((IReadResolvable) value).readResolve();
    else
      value = resolveSelf(value);
    return value;
  }

  private static boolean declaresReadResolve(Class c) {
    return readResolveOf(c) != null;
  }

  /** The readResolve of the class or a superclass, of any access, as Java serialization finds it; null where none. */
  private static java.lang.reflect.Method readResolveOf(Class c) {
    for (; c != null; c = c.getSuperclass()) {
      try {
        return c.getDeclaredMethod("readResolve");
      } catch (NoSuchMethodException e) {
        // look in the superclass
      }
    }
    return null;
  }

  /**
   * A value that declares a readResolve (as Java serialization calls it) is replaced by what
   * that returns, such as the shared instance of its kind.
   */
  private static Object resolveSelf(Object value) throws Exception {
    java.lang.reflect.Method resolve = readResolveOf(value.getClass());
    if (resolve == null)
      return value;
    resolve.setAccessible(true);
    Object resolved = resolve.invoke(value);
    return resolved != null ? resolved : value;
  }

  private static Class classOf(Element e, Class declared, Class context) throws Exception {
    if (e.hasAttribute("type") && !e.getTagName().equals("Array"))
      return classFor(e.getAttribute("type"));
    if (declared != null && declared != Object.class && !declared.isInterface()
      && !Modifier.isAbstract(declared.getModifiers()))
      return declared;
    if (declared != null && declared.isPrimitive())
      return declared;
    String tag = e.getTagName();
    String[] candidates = {
      tag,
      context.getPackage() == null ? tag : context.getPackage().getName() + "." + tag,
      "java.lang." + tag,
      "java.util." + tag,
      Util.class.getPackage().getName() + "." + tag
    };
    for (int i = 0; i < candidates.length; i++) {
      try {
        return classFor(candidates[i]);
      } catch (ClassNotFoundException ex) {
        // try the next one
      }
    }
    return declared;
  }

  /**
   * The class of the name, where a nested class may be written with '.' for '$'. The xml names
   * only the classes it may hold (see {@link #mayRead}); any other is refused before it is
   * initialised.
   */
  private static Class classFor(String name) throws ClassNotFoundException, XmlParseException {
    ClassNotFoundException first = null;
    String n = name;
    while (true) {
      try {
        Class c = primitiveOrClass(n);
        if (!mayRead(c))
          throw new XmlParseException("no class " + name + " is read from xml");
        return c;
      } catch (ClassNotFoundException e) {
        if (first == null)
          first = e;
      }
      int dot = n.lastIndexOf('.');
      if (dot < 0)
        throw first;
      n = n.substring(0, dot) + '$' + n.substring(dot + 1);
    }
  }

  private static Class primitiveOrClass(String name) throws ClassNotFoundException {
    if (name.equals("int")) return int.class;
    if (name.equals("long")) return long.class;
    if (name.equals("double")) return double.class;
    if (name.equals("float")) return float.class;
    if (name.equals("boolean")) return boolean.class;
    if (name.equals("char")) return char.class;
    if (name.equals("short")) return short.class;
    if (name.equals("byte")) return byte.class;
    return Class.forName(name, false, XmlParser.class.getClassLoader());
  }

  /**
   * Whether the xml may name the class: a primitive, a value written as text, an array of such,
   * a list or map of java.util, or a class of the program itself (where this parser comes from),
   * whose objects the program writes; no other class of the platform or of a library.
   */
  private static boolean mayRead(Class c) {
    if (c.isArray())
      return mayRead(c.getComponentType());
    return c.isPrimitive() || isNativeType(c) || c == Object.class
      || (Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)) && c.getName().startsWith("java.util.")
      || PROGRAM != null && PROGRAM.equals(c.getProtectionDomain().getCodeSource());
  }

  static Object fromText(Class c, String text) throws Exception {
    if (c == String.class)
      return text;
    String t = text.trim();
    if (c == int.class || c == Integer.class) return Integer.valueOf(t);
    if (c == long.class || c == Long.class) return Long.valueOf(t);
    if (c == double.class || c == Double.class) return Double.valueOf(t);
    if (c == float.class || c == Float.class) return Float.valueOf(t);
    if (c == boolean.class || c == Boolean.class) return Boolean.valueOf(t);
    if (c == short.class || c == Short.class) return Short.valueOf(t);
    if (c == byte.class || c == Byte.class) return Byte.valueOf(t);
    if (c == char.class || c == Character.class) return Character.valueOf(text.length() > 0 ? text.charAt(0) : ' ');
    if (c == Color.class) return new Color(Integer.parseInt(t), true);
    if (c == Class.class) return classFor(t);
    // INative values and other number types take their text in a constructor
    Constructor ctor = c.getDeclaredConstructor(String.class);
    ctor.setAccessible(true);
    return ctor.newInstance(text);
  }

  private static Object enumFromText(Class c, String text) throws XmlParseException {
    Object[] constants = c.getEnumConstants();
    for (int i = 0; i < constants.length; i++) {
      if (constants[i] instanceof ISafeEnumXmlable
        && text.equals(((ISafeEnumXmlable) constants[i]).toSafeString()))
        return constants[i];
    }
    for (int i = 0; i < constants.length; i++) {
      if (text.equals(((Enum) constants[i]).name()) || text.equals(constants[i].toString()))
        return constants[i];
    }
    throw new XmlParseException("no constant " + text + " in " + c.getName());
  }

  private static Object newInstance(Class c) throws Exception {
    Constructor ctor;
    try {
      ctor = c.getDeclaredConstructor();
    } catch (NoSuchMethodException e) {
      if (!declaresReadResolve(c))
        throw new XmlParseException(c.getName() + " has no constructor without arguments");
      // a constant of a kind that resolves itself (readResolve) is made as Java serialization
      // makes it, without a constructor of its own; what is read then gives the constant
      ctor = sun.reflect.ReflectionFactory.getReflectionFactory()
        .newConstructorForSerialization(c, Object.class.getDeclaredConstructor());
    }
    ctor.setAccessible(true);
    return ctor.newInstance();
  }

  /** The field of the class or a superclass whose name or tag name is the name. */
  private static Field findField(Class c, String name) {
    for (; c != null && c != Object.class; c = c.getSuperclass()) {
      Field[] fields = c.getDeclaredFields();
      for (int i = 0; i < fields.length; i++) {
        int mod = fields[i].getModifiers();
        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod))
          continue;
        if (fields[i].getName().equals(name) || getFieldTagName(fields[i].getName()).equals(name))
          return fields[i];
      }
    }
    return null;
  }

  private static List childElements(Element e) {
    List result = new ArrayList();
    NodeList nodes = e.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
        result.add(nodes.item(i));
    }
    return result;
  }
}
