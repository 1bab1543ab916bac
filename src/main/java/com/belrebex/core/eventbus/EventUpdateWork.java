/*
 * Declares an empty class in the event bus package with no members.
 */
package com.belrebex.core.eventbus;

public class EventUpdateWork {
}
