package solleza.xml;

public interface XmlSerializable {
}
