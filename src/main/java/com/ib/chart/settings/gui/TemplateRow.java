package com.ib.chart.settings.gui;

import java.io.File;

/**
 * A row of the chart template table: one saved template file.
 */
interface TemplateRow {

  /** @return the name shown for the template */
  String getName();

  File getFile();

  /**
   * Deletes the template file.
   * @return true if the file is gone
   */
  boolean delete();
}
