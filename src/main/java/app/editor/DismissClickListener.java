/*
 * Dialog button handler that closes whichever dialog invoked it, regardless of the button pressed;
 * it holds no state.
 */
package app.editor;

import android.content.DialogInterface;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity_New;

public class DismissClickListener implements DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}

	public DismissClickListener(EditImageActivity_New activity)
	{

	}
}
