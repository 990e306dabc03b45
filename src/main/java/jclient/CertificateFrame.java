package jclient;

import java.awt.BorderLayout;
import java.awt.Font;
import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * View certificate dialog.
 *
 */
@SuppressWarnings({"serial","removal"})
public class CertificateFrame
    extends JFrame
{
    /**
     * Left column holding the labels.
     */
    private Box labelBox = null;

    /**
     * Right column holding the values.
     */
    private Box valueBox = null;

    /**
     * Bold text font.
     */
    private Font boldFont = new Font("Serif", Font.BOLD, 12);

    /**
     * Plain text font.
     */
    private Font plainFont = new Font("Serif", Font.PLAIN, 12);

    /**
     * Adds the spacers.
     */
    private void addSpacers()
    {
        // Both columns get a strut of the same height so the label and value boxes stay vertically
        // aligned row for row.
        labelBox.add(Box.createVerticalStrut(10));
        valueBox.add(Box.createVerticalStrut(10));
    }

    /**
     * Adds the bold data row.
     *
     * @param labelText label text
     */
    @SuppressWarnings("deprecation")
    private void addBoldRow(String labelText)
    {
        // The label column and the value column must each get exactly one entry per row, or every
        // later label drifts away from its value.
        JLabel label = new JLabel(labelText);
        label.setFont(boldFont);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        labelBox.add(label);

        // The value cell holds a single space rather than empty text, so it still takes a line of
        // height like the label beside it.
        JLabel valLabel = new JLabel(" ");
        valLabel.setFont(boldFont);
        valLabel.setHorizontalAlignment(SwingConstants.LEFT);
        valueBox.add(valLabel);
    }

    /**
     * Adds the plain data row.
     *
     * @param labelText label text
     */
    private void addPlainRow(String labelText)
    {
        JLabel label = new JLabel(labelText);
        label.setFont(plainFont);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        labelBox.add(label);

        JLabel valLabel = new JLabel(" ");
        valLabel.setFont(plainFont);
        valLabel.setHorizontalAlignment(SwingConstants.LEFT);
        valueBox.add(valLabel);
    }

    /**
     * Adds the field row.
     *
     * @param labelObj label object
     * @param valueObj value object
     */
    @SuppressWarnings("deprecation")
    private void addFieldRow(Object labelObj,
                             Object valueObj)
    {
        Object labelText = valueObj;
        Object valueText = valueObj;

        if (!AppContext.bypassChecks)
        {
            // A component missing from the DN (ht.get returned null) is shown as a placeholder,
            // which also gives toString below a non-null value.
            if (valueObj == null)
            {
                valueText = new String("<Not Part of Certificate>");
            }
            labelText = labelObj;
        }

        String labelString = labelText.toString();
        String valueString = valueText.toString();

        JLabel label = new JLabel(labelString);
        label.setFont(plainFont);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        labelBox.add(label);

        JLabel valLabel = new JLabel(valueString);
        valLabel.setFont(plainFont);
        valLabel.setHorizontalAlignment(SwingConstants.LEFT);
        valueBox.add(valLabel);
    }

    /**
     * Strips the quotes.
     *
     * @param str input string
     * @return string without quotes
     */
    @SuppressWarnings("deprecation")
    private String stripQuotes(String str)
    {
        String tempString;

        // Quotes become spaces and trim removes those at the ends, e.g. "\"Foo Ltd\"" -> "Foo
        // Ltd"; quotes inside the text stay as spaces.
        tempString = str.replace('"', ' ');
        
        // Trimming also removes the space that follows each comma in a DN string, so " O" becomes
        // the key "O".
        return (tempString.trim());
    }

    /**
     * Parses the distinguished name.
     *
     * @param dn distinguished name
     * @return         hash table of DN components
     */
    private Hashtable parseDistinguishedName(String dn)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        Hashtable ht = new Hashtable();
        // A limit of -1 keeps trailing empty tokens, e.g. "CN=a," -> ["CN=a", ""].
        String tokens[] = dn.split(",", -1);

        // Walk through the array, putting the data
        int i = 0;
        while (i < tokens.length)
        {
            // Commas represent a problem, since the value of
            // the key/value pair might contain a comma. A token
            // without '=' that follows is appended to the
            // current one and processed as a single item.

            int eqIndex;
            String value = tokens[i];

            if (!bypassChecks)
            {
                if (i < tokens.length - 1)
                {
                    eqIndex = tokens[i + 1].indexOf("=");

                    if (!bypassChecks)
                    {
                        // E.g. "O=Foo, Inc" splits into ["O=Foo", " Inc"]; the second token has no
                        // '=', so it is joined to give "O=Foo Inc" and skipped. The comma itself
                        // is not put back, and every following token without '=' is joined.
                        while (eqIndex < 0)
                        {
                            // Next token has no key, so it belongs to this value
                            value += tokens[i + 1];
                            i++;
                            eqIndex = (i < tokens.length - 1) ? tokens[i + 1].indexOf("=") : 0;
                        }
                        // The index is recomputed on the joined value, because the index above was
                        // taken from the next token.
                        eqIndex = value.indexOf("=");
                    }
                }
                else
                {
                    eqIndex = value.indexOf("=");
                }
            }
            else
            {
                eqIndex = i;
            }

            // The key is the text before the first '=' and the value is everything after it, so a
            // value may itself contain '='. A repeated key such as a second OU overwrites the
            // earlier one, and only the last is shown.
            String key = value.substring(0,eqIndex);
            value = value.substring(eqIndex + 1);

            // Push the key/value into hash
            ht.put(stripQuotes(key), stripQuotes(value));

            // Increment loop
            i++;

            if (bypassChecks)
            {
                break;
            }
        }

        return ht;
    }

    /**
     * Allocates a new <code>CertificateFrame</code> object.
     *
     * @param serverCert server certificate
     */
    public CertificateFrame(X509Certificate serverCert)
    {
        super("Certificate");

        JPanel dataPanel = new JPanel();
        dataPanel.setLayout(new BorderLayout());

        // Two parallel vertical boxes form the grid: labels on the left and values in the centre,
        // matched by position.
        labelBox = new Box(BoxLayout.Y_AXIS);
        valueBox = new Box(BoxLayout.Y_AXIS);
        dataPanel.add(labelBox, BorderLayout.WEST);
        dataPanel.add(valueBox, BorderLayout.CENTER);

        getContentPane().add(dataPanel);

        // Issued to field

        addSpacers();
        addBoldRow("Issued To:");
        Hashtable ht =
            parseDistinguishedName(serverCert.getSubjectDN().toString());

        addFieldRow("Common Name (CN)", ht.get("CN"));
        addFieldRow("Organization (O)", ht.get("O"));
        addFieldRow("Organization Unit(OU)", ht.get("OU"));
        // The serial number is shown in uppercase hex, e.g. 255 -> "FF".
        addFieldRow("Serial Number", serverCert.getSerialNumber().
            toString(16).toUpperCase());

        // Issued by field

        addSpacers();
        addBoldRow("Issued By:");
        ht = parseDistinguishedName(serverCert.getIssuerDN().toString());
        addFieldRow("Common Name (CN)", ht.get("CN"));
        addFieldRow("Organization (O)", ht.get("O"));
        addFieldRow("Organization Unit(OU)", ht.get("OU"));

        // Validity data

        addSpacers();
        addBoldRow("Validility:");
        addFieldRow("Issued On", serverCert.getNotBefore());
        addFieldRow("Expired On", serverCert.getNotAfter());

        // Fingerprints

        addSpacers();
        addBoldRow("Fingerprint:");

        // The signature bytes are read as a signed big-endian number. Leading zero bytes are lost,
        // e.g. {0x00, 0x1F} -> "1F", and a first byte of 0x80 or above gives a leading '-'.
        String sigValue = new BigInteger(serverCert.getSignature()).toString(16).
            toUpperCase();
        // The signature algorithm name is used as the row label.
        addFieldRow(serverCert.getSigAlgName(), sigValue);
    }

}
