/*
 * Reads an XML response to find the settlement method for the asset it names, and along the way
 * records that asset's contract id and an enabled flag. parseSettlementMethod takes the id from
 * the single resultAsset element, finds the matching entry under the single assets element to get
 * its pi product id and contract id, then reads the sm and ipd children of the matching product
 * under products. getContractId and isEnabled report what the last parse left behind, so they are
 * meaningful only after it; their defaults stay when data is missing.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jutils.AdjustmentSettings;

import mivalia.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterDescriptors.SettlementMethod;

public class SettlementParser {

    public boolean isEnabled(){
        return enabled;
    }

    public ContractID getContractId(){
        return contractId;
    }

    public ContractParameterDescriptors.SettlementMethod parseSettlementMethod(String response) {
        // Undefined is the result when the XML fails to parse, no sm value is found, or sm names
        // no enum constant.
        ContractParameterDescriptors.SettlementMethod ret = ContractParameterDescriptors.SettlementMethod.Undefined;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder p;
        try {
            // Do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            p = dbf.newDocumentBuilder();
            StringReader reader = new StringReader(response);
            // The string reaches the parser as UTF-8 bytes through StringReaderStream.
            Document doc = p.parse(new StringReaderStream(this, reader));
            String InstrumentId = null;
            String InstrumentIPDiD = null;
            String sm = null;
            String ipd = null;
            NodeList nList = doc.getElementsByTagName(TAG_RESULT_ASSET);
            // Zero or several resultAsset elements leave InstrumentId null, which skips every
            // later lookup, so the method returns Undefined and both fields keep their previous
            // values.
            if (nList.getLength() == 1) {
                Node n = nList.item(0);
                if (n.getAttributes() != null) {
                    Node result = n.getAttributes().getNamedItem(ATTR_ID_REF);
                    if (result != null)
                        InstrumentId = result.getTextContent();
                }
            }
            if (InstrumentId != null) {
                nList = doc.getElementsByTagName(TAG_ASSETS);
                if (nList.getLength() == 1) {
                    nList = nList.item(0).getChildNodes();
                    // Only direct children of assets are scanned; text nodes have no attributes,
                    // get null here, and are skipped.
                    for (int temp = 0; temp < nList.getLength(); temp++) {
                        Node line = nList.item(temp);
                        if (line.getAttributes() == null)
                            continue;
                        Node result = line.getAttributes().getNamedItem(ATTR_ID);
                        if (result == null || !InstrumentId.equals(result.getTextContent()))
                            continue;

                        result = line.getAttributes().getNamedItem(ATTR_PI);
                        if (result != null)
                            InstrumentIPDiD = result.getTextContent();
                        // The contract id comes from the "O" entries of the first "ct" child
                        for (int j = 0; j < line.getChildNodes().getLength(); j++) {
                            Node ct = line.getChildNodes().item(j);
                            if (!TAG_CT.equals(ct.getNodeName()))
                                continue;
                            for (int k = 0; k < ct.getChildNodes().getLength(); k++) {
                                Node o = ct.getChildNodes().item(k);
                                // Every O child of that ct is read, so when there are several the
                                // last one with a value sets contractId.
                                if (TAG_O.equals(o.getNodeName())) {
                                    String conid = Util.getNodeValue(o);
                                    if (conid != null)
                                        contractId = new ContractID(Integer.parseInt(conid));
                                }
                            }
                            break;
                        }
                        // The first asset with a matching id ends the scan, whether or not it had
                        // a pi attribute or a ct child.
                        break;
                    }

                }
                // Without a pi attribute the products lookup is skipped, leaving sm and ipd null.
                if (InstrumentIPDiD != null) {
                    nList = doc.getElementsByTagName(TAG_PRODUCTS);
                    if (nList.getLength() == 1) {
                        nList = nList.item(0).getChildNodes();
                        for (int temp = 0; temp < nList.getLength(); temp++) {
                            Node line = nList.item(temp);
                            if (line.getAttributes() == null)
                                continue;
                            Node result = line.getAttributes().getNamedItem(ATTR_ID);
                            if (result == null || !InstrumentIPDiD.equals(result.getTextContent()))
                                continue;
                            for (int j = 0; j < line.getChildNodes().getLength(); j++) {
                                Node x = line.getChildNodes().item(j);
                                // sm and ipd come from the product's direct children; the loop
                                // stops once both are set, so later duplicates are ignored.
                                boolean f = TAG_SM.equals(x.getNodeName());
                                if (f)
                                    sm = Util.getNodeValue(x);
                                f = TAG_IPD.equals(x.getNodeName());
                                if (f)
                                    ipd = Util.getNodeValue(x);
                                if (sm != null && ipd != null)
                                    break;
                            }

                            break;
                        }

                    }
                }
            }
            if (sm != null)
                try {
                    // valueOf needs the exact constant name, case included; an unknown name falls
                    // back to Undefined.
                    ret = SettlementMethod.valueOf(sm);
                } catch (IllegalArgumentException e) {
                    ret = SettlementMethod.Undefined;
                }
            if (ipd != null) {
                // The check ignores case, so "f" and "F" disable while any other value enables;
                // with no ipd, enabled keeps its previous value.
                boolean f = FLAG_FALSE.equals(ipd.toUpperCase());
                enabled = !f;
            }
        } catch (ParserConfigurationException e) {
            AdjustmentSettings.logError("Invalid SettlementMethod TR response", e);
        } catch (SAXException e) {
            AdjustmentSettings.logError("Invalid SettlementMethod TR response", e);
        } catch (IOException e) {
            AdjustmentSettings.logError("Invalid SettlementMethod TR response", e);
        }
        return ret;
    }

    /**
     * Starts true and changes only when an ipd value is read, so a parser reused across responses
     * carries the last value forward.
     */
    private boolean enabled = true;
    /**
     * Stays INVALID_CONID until an O value is parsed, and is not reset between calls.
     */
    private ContractID contractId = ContractID.INVALID_CONID;
    private static final String TAG_ASSETS = "assets";
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_RESULT_ASSET = "resultAsset";
    private static final String TAG_CT = "ct";
    private static final String TAG_SM = "sm";
    private static final String TAG_IPD = "ipd";
    private static final String TAG_O = "O";
    private static final String ATTR_ID_REF = "idRef";
    private static final String ATTR_ID = "id";
    private static final String ATTR_PI = "pi";
    private static final String FLAG_FALSE = "F";
}
