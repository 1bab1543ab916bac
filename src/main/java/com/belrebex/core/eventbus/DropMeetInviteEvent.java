/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.belrebex.core.eventbus;

public class DropMeetInviteEvent {

}
