package app.cutout;

import android.graphics.Typeface;

import com.renlazo.photocutpaste.R;

/**
 * Constants shared by the screens: the built-in typefaces and the resource id lists they show.
 */
public interface AppResources {
    /** The built-in typefaces, listed before any asset font. */
    Typeface[] typefaces = {Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};

    /** The sticker drawables st2..st55. */
    int[] stickers = {
            R.drawable.st2, R.drawable.st3, R.drawable.st4, R.drawable.st5, R.drawable.st6, R.drawable.st7,
            R.drawable.st8, R.drawable.st9, R.drawable.st10, R.drawable.st11, R.drawable.st12, R.drawable.st13,
            R.drawable.st14, R.drawable.st15, R.drawable.st16, R.drawable.st17, R.drawable.st18, R.drawable.st19,
            R.drawable.st20, R.drawable.st21, R.drawable.st22, R.drawable.st23, R.drawable.st24, R.drawable.st25,
            R.drawable.st26, R.drawable.st27, R.drawable.st28, R.drawable.st29, R.drawable.st30, R.drawable.st31,
            R.drawable.st32, R.drawable.st33, R.drawable.st34, R.drawable.st35, R.drawable.st36, R.drawable.st37,
            R.drawable.st38, R.drawable.st39, R.drawable.st40, R.drawable.st41, R.drawable.st42, R.drawable.st43,
            R.drawable.st44, R.drawable.st45, R.drawable.st46, R.drawable.st47, R.drawable.st48, R.drawable.st49,
            R.drawable.st50, R.drawable.st51, R.drawable.st52, R.drawable.st53, R.drawable.st54, R.drawable.st55
    };

    /** The background images. */
    int[] backgroundImages = {
            R.drawable.bg_image_1, R.drawable.bg_image_2, R.drawable.bg_image_3, R.drawable.bg_image_4
    };

    /** The mirror layout thumbnails, in layout order. */
    int[] mirrorItems = {
            R.drawable.mirror_preview_1, R.drawable.mirror_preview_2, R.drawable.mirror_preview_3, R.drawable.mirror_preview_4,
            R.drawable.mirror_preview_5, R.drawable.mirror_preview_6, R.drawable.mirror_preview_7, R.drawable.mirror_preview_8,
            R.drawable.mirror_preview_9, R.drawable.mirror_preview_10, R.drawable.mirror_preview_11, R.drawable.mirror_preview_12,
            R.drawable.mirror_preview_13, R.drawable.mirror_preview_14, R.drawable.mirror_preview_15, R.drawable.mirror_preview_16,
            R.drawable.mirror_preview_17, R.drawable.mirror_preview_18, R.drawable.mirror_preview_19, R.drawable.mirror_preview_20,
            R.drawable.mirror_preview_21, R.drawable.mirror_preview_22, R.drawable.mirror_preview_23, R.drawable.mirror_preview_24,
            R.drawable.mirror_preview_25, R.drawable.mirror_preview_26, R.drawable.mirror_preview_27, R.drawable.mirror_preview_28,
            R.drawable.mirror_preview_29, R.drawable.mirror_preview_30, R.drawable.mirror_preview_31, R.drawable.mirror_preview_32,
            R.drawable.mirror_preview_33, R.drawable.mirror_preview_34, R.drawable.mirror_preview_35, R.drawable.mirror_preview_36,
            R.drawable.mirror_preview_37, R.drawable.mirror_preview_38, R.drawable.mirror_preview_39, R.drawable.mirror_preview_40,
            R.drawable.mirror_preview_41, R.drawable.mirror_preview_42, R.drawable.mirror_preview_43, R.drawable.mirror_preview_44,
            R.drawable.mirror_preview_45
    };

    /** The language names, in the order of the home screen's locale mapping. */
    int[] languageTitles = {
            R.string.afrikaans, R.string.albanian, R.string.amharic, R.string.arabic, R.string.armenian, R.string.azerbaijani,
            R.string.basque, R.string.bengali, R.string.bulgarian, R.string.burmese, R.string.catalan, R.string.chinese_si,
            R.string.chinese_tr, R.string.croatian, R.string.czech, R.string.danish, R.string.dutch, R.string.english,
            R.string.estonian, R.string.filipino, R.string.finnish, R.string.french, R.string.galician, R.string.georgian,
            R.string.german, R.string.greek, R.string.gujarati, R.string.gurumukhi, R.string.hebrew, R.string.hindi,
            R.string.hungarian, R.string.icelandis, R.string.indonesian, R.string.italian, R.string.japanese, R.string.kannada,
            R.string.kazakh, R.string.khmer, R.string.korean, R.string.kyrgyz, R.string.lao, R.string.latvian,
            R.string.lithuanian, R.string.malay, R.string.malyalam, R.string.marathi, R.string.mongolian, R.string.nepali,
            R.string.norweignian, R.string.persian, R.string.polish, R.string.portuguese, R.string.romanian, R.string.russian,
            R.string.sinhala, R.string.slovak, R.string.slovenian, R.string.spanish, R.string.swahili, R.string.swedish,
            R.string.tamil, R.string.telugu, R.string.thai, R.string.turkish, R.string.ukrainian, R.string.urdu,
            R.string.vietnamese, R.string.zulu
    };
}
