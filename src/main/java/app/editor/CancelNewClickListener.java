/*
 * Closes the Dialog passed in at construction whenever the attached view is tapped; it keeps no
 * reference to the EditImageActivity_New argument.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity_New;

public class CancelNewClickListener implements View.OnClickListener
{
	public final Dialog dialog;

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}


	public CancelNewClickListener(EditImageActivity_New activity, Dialog dialog)
	{
		this.dialog = dialog;
	}
}
