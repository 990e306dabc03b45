/*
 * Wraps one template file for the template table, naming the row by the file's name without its
 * directory.
 */
package com.ib.chart.settings.gui;

import java.io.File;

/**
 * A chart template file listed in {@link ChartTemplateDialog}.
 */
class TemplateFileEntry implements TemplateRow {

  private final File file;

  TemplateFileEntry(File file) {
    this.file = file;
  }

  @Override
  public String getName() {
    return file.getName();
  }

  @Override
  public File getFile() {
    return file;
  }

  @Override
  public boolean delete() {
    // Counts as deleted when the delete succeeds or the file was already gone.
    return file.delete() || !file.exists();
  }

  @Override
  public String toString() {
    return getName();
  }
}
