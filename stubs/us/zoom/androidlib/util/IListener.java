package us.zoom.androidlib.util;

/**
 * Stand-in for the Zoom SDK's androidlib IListener: the marker type of every SDK listener.
 */
public interface IListener {
}
