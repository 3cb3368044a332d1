// Stand-in for the material library's bottom-sheet behavior: sits in a sheet's
// CoordinatorLayout.LayoutParams and tells its callbacks (field I) when the sheet changes state.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBehavior extends CoordinatorLayout.Behavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** The callbacks told of state changes. */
    public final List<BottomSheetCallback> I = new ArrayList<>();

    /**
     * Starts expanded here; the real behavior starts collapsed and also calls onSlide while
     * moving, which this stub never does.
     */
    private int state = STATE_EXPANDED;

    /** Moves the sheet to the state and tells each callback, if the state changed. */
    public void setState(View sheet, int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        for (BottomSheetCallback callback : new ArrayList<>(I)) {
            callback.onStateChanged(sheet, newState);
        }
    }


    /** Told when the sheet changes state or slides. */
    public static abstract class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
