/*
 * Builds the app's dialogs: the gradient creator, the color picker, the help-video prompt and the
 * image source chooser, plus the camera launch that chooser uses. The gradient creator keeps its
 * state in static fields: colorList, the preview GradientDrawable, the preview ImageView and a
 * GradientStyle holding the chosen type, colors, orientation, center and radius.
 * showGradientDialog resets and wires these fields, and the listener classes in this package then
 * read and write them directly, so they assume that method has already run. Each change ends by
 * setting the drawable on the preview view and invalidating it.
 */
package app.cutout;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;
import com.renlazo.photocutpaste.views.ColorTabview2;
import com.renlazo.photocutpaste.views.PosterViewLayout;

import app.editor.listeners.CloseManualCutClickListener;
import app.preset.GradientStyle;
import app.callback.ColorPickCallback;
import util.IntListUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class GradientDialogs {

    /**
     * Spinner choices for the linear direction; a spinner position indexes this array, and its
     * first entry matches the orientation the drawable starts with.
     */
    public static GradientDrawable.Orientation[] orientations = new GradientDrawable.Orientation[]{
            GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.RIGHT_LEFT,
            GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.TL_BR,
            GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM
    };
    /**
     * Colors of the gradient in display order; each entry's index equals the id of its button in
     * the color row.
     */
    public static ArrayList<Integer> colorList = new ArrayList<>();
    public static ImageView gradientImageView;
    /**
     * Center of a radial or sweep gradient as fractions of the drawable size, shared by both
     * center seek bars.
     */
    public static float centerX = 0.5f;
    public static float centerY = 0.5f;
    public static GradientStyle gradientSettings;
    /**
     * True while the sweep type is chosen, which makes refreshGradient close the color loop.
     */
    public static boolean isSweepStyle = false;
    public static GradientDrawable gradientDrawable;

    /**
     * Shows the gradient creator; the given listener runs when Done is pressed. Each call replaces
     * the static preview view, drawable and settings and clears the color list, so state from an
     * earlier dialog is not carried over.
     */
    public static void showGradientDialog(final MainEditorActivity context, final View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainView = inflater.inflate(R.layout.new_gradient_layout, null);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(mainView);
        isSweepStyle = false;
        gradientImageView = dialog.findViewById(R.id.gradientImageView);
        gradientSettings = new GradientStyle();

        LinearLayout colorButtonsLayout = dialog.findViewById(R.id.layoutColorButtons);

        PosterViewLayout layoutGradientImageView = dialog.findViewById(R.id.layoutGradientImageView);
        layoutGradientImageView.requestLayout();
        layoutGradientImageView.forceLayout();
        layoutGradientImageView.postInvalidate();
        colorList.clear();

        gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);

        SeekBar seekBarGradientRadius = dialog.findViewById(R.id.seekbarRadius);
        seekBarGradientRadius.setOnSeekBarChangeListener(new RadiusSeekListener());

        SeekBar seekBarCenterX = dialog.findViewById(R.id.seekbarCenterX);
        seekBarCenterX.setOnSeekBarChangeListener(new CenterXSeekListener());

        SeekBar seekBarCenterY = dialog.findViewById(R.id.seekbarCenterY);
        seekBarCenterY.setOnSeekBarChangeListener(new CenterYSeekListener());

        final RadioGroup radioGroupGradientStyle = dialog.findViewById(R.id.radioGroupGradientStyle);
        radioGroupGradientStyle.setOnCheckedChangeListener(new GradientStyleListener(dialog));

        Spinner gradientOrientationSpinner = dialog.findViewById(R.id.gradientDirectionSpinner);
        final ArrayAdapter<GradientDrawable.Orientation> orientationAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, orientations);
        gradientOrientationSpinner.setAdapter(orientationAdapter);
        gradientOrientationSpinner.setOnItemSelectedListener(new OrientationSelectedListener());

        ImageButton addColorBtn = dialog.findViewById(R.id.btnAddColor);
        addColorBtn.setOnClickListener(new AddColorClick(context, colorButtonsLayout));

        final ImageButton removeColorBtn = dialog.findViewById(R.id.btnRemoveColor);
        removeColorBtn.setOnClickListener(new RemoveColorClick(context, colorButtonsLayout));

        Button doneBtn = dialog.findViewById(R.id.btnDone);
        doneBtn.setOnClickListener(new DismissingClickListener(dialog, clickListener));

        Button btncancel = dialog.findViewById(R.id.btnCancel);
        btncancel.setOnClickListener(new ClearAndDismissListener(dialog));

        // The dialog is shown before the two starting colors are added, so their buttons go into a
        // row already on screen; the list then holds two colors, the minimum that RemoveColorClick
        // keeps.
        dialog.show();

        int color1 = Color.rgb(250, 128, 114);
        addColorButton(context, colorButtonsLayout, color1);
        colorList.add(color1);
        int color2 = Color.rgb(127, 255, 212);
        addColorButton(context, colorButtonsLayout, color2);
        colorList.add(color2);

        // With two colors this takes the gradient branch and draws the first preview.
        refreshGradient();
    }

    /**
     * Starts the camera so it writes a full-size photo into a newly created file. Without camera
     * permission it only requests it with a rationale and returns, so nothing is launched on that
     * call.
     */
    public static void launchCamera(Activity context, ActivityResultLauncher<Intent> resultLauncher) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissionsWithRationale(context, new String[]{Manifest.permission.CAMERA}, context.getString(R.string.camera_permission_msg));
            return;
        }

        String mCurrentPhotoPath = BitmapLoader.lastImagePath;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // If creating the file fails, a toast is shown and photoFile stays null, so the
            // capture is not launched.
            try {
                photoFile = BitmapLoader.createImageFile(context);
            } catch (IOException ex) {
                // Error occurred while creating the File
                showToast(context, R.string.image_save_error);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException; the camera app then writes the photo to this
                // content URI.
                Uri photoURI = FileProvider.getUriForFile(context, "com.renlazo.photocutpaste.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                resultLauncher.launch(takePictureIntent);
            }
        }
    }

    /**
     * Adds a colored button to the color row, and a tap on that button opens the picker to change
     * its color. The id is the current list size, so callers add the button before appending the
     * color; with two colors present, the new button gets id 2.
     */
    public static void addColorButton(Context context, LinearLayout linearLayout, int color) {
        ImageButton colorButton = new ImageButton(context);
        colorButton.setImageResource(R.drawable.ic_refine_white);
        colorButton.setId(colorList.size());
        colorButton.setPadding(20, 20, 20, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 20, 0);
        colorButton.setLayoutParams(params);
        // Inserts the button before the row's last two children, keeping them at the end;
        // RemoveColorClick relies on this when it removes the child at count minus three.
        linearLayout.addView(colorButton, linearLayout.getChildCount() - 2);
        colorButton.setBackgroundColor(color);
        colorButton.setOnClickListener(v -> showColorPicker(context, new ColorButtonCallback(v)));
    }

    public static void showToast(Activity context, int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pushes colorList into the drawable and the saved settings. A gradient needs two or more
     * colors; with one color the preview shows it as a plain background, and with none it shows
     * white.
     */
    public static void refreshGradient() {
        if (colorList.size() > 1) {
            int[] colors;
            if (isSweepStyle) {
                // A sweep gradient repeats the first color at the end to close the circle
                colors = new int[colorList.size() + 1];
                int[] listColors = IntListUtils.toIntArray(colorList);
                for (int i = 0; i < listColors.length; i++) {
                    colors[i] = listColors[i];
                }
                // For colors A, B, C the array becomes A, B, C, A, one entry longer than the list.
                colors[colors.length - 1] = listColors[0];
            } else {
                colors = IntListUtils.toIntArray(colorList);
            }
            // The settings receive the same array as the drawable, including the repeated color
            // for a sweep.
            gradientSettings.colors = colors;
            gradientDrawable.setColors(colors);

            gradientImageView.setImageDrawable(gradientDrawable);
            gradientImageView.postInvalidate();
        } else {
            gradientImageView.setImageDrawable(null);
            gradientImageView.setBackgroundColor(colorList.size() == 1 ? colorList.get(0) : Color.WHITE);
        }
    }

    /**
     * Shows a full-screen translucent color picker. The picker's own pick events are ignored, and
     * the callback receives only the color selected when OK is pressed; closing the dialog any
     * other way never calls it.
     */
    public static void showColorPicker(Context context, final ColorPickCallback colorCallback) {
        Dialog colorPickerDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainDialogView = inflater.inflate(R.layout.color_picker_dialog, null);
        colorPickerDialog.setContentView(mainDialogView);

        final ColorTabview2 colorView = colorPickerDialog.findViewById(R.id.colorView);
        colorView.setOnColorPickListener(new ColorPickCallback() {
            @Override
            public final void onColorPicked(int color) {
            }
        });

        LinearLayout recentColors = colorPickerDialog.findViewById(R.id.recently_used_colors_layout);

        Button colorDialogOk = colorPickerDialog.findViewById(R.id.colorDialogOK);
        colorDialogOk.setOnClickListener(v -> {
            colorCallback.onColorPicked(colorView.getSelectedColorCode());
            colorPickerDialog.dismiss();
        });

        colorPickerDialog.show();
    }

    /**
     * Asks whether to watch a help video; the positive button closes the dialog and opens the
     * given URL through AppUtils, while the neutral one only closes it.
     */
    public static void showYoutubeHelpDialog(final Activity activity, String url) {
        AlertDialog alert = new AlertDialog.Builder(activity).create();
        alert.setMessage(activity.getString(R.string.help_youtube_video_msg));
        alert.setTitle(R.string.help_youtube_video_title);
        DialogInterface.OnClickListener listener = (dialog, button) -> {
            dialog.dismiss();
            AppUtils.openYoutubeVideo(activity, url);
        };
        alert.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(R.string.watch_help_video), listener);
        DialogInterface.OnClickListener cancelListener = (dialog, button) -> dialog.dismiss();
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, activity.getText(R.string.cancel), cancelListener);
        alert.show();
    }

    /**
     * Shows the chooser between gallery and camera, each tied to its own launcher, with a close
     * button that also runs the optional close listener.
     */
    public static void showImageSourceDialog(Activity activity, ActivityResultLauncher cameraPickLauncher, ActivityResultLauncher galleryPickLauncher, CloseManualCutClickListener closeManualCutClickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View mainDialogView = inflater.inflate(R.layout.pick_image_options_dialog, null);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(mainDialogView);
        // The window background is made transparent so only the inflated layout shows;
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.findViewById(R.id.gallery_pick_btn).setOnClickListener(new GalleryPickClick(activity, galleryPickLauncher, dialog));
        dialog.findViewById(R.id.camera_pick_btn).setOnClickListener(new CameraPickClick(activity, cameraPickLauncher, dialog));
        dialog.findViewById(R.id.dialog_close_btn).setOnClickListener(new DialogCloseClick(dialog, closeManualCutClickListener));
        dialog.show();
    }
}
