package unnamed;

import android.content.Context;

/**
 * Small static helpers shared by several screens: reading a bundled JSON asset into a callback,
 * float comparison and clamping for the zoom layout, and the texture coordinates of a rotated
 * camera frame.
 */
public final class JsonAssetLoader {
    private static final float[] TEXTURE_NO_ROTATION = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    private static final float[] TEXTURE_ROTATED_90 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    private static final float[] TEXTURE_ROTATED_180 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    private static final float[] TEXTURE_ROTATED_270 = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    private JsonAssetLoader() {
    }

    /**
     * Reads assets/fileName as UTF-8 and hands the text to callback.onSuccess2; a missing or
     * unreadable asset goes to callback.onError2.
     */
    public static void loadJSONFromAssets(Context context, String fileName, StringResultCallback callback) {
        String json = context == null ? null : AssetReader.readAsset(context, fileName);
        if (callback == null) {
            return;
        }
        if (json == null || json.isEmpty()) {
            callback.onError2(new java.io.FileNotFoundException("asset " + fileName));
        } else {
            callback.onSuccess2(json);
        }
    }

    public static boolean nearlyEqual(float a, float b, float tolerance) {
        return Math.abs(a - b) <= tolerance;
    }

    public static float clamp(float min, float value, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Texture coordinates (x,y per corner of the quad) for a frame rotated by rotation, optionally
     * mirrored horizontally.
     */
    public static float[] rotatedTextureCoords(FrameRotation rotation, boolean flipHorizontal) {
        float[] coords;
        switch (rotation == null ? FrameRotation.NORMAL : rotation) {
            case ROTATION_90:
                coords = TEXTURE_ROTATED_90.clone();
                break;
            case ROTATION_180:
                coords = TEXTURE_ROTATED_180.clone();
                break;
            case ROTATION_270:
                coords = TEXTURE_ROTATED_270.clone();
                break;
            default:
                coords = TEXTURE_NO_ROTATION.clone();
                break;
        }
        if (flipHorizontal) {
            for (int i = 0; i < coords.length; i += 2) {
                coords[i] = coords[i] == 0f ? 1f : 0f;
            }
        }
        return coords;
    }
}
