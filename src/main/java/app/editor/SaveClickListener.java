/*
 * Dialog button handler that calls saveImage on the stored EditImageActivity_New, whichever button
 * was pressed; the click triggers nothing else.
 */
package app.editor;

import android.content.DialogInterface;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity_New;

public class SaveClickListener implements DialogInterface.OnClickListener
{
	public final EditImageActivity_New activity;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.saveImage();
	}

	public SaveClickListener(EditImageActivity_New activity)
	{
		this.activity = activity;
	}
}
