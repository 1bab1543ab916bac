package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingChatMessage: a chat message received in the meeting.
 */
public interface InMeetingChatMessage {
    String getContent();

    String getMsgId();

    long getSenderUserId();

    String getSenderDisplayName();

    long getReceiverUserId();

    String getReceiverDisplayName();

    long getTime();
}
