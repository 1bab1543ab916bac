/*
 * Inflates a gzip byte array entirely in memory and decodes the result as UTF-8 text.
 */
package com.belrebex.base.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;

/**
 * gzip解压
 */
public class GzipUtils {

  public static String decompress(byte[] compressed) throws Exception {
    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressed);
    // The constructor reads the gzip header at once, so input that is not gzip throws here, before
    // the try block.
    GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    String outStr = null;
    try {
      IOUtils.copy(gzipInputStream, byteArrayOutputStream);
      // Closing a ByteArrayOutputStream has no effect, so toString still works after it.
      byteArrayOutputStream.close();
      outStr = byteArrayOutputStream.toString("UTF-8");
    } finally {
      IOUtils.closeQuietly(gzipInputStream);
      IOUtils.closeQuietly(byteArrayOutputStream);
    }

    return outStr;
  }
}
