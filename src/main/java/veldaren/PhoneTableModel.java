/*
 * Builds a two-column table of location and number from the entries returned by PhoneParser.split.
 * Each entry is cut at its first "=", and entries without "=" are dropped.
 */
package veldaren;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import jfix.PhoneParser;

class PhoneTableModel
    extends DefaultTableModel {

    PhoneTableModel(String inString) {
        super();
        addColumn("Location");
        addColumn("Phone Number");
        String[] rows = PhoneParser.split(inString);
        for (int i = 0; i < rows.length; i++) {
            String phoneString = rows[i];
            int separatorPosition = phoneString.indexOf("=");
            if (separatorPosition != -1) {
                // For example "Home=12=3" becomes location "Home" and number "12=3".
                addEntry(phoneString.substring(0, separatorPosition),
                         phoneString.substring(separatorPosition + 1));
            }
        }
    }

    private void addEntry(String inLocation, String inNumber) {
        Vector row = new Vector();
        row.add(inLocation);
        row.add(inNumber);
        addRow(row);
    }
}
