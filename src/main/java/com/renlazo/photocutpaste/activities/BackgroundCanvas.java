/*
 * Builds the opened poster on the editor's canvases once this view gets a real size, because the
 * text and image elements below are sized from the element canvas's measured size. On a changed
 * layout with no document loaded and "is path there" set, it reads the poster JSON and applies its
 * background. It then either hands every layer to stickerCanvas, or rebuilds the layers itself so
 * the words from "user_text" fill the template's text slots. Last, it rescales the touch areas of
 * the background, frame and element views and, for a face swap edit, adds the target photo and the
 * cut face on top. Everything is written into the activity's fields and views.
 */
package com.renlazo.photocutpaste.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
 * Bottom view of the editor's stack; StickerView does the drawing, and this class adds only the
 * layout step that seeds the element canvas from the opened poster.
 */
public final class BackgroundCanvas extends StickerView {
    /**
     * The editor whose intent extras, artData field and three canvas views this class reads and
     * writes.
     */
    public final MainEditorActivity activity;

    /**
     * Work runs only when the size changed, not on every layout pass. loadIncomingIntentData
     * leaves artData null, so the first changed layout reads the poster again here and stores it.
     * While a read keeps returning null, each changed layout tries again.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!changed) {
            return;
        }
        if(this.activity.artData == null && this.activity.getIntent().getBooleanExtra("is path there", false)) {
            String filePath = this.activity.getIntent().getStringExtra("path_string");
            Log.d("LOGO_ART", "File Name of the art that is being opened: " + filePath);
            String userText = this.activity.getIntent().getStringExtra("user_text");
            String[] words = null;
            // Text that is empty or only spaces counts as no user text.
            if (userText != null && userText.trim().length() > 0) {
                // Splitting on single spaces leaves empty pieces where spaces repeat, and the loop
                // drops them: "  Happy  New Year " gives "Happy", "New", "Year". Because the
                // trimmed text is not empty, words always holds at least one entry, so words[0]
                // below is always present.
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
            // path_string names an asset when from_assets is true, and a file path otherwise.
            if (this.activity.getIntent().getBooleanExtra("from_assets", false)) {
                this.activity.artData = PosterJsonSerializer.readFromAssets(filePath, this.activity.getAssets());
            } else {
                this.activity.artData = PosterJsonSerializer.readFromFile(filePath);
            }
            Log.d("JSON_DATA", "onCreate: " + this.activity.artData);
            PosterDocument document = this.activity.artData;
            if (document != null) {
                // The background is applied from document.layer before any element is built.
                this.activity.backgroundCanvas.setBackgroundSettings(document.layer);
                // A non-zero layer.count makes the frames view transparent.
                if (this.activity.artData.layer.count != 0) {
                    this.activity.framesView.setBackgroundColor(Color.TRANSPARENT);
                }

                // Only user words trigger the rebuild below; without them the else branch hands
                // the template layers to stickerCanvas as they are.
                if (words != null) {
                    ElementCanvasView elementCanvas = this.activity.stickerCanvas;
                    TextProperties[] layers = this.activity.artData.layers;
                    Vector<TextProperties> properties = new Vector<>();
                    int count = 0;
                    // The first pass only counts text slots; elementParams is rebuilt in the second
                    // pass.
                    for (int i = 0; i < layers.length; i++) {
                        elementCanvas.elementParams.add(layers[i]);
                        // In this code an italic layer is a text slot; properties keeps those
                        // slots in layer order for the word fitting below.
                        if (layers[i].italic) {
                            properties.add(layers[i]);
                            count++;
                        }
                    }

                    // When the word count and slot count differ, words are merged: two words into
                    // one slot, or three words into one or two slots. Every other mismatch passes
                    // through unchanged to the second pass.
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
                                    float firstTextSize = elementCanvas.fitTextSize(properties.get(0).text,
                                            firstText, properties.get(0).size, properties.get(0).fontName)
                                            - properties.get(0).size;
                                    float secondTextSize = elementCanvas.fitTextSize(properties.get(1).text,
                                            lastText, properties.get(1).size, properties.get(1).fontName)
                                            - properties.get(1).size;

                                    // Each value is the fitted size minus the slot's template
                                    // size, for the pair tried in that slot. With -4 for slot one
                                    // and -10 for slot two, -4 > -10 keeps the first word alone
                                    // and joins the last two. When the two values are equal, the
                                    // first two words are joined.
                                    if (firstTextSize > secondTextSize) {
                                        words = new String[]{words[0], words[1] + " " + words[2]};
                                    } else {
                                        words = new String[]{words[0] + " " + words[1], words[2]};
                                    }
                                }
                                break;
                        }
                    }

                    // Both lists are rebuilt. elementParams gets every layer; elements gets only
                    // those built below.
                    elementCanvas.elementParams.clear();
                    elementCanvas.elements.clear();
                    count = 0;
                    // The counter restarts so that the first italic layer takes words[0], the
                    // second words[1] and the third words[2].
                    for (int i = 0; i < layers.length; i++) {
                        elementCanvas.elementParams.add(layers[i]);
                        CanvasElement element;
                        if (layers[i].italic) {
                            // Slots two and three become empty when there are too few words, and
                            // words past the third are dropped. Slots past the third keep their
                            // template text.
                            switch (++count) {
                                case 1:
                                    // To scale the text size accordingly
                                    layers[i].size = elementCanvas.fitTextSize(layers[i].text, words[0], layers[i].size, layers[i].fontName);
                                    Log.e("GOT_SIZE", "setOnlyTextArray: " + layers[i].size);
                                    layers[i].text = words[0];
                                    break;
                                case 2:
                                    if (words.length >= 2) {
                                        layers[i].size = elementCanvas.fitTextSize(layers[i].text, words[1], layers[i].size, layers[i].fontName);
                                        Log.e("GOT_SIZE", "setOnlyTextArray: " + layers[i].size);
                                        layers[i].text = words[1];
                                    } else {
                                        layers[i].text = "";
                                    }
                                    break;
                                case 3:
                                    if (words.length >= 3) {
                                        layers[i].size = elementCanvas.fitTextSize(layers[i].text, words[2], layers[i].size, layers[i].fontName);
                                        Log.e("GOT_SIZE", "setOnlyTextArray: " + layers[i].size);
                                        layers[i].text = words[2];
                                    } else {
                                        layers[i].text = "";
                                    }
                                    break;
                            }

                            TextSticker textSticker;
                            // Before the element canvas is measured, text stickers are built for a
                            // 300×300 area instead.
                            if (elementCanvas.getMeasuredWidth() > 0 && elementCanvas.getMeasuredHeight() > 0) {
                                element = textSticker = new TextSticker(elementCanvas.getMeasuredWidth(),
                                        elementCanvas.getMeasuredHeight(), elementCanvas.getContext(), layers[i].text);
                            } else {
                                element = textSticker = new TextSticker(300, 300, elementCanvas.getContext(), layers[i].text);
                            }

                            element.properties.rotation = layers[i].rotation;
                            textSticker.setOpacity(layers[i].opacity);
                            textSticker.setColor(layers[i].color);
                            element.properties.strokeColor = layers[i].strokeColor;
                            textSticker.setCornerRadius(layers[i].cornerRadius);
                            float size;
                            // The size given to the sticker is never below 10 dp as converted by
                            // AppUtils; the stored layer size itself is not raised.
                            if (layers[i].size >= AppUtils.dpToPxByDensityDpi(10.0f, elementCanvas.getContext())) {
                                size = layers[i].size;
                            } else {
                                size = AppUtils.dpToPxByDensityDpi(10.0f, elementCanvas.getContext());
                            }
                            textSticker.setSize(size);
                            element.setX(layers[i].x);
                            element.setY(layers[i].y);
                            element.properties.fontStyle = layers[i].fontStyle;
                            textSticker.setFont(layers[i].fontName);
                            textSticker.setAlignment(layers[i].layerOrder);
                            // Empty slots stay in elementParams but are not added to elements.
                            if (element.properties.text.equals("")) {
                                continue;
                            }
                        } else {
                            // A non-italic layer becomes an image only when bold is set; any other
                            // layer stays in elementParams but gets no element.
                            if (!layers[i].bold) {
                                continue;
                            }
                            EditableSticker sticker;
                            // With shadowOn the bitmap is decoded from the file path in label.
                            // Otherwise it comes from the drawable that
                            // SharedHelpers.stickerDrawableId picks for flipMode, drawn at the
                            // canvas's measured size. A file that cannot be decoded shows a toast
                            // and the layer is skipped.
                            if (layers[i].shadowOn) {
                                Bitmap faceBitmap = BitmapFactory.decodeFile(layers[i].label);
                                if (faceBitmap != null) {
                                    element = sticker = new EditableSticker(elementCanvas.getContext(), layers[i].x, layers[i].y, faceBitmap, elementCanvas.getMeasuredWidth(), elementCanvas.getMeasuredHeight());
                                    sticker.hidden = false;
                                    sticker.label = layers[i].label;
                                    sticker.fromFile = layers[i].shadowOn;
                                } else {
                                    Toast.makeText(elementCanvas.getContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
                                    sticker = null;
                                    element = null;
                                }
                            } else {
                                int resId = SharedHelpers.stickerDrawableId(layers[i].flipMode);
                                Bitmap resourceBitmap = AppUtils.getDrawableAsBitmap(elementCanvas.getContext(), resId,
                                        elementCanvas.getMeasuredWidth(), elementCanvas.getMeasuredHeight());
                                element = sticker = new EditableSticker(elementCanvas.getContext(), layers[i].x, layers[i].y, resourceBitmap, true, resId, elementCanvas.getMeasuredWidth(), elementCanvas.getMeasuredHeight());
                            }

                            if (element == null) {
                                continue;
                            }

                            // Width, height, rotation, opacity, filter and lineCount are copied
                            // from the layer only after the sticker is built.
                            sticker.setWidth(layers[i].canvasWidth);
                            sticker.setHeight(layers[i].canvasHeight);
                            element.properties.rotation = layers[i].rotation;
                            element.properties.opacity = layers[i].opacity;
                            sticker.applyFilter(layers[i].strokeWidth, layers[i].letterSpacing);
                            element.properties.lineCount = layers[i].lineCount;
                        }
                        // Elements keep the order of their layers, with skipped layers left out.
                        elementCanvas.elements.add(element);
                    }
                } else {
                    this.activity.stickerCanvas.setStickersAndTextClassArray(this.activity.artData.layers);
                }

                // Both views are asked to redraw with the new background and elements.
                this.activity.backgroundCanvas.postInvalidate();
                this.activity.stickerCanvas.postInvalidate();
            }
        }

        // These run on every changed layout, whether or not a poster was loaded above.
        this.activity.backgroundCanvas.scaleTouchArea();
        this.activity.framesView.scaleTouchArea();

        this.activity.stickerCanvas.scaleTouchArea();

        if(this.activity.getIntent().getBooleanExtra("edit_face_swap", false)) {
            // Any failure in this block is logged and shown; elements added before it stay on the
            // canvas.
            try {
                // The target photo is read from AppUtils.faceEngineAlt.uri and the cut face from
                // AppUtils.faceEngine.faceBitmap, both shared AppUtils state.
                Bitmap targetBitmap = BitmapLoader.getBitmapFromUri(this.getContext(), AppUtils.faceEngineAlt.uri);
                // If the photo cannot be loaded, createSticker gets neither a bitmap nor a path
                // and returns null; fitScale then stays 1 for the face below.
                EditableSticker sticker = MainEditorActivity.createSticker(this.activity, targetBitmap, null);
                float fitScale = 1f;
                if(sticker != null) {
                    // Fit-inside scale, then centred. A 1080×1440 view and a 2160×2160 bitmap give
                    // fitScale = min(0.5, 0.667) = 0.5, x = 0 and y = (1440 - 1080) / 2 = 180.
                    fitScale = Math.min(((float)this.getWidth()) / ((float)targetBitmap.getWidth()), ((float)this.getHeight()) / ((float)targetBitmap.getHeight()));
                    // applyScale sizes the element from its scaleX/scaleY times the ratio (the
                    // drawn fit scales follow), so the scale is set first and applied as it is.
                    sticker.scaleX = fitScale;
                    sticker.scaleY = fitScale;
                    sticker.applyScale(1f);
                    sticker.setX((((float)this.getWidth()) - ((float)targetBitmap.getWidth()) * fitScale) / 2f);
                    sticker.setY((((float)this.getHeight()) - ((float)targetBitmap.getHeight()) * fitScale) / 2f);
                    this.activity.stickerCanvas.addElement(sticker, -1);
                    Log.d("FadeMove", "onLayout: adding sticker");
                }

                Bitmap source = AppUtils.faceEngine.faceBitmap;
                CanvasElement sourceSticker = MainEditorActivity.createSticker(this.activity, source, null);
                if(sourceSticker != null) {
                    // The clip path is scaled by fitScale and rotated. Its bounds divided by the source
                    // bitmap size give the source element's scale on each axis.
                    Path clipPath = new Path(AppUtils.faceEngineAlt.contour);
                    Matrix scaleMatrix = new Matrix();
                    scaleMatrix.preScale(fitScale, fitScale);
                    scaleMatrix.postRotate(AppUtils.faceEngineAlt.rotationZ);
                    clipPath.transform(scaleMatrix);
                    RectF offsetBounds = new RectF();
                    RectF rectToScale = new RectF();
                    RectF sourceBounds = new RectF(0f, 0f, ((float)AppUtils.faceEngine.faceBitmap.getWidth()), ((float)AppUtils.faceEngine.faceBitmap.getHeight()));
                    // Example: a contour spanning 400×400 bitmap pixels, with fitScale 0.5 and no
                    // rotation, has 200×200 bounds; for a 100×100 face bitmap that gives a scale
                    // of 2 on both axes.
                    clipPath.computeBounds(rectToScale, true);
                    float sourceScaleX = rectToScale.width() / sourceBounds.width();
                    float sourceScaleY = rectToScale.height() / sourceBounds.height();
                    // The position uses a second copy scaled the same way but not rotated, so the
                    // face is placed by the unrotated contour's top-left corner. For example, a
                    // contour corner at 300,200 with fitScale 0.5 becomes 150,100; added to a
                    // target at 0,180 this gives 150,280.
                    Path scaledPath = new Path(AppUtils.faceEngineAlt.contour);
                    scaleMatrix.reset();
                    scaleMatrix.setScale(fitScale, fitScale);
                    scaledPath.transform(scaleMatrix);
                    scaledPath.computeBounds(offsetBounds, true);

                    sourceSticker.scaleX = sourceScaleX;
                    sourceSticker.scaleY = sourceScaleY;
                    sourceSticker.applyScale(1f);
                    // The face is turned by minus the contour's rotationZ, while its scale above
                    // came from the rotated contour's bounds.
                    sourceSticker.properties.rotation = -AppUtils.faceEngineAlt.rotationZ;
                    // Without the target element the offsets are taken from the view origin.
                    sourceSticker.setX(offsetBounds.left + (sticker != null ? sticker.properties.x : 0f));
                    sourceSticker.setY(offsetBounds.top + (sticker != null ? sticker.properties.y : 0f));
                    this.activity.stickerCanvas.addElement(sourceSticker, -1);
                    this.activity.stickerCanvas.postInvalidate();
                }
            }
            catch(Exception ex) {
                Log.e("FadeMove", "onLayout: face swap placement failed", ex);
                Toast.makeText(this.getContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public BackgroundCanvas(MainEditorActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
