/*
 * Holds every editable attribute of one text layer: content, position, font, colors, stroke,
 * shadow, flips, skew, lock and visibility, plus an optional GradientStyle. The constructor fills
 * in defaults, and copy() builds an independent duplicate so a layer can be cloned without later
 * edits leaking between the two. TextSticker reads and writes these fields as the layer is edited.
 */
package app.preset;

import android.graphics.Color;

public final class TextProperties {
    public String text;
    public int lineCount;
    public int letterSpacing;
    public String label;
    public int layerOrder;
    public float x;
    public float y;
    public int fontStyle;
    public String fontName;
    public float size;
    /**
     * TextSticker.setGradient stores -2 here while a gradient is active, and setColor replaces it.
     */
    public int color;
    public float cornerRadius;
    public int strokeColor;
    public int strokeWidth;
    public int opacity;
    public boolean italic;
    public boolean bold;
    public boolean shadowOn;
    public float rotation;
    public int flipMode;
    /**
     * TextSticker.setSize rejects sizes below 1.5% of canvasWidth.
     */
    public float canvasHeight;
    public float canvasWidth;
    public boolean locked;
    public boolean visible;
    public boolean flipH;
    public boolean flipV;
    public float skewX;
    public float skewY;
    public float shadowDx;
    public float shadowDy;
    public GradientStyle gradient;
    /**
     * TextSticker.setBoundaryPoints uses this to pick the handle box layout: above 102, below 98,
     * or in between, where the default 100 falls.
     */
    public int alpha;
    public int fillResId;
    public int strokeResId;

    /**
     * Fields not set here keep Java defaults, so size starts at 0, gradient and text are null, and
     * fillResId and strokeResId start at -1 rather than 0.
     */
    public TextProperties() {
        // Defaults are opaque black text with an opaque red stroke.
        this.color = Color.BLACK;
        this.strokeColor = Color.RED;
        this.lineCount = 1;
        this.letterSpacing = 1;
        this.locked = false;
        this.visible = true;
        this.layerOrder = 1;
        this.flipH = false;
        this.flipV = false;
        this.shadowDx = 0f;
        this.shadowDy = 0f;
        this.alpha = 100;
        this.fillResId = -1;
        this.strokeResId = -1;
    }


    /**
     * Every field is carried over. Strings are shared, which is harmless since they are immutable,
     * while the gradient is deep-copied through GradientStyle.copy, including its colors array. A
     * null gradient stays null on the copy.
     */
    public final TextProperties copy() {
        TextProperties textProperties = new TextProperties();
        textProperties.x = this.x;
        textProperties.y = this.y;
        textProperties.fontStyle = this.fontStyle;
        textProperties.fontName = this.fontName;
        textProperties.text = this.text;
        textProperties.italic = this.italic;
        textProperties.bold = this.bold;
        textProperties.size = this.size;
        textProperties.color = this.color;
        textProperties.cornerRadius = this.cornerRadius;
        textProperties.strokeColor = this.strokeColor;
        textProperties.strokeWidth = this.strokeWidth;
        textProperties.opacity = this.opacity;
        textProperties.rotation = this.rotation;
        textProperties.flipMode = this.flipMode;
        textProperties.canvasHeight = this.canvasHeight;
        textProperties.canvasWidth = this.canvasWidth;
        textProperties.lineCount = this.lineCount;
        textProperties.shadowOn = this.shadowOn;
        textProperties.label = this.label;
        textProperties.letterSpacing = this.letterSpacing;
        if (this.gradient != null) {
            textProperties.gradient = this.gradient.copy();
        }
        textProperties.visible = this.visible;
        textProperties.locked = this.locked;
        textProperties.layerOrder = this.layerOrder;
        textProperties.flipH = this.flipH;
        textProperties.flipV = this.flipV;
        textProperties.skewX = this.skewX;
        textProperties.skewY = this.skewY;
        textProperties.shadowDx = this.shadowDx;
        textProperties.shadowDy = this.shadowDy;
        textProperties.alpha = this.alpha;
        textProperties.fillResId = this.fillResId;
        textProperties.strokeResId = this.strokeResId;
        return textProperties;
    }
}
