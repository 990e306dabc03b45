/*
 * AsyncJob that parses the XML file named at construction with XmlParser, using the handler
 * IeHotkeyHandler supplies for the owner's settings; job messages are only logged.
 */
package feature.rss;

import java.io.File;
import java.io.FileInputStream;

import jutils.AdjustmentSettings;

import mivalia.XmlParser;

class XmlFileLoader extends jutils.AsyncJob {

    final String fileName;

    final DialogFeature owner;

    XmlFileLoader(DialogFeature feature, String fileName) {
        super();
        owner = feature;
        this.fileName = fileName;
    }

    @Override
    public void onMessage(String messageType) {
        AdjustmentSettings.logMessage(messageType);
    }

    @Override
    public void parseFile(int tag) {
        // try-with-resources closes the stream; any failure, including a missing file, is logged
        // and not rethrown.
        try (FileInputStream in = new FileInputStream(new File(fileName))) {
            XmlParser.parse(IeHotkeyHandler.handlerFor(owner.settings), in);
        } catch (Exception ex) {
            AdjustmentSettings.logException(ex);
        }
    }
}
