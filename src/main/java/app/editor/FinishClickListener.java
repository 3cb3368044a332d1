/*
 * Dialog button handler that finishes the stored EditImageActivity_New when clicked, whichever
 * button was pressed, without dismissing the dialog first.
 */
package app.editor;

import android.content.DialogInterface;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity_New;

public class FinishClickListener implements DialogInterface.OnClickListener
{
	public final EditImageActivity_New activity;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}

	public FinishClickListener(EditImageActivity_New activity)
	{
		this.activity = activity;
	}
}
