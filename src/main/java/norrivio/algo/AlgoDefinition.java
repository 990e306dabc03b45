package norrivio.algo;

import java.io.StringReader;
import java.util.Arrays;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import mivalia.ISimpleMapElement;
import mivalia.Util;

/**
 * An algorithm as the server defines it: its name and its parameters with their defaults, the
 * values they offer and their criteria. The definitions of an algo come as XML, one
 * {@code <Exchange name="...">} for each destination that runs it, each with its
 * {@code <Algorithm name="...">} and their {@code <Param key="..." default="..." values="a,b"
 * required="true" min="1" max="50"/>}.
 */
public class AlgoDefinition implements Algorithm, ISimpleMapElement {

	private final String name;
	private final TreeMap attributes = new TreeMap();
	private final AlgoAttributeMap attributeMap = new AlgoAttributeMap();

	public AlgoDefinition(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public TreeMap getAttributes() {
		return attributes;
	}

	public AlgoAttributeMap getAttributeMap() {
		return attributeMap;
	}

	public ISimpleMapElement asMapElement() {
		return this;
	}

	public String getKey() {
		return name;
	}

	public Object getValue() {
		return name;
	}

	public void add(AlgoAttribute attribute) {
		attributes.put(attribute.getKey(), attribute);
		attributeMap.put(attribute);
	}

	/** The destinations of the definitions XML with their algorithms, complete (available). */
	public static AlgoExchanges parse(String xml) throws Exception {
		Element root = Util.parse(new InputSource(new StringReader(xml)));
		AlgoExchanges exchanges = new AlgoExchanges();
		NodeList exchangeNodes = root.getElementsByTagName("Exchange");
		for (int i = 0; i < exchangeNodes.getLength(); i++) {
			Element exchangeNode = (Element) exchangeNodes.item(i);
			AlgoExchange exchange = new AlgoExchange(exchangeNode.getAttribute("name"));
			NodeList algoNodes = exchangeNode.getElementsByTagName("Algorithm");
			for (int j = 0; j < algoNodes.getLength(); j++) {
				Element algoNode = (Element) algoNodes.item(j);
				AlgoDefinition algorithm = new AlgoDefinition(algoNode.getAttribute("name"));
				NodeList params = algoNode.getElementsByTagName("Param");
				for (int k = 0; k < params.getLength(); k++) {
					algorithm.add(toAttribute((Element) params.item(k)));
				}
				exchange.getAlgorithms().add(algorithm);
			}
			exchanges.add(exchange);
		}
		exchanges.setAvailable(true);
		return exchanges;
	}

	private static AlgoAttribute toAttribute(Element param) {
		String defaultValue = param.getAttribute("default");
		AlgoAttribute attribute = new AlgoAttribute(param.getAttribute("key"), defaultValue.length() > 0 ? defaultValue : null);
		if (param.getAttribute("values").length() > 0) {
			attribute.setValueList(true);
			attribute.setValues(null, Arrays.asList(param.getAttribute("values").split(",")));
		}
		attribute.setRequired("true".equals(param.getAttribute("required")));
		attribute.setRange(number(param.getAttribute("min")), number(param.getAttribute("max")));
		return attribute;
	}

	private static Double number(String text) {
		return text.length() > 0 ? Double.valueOf(text) : null;
	}
}
