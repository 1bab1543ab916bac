/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.belrebex.base.core.model2;

public class ConferenceEventStub {
}
