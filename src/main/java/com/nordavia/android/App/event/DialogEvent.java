/*
 * Marker type with no fields; only its class identity carries meaning.
 */
package com.nordavia.android.App.event;

public class DialogEvent {
}
