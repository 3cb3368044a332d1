/*
 * Dialog button handler that only dismisses the dialog it was called from, whatever button was
 * pressed; it holds no state.
 */
package app.editor;

import android.content.DialogInterface;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity1;

public class EditActivityDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public EditActivityDismissListener(EditImageActivity1 activity) {
    }
}
