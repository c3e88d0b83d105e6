/*
 * Carries one float progress value, stored without clamping to any range.
 */
package com.nordavia.android.App.event;

public class PhoneSelfEvent {
    public float mProgressVol;
    public PhoneSelfEvent(float mProgressVol) {
        this.mProgressVol = mProgressVol;
    }
}
