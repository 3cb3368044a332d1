package app.editor;

import android.content.DialogInterface;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity;

/**
 * Dialog button handler that calls saveImage, whichever button fired it.
 */
public class SaveClickListener implements DialogInterface.OnClickListener
{
	public final EditImageActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int operationListenerOld)
	{
		activity.saveImage();
	}

	public SaveClickListener(EditImageActivity activity)
	{
		this.activity = activity;
	}
}
