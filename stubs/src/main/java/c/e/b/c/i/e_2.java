// Stand-in for the material library's bottom-sheet dialog fragment (shortened name): u0() shows
// the fragment as a dialog whose content sits in a bottom sheet (a view in a CoordinatorLayout,
// with a BottomSheetBehavior in its layout params); t0() sets the dialog up; v0() dismisses it.
package c.e.b.c.i;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import b.m.a.j;

public class e_2 extends Fragment {

    private j manager;
    private SheetDialog dialog;

    public e_2() {
    }

    /** Sets up the dialog before its content is given: a bottom sheet has no title bar. */
    public void t0(Dialog dialog, int style) {
        // Requests no title whatever the style; DialogFragment.setupDialog does so only for the
        // no-title, no-frame and no-input styles.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Adds this fragment to the manager under the tag and shows it as a bottom-sheet dialog. */
    public void u0(j manager, String tag) {
        if (dialog != null) {
            return;
        }
        this.manager = manager;
        manager.add(this, tag);
        Activity host = manager.getHost();
        SheetDialog sheetDialog = new SheetDialog(host);
        dialog = sheetDialog;
        t0(sheetDialog, 0);
        View content = performCreateView(null);
        if (content != null) {
            sheetDialog.setContentView(content);
        }
        // Builds and shows the dialog at once; DialogFragment.show only commits a transaction, and
        // the dialog appears later, when the fragment's lifecycle creates it.
        sheetDialog.show();
    }

    /** Dismisses the dialog; the fragment is then removed from its manager and destroyed. */
    public void v0() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed with its activity while showing: the dialog goes too.
        v0();
        super.onDestroy();
    }

    private void onSheetGone() {
        if (dialog == null) {
            return;
        }
        dialog = null;
        if (manager != null) {
            manager.remove(this);
        }
    }

    /** The dialog: content inside a bottom sheet; cancelling hides the sheet first. */
    private final class SheetDialog extends Dialog {
        private final BottomSheetBehavior behavior = new BottomSheetBehavior();
        private FrameLayout sheet;

        SheetDialog(Context context) {
            super(context);
        }

        @Override
        public void setContentView(int layoutResId) {
            setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null, false));
        }

        @Override
        public void setContentView(View view) {
            CoordinatorLayout root = new CoordinatorLayout(getContext());
            sheet = new FrameLayout(getContext());
            // The sheet takes the taps on it; a tap beside it cancels the dialog.
            sheet.setClickable(true);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            sheet.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.a = behavior;
            root.addView(sheet, params);
            super.setContentView(root);
            Window window = getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        @Override
        public void cancel() {
            if (sheet != null) {
                behavior.setState(sheet, BottomSheetBehavior.STATE_HIDDEN);
            }
            super.cancel();
        }

        @Override
        public void dismiss() {
            super.dismiss();
            onSheetGone();
        }
    }
}
