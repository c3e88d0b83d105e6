/*
 * An empty public class with no fields or methods.
 */
package com.nordavia.android.App.ui.adapter;

public class CCAdapter {
}
