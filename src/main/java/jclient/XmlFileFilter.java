/*
 * File chooser filter that shows directories and files whose extension is .xml in any letter case.
 */
package jclient;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class XmlFileFilter extends FileFilter {
   public boolean accept( File f) {
      boolean directory = f.isDirectory();
      if (!AppContext.flag && !directory) {
         return ".xml".equals( getExtension( f));
      }
      return directory;
   }

   private String getExtension( File f) {
      String extension = null;
      String s = f.getName();
      // The extension runs from the last dot to the end and is lowercased, so "a.XML" matches
      // while "a.xml.bak" and names without a dot do not. With AppContext.flag set, only
      // directories pass.
      int i = s.lastIndexOf( '.');

      if (i != -1) {
         extension = s.substring( i).toLowerCase();

      }
      return extension;
   }

   public String getDescription() {
      return "settings files";
   }
}
