/*
 * Dialog button handler that finishes the stored EditImageActivity1 on click, whichever button was
 * pressed; it does not dismiss the dialog itself first.
 */
package app.editor;

import android.content.DialogInterface;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity1;

public class EditActivityFinishListener implements DialogInterface.OnClickListener{
    public final EditImageActivity1 activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    public EditActivityFinishListener(EditImageActivity1 activity) {
        this.activity = activity;
    }
}
