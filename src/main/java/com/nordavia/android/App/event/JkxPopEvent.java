/*
 * Empty marker type; its class identity is its whole meaning.
 */
package com.nordavia.android.App.event;

public class JkxPopEvent {
}
