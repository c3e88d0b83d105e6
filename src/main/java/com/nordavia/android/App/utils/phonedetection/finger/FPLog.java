/*
 * Provides a static logging hook that takes a message string and discards it, so calls to it
 * produce no output.
 */
package com.nordavia.android.App.utils.phonedetection.finger;

public class FPLog {

    public static void log(String str){
    }
}
