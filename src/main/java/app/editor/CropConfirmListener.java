/*
 * Confirms a crop dialog: the click takes the cropped bitmap from cropView and, only when one is
 * produced, closes the dialog and adds the bitmap to activity.photoEditor.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity1;

public class CropConfirmListener implements View.OnClickListener
{
	public final Dialog dialog;
	public final CropImageView cropView;
	public final EditImageActivity1 activity;

	@Override
	public void onClick(View view)
	{
		Bitmap bitmap = cropView.getCroppedImage();
		// A null crop leaves the dialog open so the user can try again.
		if (bitmap != null)
		{
			dialog.dismiss();
			activity.photoEditor.addImage(bitmap);
		}
	}

	public CropConfirmListener(EditImageActivity1 activity, CropImageView cropView, Dialog dialog)
	{
		this.activity = activity;
		this.cropView = cropView;
		this.dialog = dialog;
	}
}
