package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InviteOptions: the option constants holder (the app adds none of its own).
 */
public class InviteOptions {
}
