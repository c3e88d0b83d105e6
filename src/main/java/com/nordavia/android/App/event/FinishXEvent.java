/*
 * Empty marker type; it carries no data, only its class.
 */
package com.nordavia.android.App.event;

public class FinishXEvent {
}
