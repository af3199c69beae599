/*
 * Enumerates four event kinds as plain constants, with no fields or methods of their own.
 */
package it.galnetia.android.bazinga.events;

public enum EventType { REFRESH, START_LOADING, END_LOADING, SWITCH_LANGUAGE };
