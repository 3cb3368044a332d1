// Stand-in for the photo-editor library's photo-filter enum: each filter is a colour matrix applied
// pixel by pixel to the source image.
package e.a.a;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public enum n {
    NONE,
    BRIGHTNESS,
    CONTRAST,
    GRAY_SCALE,
    NEGATIVE,
    SATURATE,
    SEPIA,
    TEMPERATURE;

    /** The 4x5 colour matrix of this filter (row-major, offsets in 0..255), null for NONE. */
    float[] matrix() {
        ColorMatrix m = new ColorMatrix();
        switch (this) {
            case BRIGHTNESS:
                m.set(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0});
                break;
            case CONTRAST:
                m.set(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0});
                break;
            case GRAY_SCALE:
                m.setSaturation(0f);
                break;
            case NEGATIVE:
                m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case SATURATE:
                m.setSaturation(2f);
                break;
            case SEPIA:
                m.setSaturation(0f);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.95f, 0.82f, 1f);
                m.postConcat(tint);
                break;
            case TEMPERATURE:
                m.setScale(1.1f, 1f, 0.85f, 1f);
                break;
            default:
                return null;
        }
        return m.getArray();
    }

    /** A new bitmap with this filter applied to every pixel of source; NONE gives source itself. */
    public Bitmap apply(Bitmap source) {
        // The library's filter enum holds no pixel code; it runs its filters as Android media
        // effects on a GPU surface. Here a smaller set of filters is each approximated with a
        // colour matrix applied on the CPU.
        float[] m = matrix();
        if (m == null || source == null) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            px[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
