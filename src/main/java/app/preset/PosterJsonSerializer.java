/*
 * Converts a poster document to JSON and back by reflecting over public fields, and stores or
 * loads that JSON as UTF-8 text. saveJson goes through toJson; readFromFile and readFromAssets go
 * through read, which buffers the whole stream before handing it to fromJson. toJson and fromJson
 * both recurse into nested objects and object arrays, so a field survives a round trip only if
 * both methods handle its type. Read failures are logged and turned into null, while save failures
 * propagate to the caller.
 */
package app.preset;

import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

/**
 * Writes a PosterDocument as JSON and reads it back. Keys are the public field names of the
 * document and of the objects it holds (PosterSpec, BackgroundSettings, TextProperties, ...).
 */
public final class PosterJsonSerializer {

    /** Pictures/CutNPaste/CollagePhotos, next to the saved JPEGs. */
    public static File getFolder() {
        // Only builds the path and creates nothing; saveJson makes the folders.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "CutNPaste" + File.separator + "CollagePhotos");
    }

    /** Writes name.json into the folder above and returns the JSON text. */
    public static String saveJson(PosterDocument document, String name) throws Exception {
        // Serialised before the file is opened, so a reflection failure leaves no empty or partial
        // file behind.
        String json = toJson(document).toString();
        File file = new File(getFolder(), name + ".json");
        // Creates the folders on first save. If they cannot be made, the FileOutputStream below
        // throws instead.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Returns the same text that was written, so callers need not read the file back.
        return json;
    }

    /** Null when the file is missing or not a poster document. */
    public static PosterDocument readFromFile(String path) {
        // Any failure ends in the catch and a null result, whether it is a missing file, malformed
        // JSON or a value fromJson cannot set.
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (Exception e) {
            Log.e("PHOTO_CUT", "readFromFile: " + path, e);
            return null;
        }
    }

    /**
     * Same path as readFromFile, except the stream comes from the app's assets and name is
     * relative to the assets root.
     */
    public static PosterDocument readFromAssets(String name, AssetManager assets) {
        try (InputStream in = assets.open(name)) {
            return read(in);
        } catch (Exception e) {
            Log.e("PHOTO_CUT", "readFromAssets: " + name, e);
            return null;
        }
    }

    static PosterDocument read(InputStream in) throws Exception {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops once read returns -1 at end of stream. A blocking stream given a non-empty buffer
        // returns 0 only at the end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            text.write(buffer, 0, n);
        }
        // Decodes all bytes in one go after reading, so a multi-byte character split across two
        // buffer reads stays intact.
        return fromJson(new JSONObject(text.toString("UTF-8")), PosterDocument.class);
    }

    // Public instance fields of plain values, int arrays, arrays of objects and nested project
    // objects; nulls and library types (lists, paths, bitmaps) are left out.
    static JSONObject toJson(Object object) throws Exception {
        JSONObject json = new JSONObject();
        for (Field field : object.getClass().getFields()) {
            Object value = field.get(object);
            Class<?> type = field.getType();
            // Nulls are not written. On reading, a missing key keeps whatever the constructor or
            // field initializer set.
            if (Modifier.isStatic(field.getModifiers()) || value == null) {
                continue;
            }
            // Boxed primitives and strings are stored as they are. A float becomes a JSON number
            // and comes back through getDouble.
            if (type.isPrimitive() || type == String.class) {
                json.put(field.getName(), value);
            } else if (type == int[].class) {
                // Only int arrays become plain number arrays. Every other array type goes through
                // the element-by-element branch.
                json.put(field.getName(), new JSONArray(value));
            } else if (type.isArray()) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < Array.getLength(value); i++) {
                    // Each element becomes a nested object, which fromJson rebuilds using the
                    // array's component type.
                    array.put(toJson(Array.get(value, i)));
                }
                json.put(field.getName(), array);
            } else if (!type.getName().startsWith("java") && !type.getName().startsWith("android")) {
                json.put(field.getName(), toJson(value));
            }
        }
        return json;
    }

    /**
     * Mirrors toJson. A field is set only when it is public, non-static and non-final and its key
     * is present. For example, a BackgroundSettings object without a count key keeps count 0.
     */
    @SuppressWarnings("unchecked")
    static <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
        // PosterSpec has no empty constructor; its ratios are then overwritten by the stored ones.
        T object = type == PosterSpec.class
                ? (T) new PosterSpec(json.getInt("width"), json.getInt("height"), json.optString("title", null))
                : type.newInstance();
        for (Field field : type.getFields()) {
            String name = field.getName();
            Class<?> fieldType = field.getType();
            // Final fields are skipped because Field.set cannot assign them. Their values come
            // only from the constructor.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || !json.has(name)) {
                continue;
            }
            if (fieldType == int.class) {
                field.setInt(object, json.getInt(name));
            } else if (fieldType == float.class) {
                // JSON numbers read back as double, and the narrowing cast rounds to the nearest
                // float, so 0.1 becomes 0.1f.
                field.setFloat(object, (float) json.getDouble(name));
            } else if (fieldType == double.class) {
                field.setDouble(object, json.getDouble(name));
            } else if (fieldType == long.class) {
                field.setLong(object, json.getLong(name));
            } else if (fieldType == boolean.class) {
                field.setBoolean(object, json.getBoolean(name));
            } else if (fieldType == String.class) {
                field.set(object, json.getString(name));
            } else if (fieldType.isArray()) {
                JSONArray array = json.getJSONArray(name);
                // Sized from the JSON array, so the restored array has the same length as the
                // saved one.
                Object value = Array.newInstance(fieldType.getComponentType(), array.length());
                for (int i = 0; i < array.length(); i++) {
                    // int[] elements are read as numbers. Any other component type is rebuilt as
                    // an object, matching what toJson wrote.
                    Array.set(value, i, fieldType == int[].class ? array.getInt(i)
                            : fromJson(array.getJSONObject(i), fieldType.getComponentType()));
                }
                field.set(object, value);
            } else {
                // Any remaining type is treated as a nested object. getJSONObject throws if the
                // stored value is not an object, and both readers turn that into null.
                field.set(object, fromJson(json.getJSONObject(name), fieldType));
            }
        }
        return object;
    }
}
