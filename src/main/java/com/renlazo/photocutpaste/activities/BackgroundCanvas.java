package com.renlazo.photocutpaste.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Toast;

import util.SharedHelpers;

import com.renlazo.photocutpaste.R;

import app.crop.StickerView;
import app.preset.CanvasElement;
import app.preset.CanvasPresets;
import app.preset.EditableSticker;
import app.preset.PosterDocument;
import app.preset.PosterJsonSerializer;
import app.preset.TextProperties;
import app.preset.TextSticker;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;

import java.util.Vector;

/**
 * Background layer. Its onLayout also loads the poster document and fills the element layer using
 * the measured view sizes.
 */
public final class BackgroundCanvas extends StickerView {
    public final MainEditorActivity this$0;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Everything below runs only when the bounds changed.
        if(!changed) {
            return;
        }
        // Loads only when artData is null and the "is path there" extra is true.
        if(this.this$0.artData == null && this.this$0.getIntent().getBooleanExtra("is path there", false)) {
            String filePath = this.this$0.getIntent().getStringExtra("path_string");
            Log.d("LOGO_ART", "File Name of the art that is being opened: " + filePath);
            String userText = this.this$0.getIntent().getStringExtra("user_text");
            String[] words = null;
            // Text that is empty or only spaces counts as no user text.
            if (userText != null && userText.trim().length() > 0) {
                // Splits on single spaces and drops empty pieces, so "  Happy   New Year " gives
                // three words.
                String[] labelWords = userText.trim().split(" ");
                Vector<String> labelModified = new Vector<>();
                for (int n = 0; n < labelWords.length; n++) {
                    String current = labelWords[n].trim();
                    if (current.length() > 0) {
                        labelModified.add(current);
                    }
                }
                words = new String[labelModified.size()];
                labelModified.copyInto(words);
            }
            this.this$0.getApplicationContext();
            if (this.this$0.getIntent().getBooleanExtra("from_assets", false)) {
                this.this$0.artData = PosterJsonSerializer.readFromAssets(filePath, this.this$0.getAssets());
            } else {
                this.this$0.artData = PosterJsonSerializer.readFromFile(filePath);
            }
            Log.d("JSON_DATA", "onCreate: " + this.this$0.artData);
            PosterDocument document = this.this$0.artData;
            if (document != null) {
                this.this$0.backgroundCanvas.setBgClass(document.layer);
                // Type 0 keeps the frames view's color; any other type makes it transparent.
                if (this.this$0.artData.layer.count != 0) {
                    this.this$0.framesView.setBackgroundColor(0);
                }

                // With user text, the template's text slots take the user's words. Without it, the
                // stored layers are used unchanged.
                if (words != null) {
                    ElementCanvasView et = this.this$0.stickerCanvas;
                    TextProperties[] array_tp = this.this$0.artData.layers;
                    Vector<TextProperties> properties = new Vector<>();
                    int count = 0;
                    // The first pass only counts text slots; allElements is rebuilt in the second
                    // pass.
                    for (int i1 = 0; i1 < array_tp.length; i1++) {
                        et.elementParams.add(array_tp[i1]);
                        if (array_tp[i1].italic) {
                            properties.add(array_tp[i1]);
                            count++;
                        }
                    }

                    // Handled mismatches: 2 or 3 words into 1 slot are joined with spaces, and 3
                    // words into 2 slots are split once. Any other mismatch keeps the words as
                    // they are, so extra words are dropped and extra slots end up empty.
                    if (count != words.length) {
                        switch (words.length) {
                            case 2:
                                if (count == 1) {
                                    words = new String[]{words[0] + " " + words[1]};
                                }
                                break;
                            case 3:
                                if (count == 1) {
                                    words = new String[]{words[0] + " " + words[1] + " "
                                            + words[2]};
                                } else if (count == 2) {
                                    // Deciding where to break the text
                                    String firstText = words[0] + words[1];
                                    String lastText = words[1] + words[2];

                                    // Determining the font size for each of the text
                                    float firstTextSize = et.fitTextSize(properties.get(0).text,
                                            firstText, properties.get(0).size, properties.get(0).fontName)
                                            - properties.get(0).size;
                                    float secondTextSize = et.fitTextSize(properties.get(1).text,
                                            lastText, properties.get(1).size, properties.get(1).fontName)
                                            - properties.get(1).size;

                                    // Each value is how far fitTextSize moves a slot's size for
                                    // the joined pair. When the first slot moves more, word 0
                                    // stays alone; otherwise words 0 and 1 share slot one.
                                    if (firstTextSize > secondTextSize) {
                                        words = new String[]{words[0], words[1] + " " + words[2]};
                                    } else {
                                        words = new String[]{words[0] + " " + words[1], words[2]};
                                    }
                                }
                                break;
                        }
                    }

                    // Both lists are rebuilt. allElements gets every layer; elements gets only
                    // those built below.
                    et.elementParams.clear();
                    et.elements.clear();
                    count = 0;
                    for (int i1 = 0; i1 < array_tp.length; i1++) {
                        et.elementParams.add(array_tp[i1]);
                        CanvasElement tp;
                        if (array_tp[i1].italic) {
                            // Slots two and three become empty when there are too few words, and
                            // words past the third are dropped. Slots past the third keep their
                            // template text.
                            switch (++count) {
                                case 1:
                                    // To scale the text size accordingly
                                    array_tp[i1].size = et.fitTextSize(array_tp[i1].text, words[0], array_tp[i1].size, array_tp[i1].fontName);
                                    Log.e("GOT_SIZE", "setOnlyTextArray: " + array_tp[i1].size);
                                    array_tp[i1].text = words[0];
                                    break;
                                case 2:
                                    if (words.length >= 2) {
                                        array_tp[i1].size = et.fitTextSize(array_tp[i1].text, words[1], array_tp[i1].size, array_tp[i1].fontName);
                                        Log.e("GOT_SIZE", "setOnlyTextArray: " + array_tp[i1].size);
                                        array_tp[i1].text = words[1];
                                    } else {
                                        array_tp[i1].text = "";
                                    }
                                    break;
                                case 3:
                                    if (words.length >= 3) {
                                        array_tp[i1].size = et.fitTextSize(array_tp[i1].text, words[2], array_tp[i1].size, array_tp[i1].fontName);
                                        Log.e("GOT_SIZE", "setOnlyTextArray: " + array_tp[i1].size);
                                        array_tp[i1].text = words[2];
                                    } else {
                                        array_tp[i1].text = "";
                                    }
                                    break;
                            }

                            TextSticker ts;
                            // Before measurement the text element is built against a 300×300
                            // fallback.
                            if (et.getMeasuredWidth() > 0 && et.getMeasuredHeight() > 0) {
                                String s = array_tp[i1].text;
                                tp = ts = new TextSticker(et.getMeasuredWidth(),
                                        et.getMeasuredHeight(), et.getContext(), s);
                            } else {
                                String s = array_tp[i1].text;
                                tp = ts = new TextSticker(300, 300, et.getContext(), s);
                            }

                            tp.properties.rotation = array_tp[i1].rotation;
                            ts.setOpacity(array_tp[i1].opacity);
                            ts.setColor(array_tp[i1].color);
                            tp.properties.strokeColor = array_tp[i1].strokeColor;
                            ts.setCornerRadius(array_tp[i1].cornerRadius);
                            float size;
                            // Text is never smaller than 10 dp; at density 2.0, a stored 15 px
                            // becomes 20 px.
                            if (array_tp[i1].size >= AppUtils.dpToPxByDensityDpi(10.0f, et.getContext())) {
                                et.startTextSize = et.startTextSize;
                                size = array_tp[i1].size;
                            } else {
                                size = AppUtils.dpToPxByDensityDpi(10.0f, et.getContext());
                            }
                            ts.setSize(size);
                            tp.setX(array_tp[i1].x);
                            tp.setY(array_tp[i1].y);
                            tp.properties.fontStyle = array_tp[i1].fontStyle;
                            ts.setFont(array_tp[i1].fontName);
                            ts.setAlignment(array_tp[i1].layerOrder);
                            // Empty slots stay in allElements but are not added to elements.
                            if (tp.properties.text.equals("")) {
                                continue;
                            }
                        } else {
                            // Layers that are neither text nor sticker are skipped.
                            if (!array_tp[i1].bold) {
                                continue;
                            }
                            EditableSticker edStkr;
                            // A file sticker whose image cannot be decoded shows a toast and is
                            // skipped.
                            if (array_tp[i1].shadowOn) {
                                Bitmap faceBitmap = BitmapFactory.decodeFile(array_tp[i1].label);
                                if (faceBitmap != null) {
                                    tp = edStkr = new EditableSticker(et.getContext(), array_tp[i1].x, array_tp[i1].y, faceBitmap, et.getMeasuredWidth(), et.getMeasuredHeight());
                                    edStkr.hidden = false;
                                    edStkr.label = array_tp[i1].label;
                                    edStkr.fromFile = array_tp[i1].shadowOn;
                                } else {
                                    Toast.makeText(et.getContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
                                    edStkr = null;
                                    tp = null;
                                }
                            } else {
                                // The same id goes to both the bitmap loader and the sticker.
                                int rid = SharedHelpers.stickerDrawableId(array_tp[i1].flipMode);
                                Bitmap resourceBitmap = AppUtils.getDrawableAsBitmap(et.getContext(), rid,
                                        et.getMeasuredWidth(), et.getMeasuredHeight());
                                tp = edStkr = new EditableSticker(et.getContext(), array_tp[i1].x, array_tp[i1].y, resourceBitmap, true, rid, et.getMeasuredWidth(), et.getMeasuredHeight());
                            }

                            if (tp == null) {
                                continue;
                            }

                            // The stored size, rotation, opacity, filter and line count override
                            // what the constructor set.
                            edStkr.setWidth(array_tp[i1].canvasWidth);
                            edStkr.setHeight(array_tp[i1].canvasHeight);
                            tp.properties.rotation = array_tp[i1].rotation;
                            tp.properties.opacity = array_tp[i1].opacity;
                            edStkr.applyFilter(array_tp[i1].strokeWidth, array_tp[i1].letterSpacing);
                            tp.properties.lineCount = array_tp[i1].lineCount;
                        }
                        et.elements.add(tp);
                    }
                } else {
                    this.this$0.stickerCanvas.setStickersAndTextClassArray(this.this$0.artData.layers);
                }

                this.this$0.backgroundCanvas.postInvalidate();
                this.this$0.stickerCanvas.postInvalidate();
            }
        }

        // Runs on every changed layout, with or without a document.
        this.this$0.backgroundCanvas.scaleTouchArea();
        this.this$0.framesView.scaleTouchArea();

        this.this$0.stickerCanvas.scaleTouchArea();

        // Face-swap mode adds the target picture fitted to the view, then places the source
        // cut-out over it.
        if(this.this$0.getIntent().getBooleanExtra("edit_face_swap", false)) {
            // Any failure in this block is logged and shown; elements added before it stay on the
            // canvas.
            try {
                Bitmap v5 = BitmapLoader.getBitmapFromUri(this.getContext(), AppUtils.faceEngineAlt.uri);
                EditableSticker sticker = MainEditorActivity.createSticker(this.this$0, v5, null);
                // Stays 1 when the target element could not be built.
                float f = 1f;
                if(sticker != null) {
                    // Fit-inside scale, then centred. A 1080×1440 view and a 2160×2160 bitmap give
                    // f = min(0.5, 0.667) = 0.5, x = 0 and y = (1440 - 1080) / 2 = 180.
                    f = Math.min(((float)this.getWidth()) / ((float)v5.getWidth()), ((float)this.getHeight()) / ((float)v5.getHeight()));
                    // applyScale sizes the element from its scaleX/scaleY times the ratio (the
                    // drawn fit scales follow), so the scale is set first and applied as it is.
                    sticker.scaleX = f;
                    sticker.scaleY = f;
                    sticker.applyScale(1f);
                    sticker.setX((((float)this.getWidth()) - ((float)v5.getWidth()) * f) / 2f);
                    sticker.setY((((float)this.getHeight()) - ((float)v5.getHeight()) * f) / 2f);
                    this.this$0.stickerCanvas.addElement(sticker, -1);
                    Log.d("FadeMove", "onLayout: adding sticker");
                }

                Bitmap source = AppUtils.faceEngine.faceBitmap;
                CanvasElement source_sticker = MainEditorActivity.createSticker(this.this$0, source, null);
                if(source_sticker != null) {
                    // The clip path is scaled by f and rotated. Its bounds divided by the source
                    // bitmap size give the source element's scale on each axis.
                    Path clip_path = new Path(AppUtils.faceEngineAlt.contour);
                    Matrix scale_matrix = new Matrix();
                    scale_matrix.preScale(f, f);
                    scale_matrix.postRotate(AppUtils.faceEngineAlt.rotationZ);
                    clip_path.transform(scale_matrix);
                    RectF offsetBounds = new RectF();
                    RectF rectToScale = new RectF();
                    RectF scale_bounds = new RectF(0f, 0f, ((float)AppUtils.faceEngine.faceBitmap.getWidth()), ((float)AppUtils.faceEngine.faceBitmap.getHeight()));
                    clip_path.computeBounds(rectToScale, true);
                    float f2 = rectToScale.width() / scale_bounds.width();
                    float f3 = rectToScale.height() / scale_bounds.height();
                    // A second copy is scaled but not rotated. Its top-left corner, added to the
                    // target's position, places the source element.
                    Path scaled_path = new Path(AppUtils.faceEngineAlt.contour);
                    scale_matrix.reset();
                    scale_matrix.setScale(f, f);
                    scaled_path.transform(scale_matrix);
                    scaled_path.computeBounds(offsetBounds, true);

                    source_sticker.scaleX = f2;
                    source_sticker.scaleY = f3;
                    source_sticker.applyScale(1f);
                    // Uses the negated face-swap rotation.
                    source_sticker.properties.rotation = -AppUtils.faceEngineAlt.rotationZ;
                    // Without the target element the offsets are taken from the view origin.
                    source_sticker.setX(offsetBounds.left + (sticker != null ? sticker.properties.x : 0f));
                    source_sticker.setY(offsetBounds.top + (sticker != null ? sticker.properties.y : 0f));
                    this.this$0.stickerCanvas.addElement(source_sticker, -1);
                    this.this$0.stickerCanvas.postInvalidate();
                }
            }
            catch(Exception ex) {
                Log.e("FadeMove", "onLayout: face swap placement failed", ex);
                Toast.makeText(this.getContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public BackgroundCanvas(MainEditorActivity activity, Context p2) {
        super(p2);
        this.this$0 = activity;
    }
}
