/*
 * Shows the short image save error toast on the activity of the ImageSaveRunnable that failed.
 * ImageSaveRunnable posts this to the UI thread when writing the JPEG throws IOException.
 */
package app.editor.listeners;

import android.widget.Toast;

import com.renlazo.photocutpaste.R;

public final class SaveErrorToastRunnable implements Runnable
{
    public final ImageSaveRunnable.SaveImageCallback callback;

    public SaveErrorToastRunnable(ImageSaveRunnable.SaveImageCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Toast.makeText(callback.outer.activity, R.string.image_save_error, Toast.LENGTH_SHORT).show();
    }

}
