/*
 * Camera and video helpers: one builds a timestamped .mp4 path in the public Movies folder, one
 * picks the preview size closest to a requested size, and one reads a file's duration in seconds.
 */
package com.belrebex.base.core.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;

import com.belrebex.base.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class VideoUtils {

  /**
   * Returns null if the app's folder cannot be created. The name has one-second precision, so two
   * calls within the same second return the same path.
   */
  public static File getVideoFile(Context ctx) {

    File extDir = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_MOVIES), ctx.getString(R.string.app_name));
    if (!extDir.exists()) {
      if (!extDir.mkdirs()) {
        return null;
      }
    }

    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
    String timeString = timeFormat.format(new Date());
    return new File(extDir.getPath() + File.separator + "VID_" + timeString + ".mp4");
  }

  public static PreviewSize pickClosestSize(List<PreviewSize> supportedSizes, int desiredWidth,
      int desiredHeight) {

    if (supportedSizes == null) return null;

    PreviewSize result = null;

    // The starting value of 100 caps the ratio difference a size may have to be picked in the
    // first pass.
    double minRatioDifference = 100;
    double minHeightDifference = Double.MAX_VALUE;
    // The ratio is long side over short side, because each size below is turned so its height is
    // the long edge; the desired size must therefore be given with height as the long side.
    double desiredRatio = (double) desiredHeight / (double) desiredWidth;

    for (PreviewSize size : supportedSizes) {
      if (size.getWidth() == desiredWidth && size.getHeight() == desiredHeight) {
        return size;
      }

      int width = size.getWidth();
      int height = size.getHeight();
      if (width > height) {// 保证 height 为长边
        width = size.getHeight();
        height = size.getWidth();
      }

      double currentRatio = (double) height / (double) width;
      double currentRatioDifference = Math.abs(currentRatio - desiredRatio);
      // The result changes only on a strictly smaller ratio difference and a height difference no
      // worse than the best so far, yet the minimum ratio updates either way. So a closer ratio
      // with a worse height raises the bar without being picked.
      if (currentRatioDifference < minRatioDifference) {
        int hDif = height - desiredHeight;
        if (Math.abs(hDif) <= minHeightDifference) {
          minHeightDifference = Math.abs(hDif);
          result = size;
        }
        minRatioDifference = currentRatioDifference;
      }
    }

    // If the first pass picked nothing, the size whose raw height is nearest the desired height is
    // chosen. An empty list still returns null.
    if (result == null) {
      minHeightDifference = Double.MAX_VALUE;
      for (final PreviewSize size : supportedSizes) {
        if (Math.abs(size.getHeight() - desiredHeight) < minHeightDifference) {
          result = size;
          minHeightDifference = Math.abs(size.getHeight() - desiredHeight);
        }
      }
    }

    return result;

  }

  /**
   * Returns whole seconds, truncated, so 2999 ms gives 2. Any failure returns 0, and the player is
   * released whenever it was created.
   */
  public static int getVideoDuration(String file) {

    MediaPlayer mp = null;

    try {
      mp = new MediaPlayer();
      mp.setDataSource(file);
      mp.prepare();
      int duration = mp.getDuration();
      return duration / 1000;
    } catch (Throwable e) {
      return 0;
    } finally {
      if (null != mp) {
        try {
          mp.release();
        } catch (Throwable e) {
        }
      }
    }
  }
}
