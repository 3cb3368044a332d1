/*
 * Click handler for a view inside a dialog that closes the Dialog given at construction; it keeps
 * only that dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity1;

public class CancelClickListener implements View.OnClickListener
{
	public final Dialog dialog;

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}


	public CancelClickListener(EditImageActivity1 activity, Dialog dialog)
	{
		this.dialog = dialog;
	}
}
