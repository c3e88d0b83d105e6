/*
 * Marker type with no fields; its class alone is the signal.
 */
package com.nordavia.android.App.event;

public class FinishEvent {
}
