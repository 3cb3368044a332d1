/*
 * Crop confirmation for EditImageActivity_New: the cropped bitmap, if any, is added to that
 * activity's photoEditor right after the dialog closes.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity_New;

public class CropConfirmNewListener implements View.OnClickListener
{
	public final Dialog dialog;
	public final CropImageView cropView;
	public final EditImageActivity_New activity;

	@Override
	public void onClick(View view)
	{
		Bitmap bitmap = cropView.getCroppedImage();
		// With no cropped bitmap nothing happens, neither dismissal nor addition, and the dialog
		// stays up.
		if (bitmap != null)
		{
			dialog.dismiss();
			activity.photoEditor.addImage(bitmap);
		}
	}

	public CropConfirmNewListener(EditImageActivity_New activity, CropImageView cropView, Dialog dialog)
	{
		this.activity = activity;
		this.cropView = cropView;
		this.dialog = dialog;
	}
}
