/*
 * Dialog button handler that calls saveImage on the stored EditImageActivity1, whichever button
 * was pressed; the click does nothing else itself.
 */
package app.editor;

import android.content.DialogInterface;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity1;

public class EditActivityOkListener implements DialogInterface.OnClickListener{
    public final EditImageActivity1 activity;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveImage();
    }

    public EditActivityOkListener(EditImageActivity1 activity) {
        this.activity = activity;
    }

}
