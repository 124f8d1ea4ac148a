/*
 * Wraps one SharedPreferences instance to read and write display settings: style, size, gravity,
 * two colour resource ids and an exempted string. Getters map stored ints back to DotsStyle and
 * ViewSize and fall back to dots and medium for missing or unknown codes. Setters write through a
 * single editor created in the constructor and call apply after each put.
 */
package cynorio;

import android.content.SharedPreferences;
import android.view.Gravity;

import com.talriria.cynorio.R;

import com.talriria.cynorio.app.view.ViewSize;

/** Reads the app's settings from shared preferences. */
public final class PreferenceStore {

    /**
     * Every setter reuses this one editor, and apply writes its pending puts to disk
     * asynchronously.
     */
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public final DotsStyle getStyle() {
        DotsStyle style = DotsStyle.STYLE_DOTS;
        // Codes mirror DotsStyle.code, so a stored 2 returns STYLE_PILL, while a stored 7 reaches
        // default and returns STYLE_DOTS.
        switch (prefs.getInt("style", 0)) {
            case 0:
                return DotsStyle.STYLE_DOTS;
            case 1:
                return DotsStyle.STYLE_BAR;
            case 2:
                return DotsStyle.STYLE_PILL;
            default:
                return style;
        }
    }


    public final ViewSize getSize() {

        ViewSize size = ViewSize.SIZE_MEDIUM;

        // Codes 1 to 3 run from small to large; a missing key reads 2 and gives medium, and any
        // other value also leaves medium.
        switch (prefs.getInt("size", 2)) {
            case 1:
                size = ViewSize.SIZE_SMALL;
                break;
            case 2:
                size = ViewSize.SIZE_MEDIUM;
                break;
            case 3:
                size = ViewSize.SIZE_LARGE;
                break;
            default:
                break;
        }

        return size;
    }

    public final int getGravity() {
        // The default joins two Gravity flags with bitwise or, so top centre applies until
        // setPosition stores a value.
        return prefs.getInt("gravity", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public final int getColorAudio() {
        return prefs.getInt("color-audio", R.color.colorPositive);
    }

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
        editor = prefs.edit();
    }


    public final int getColorCamera() {
        return prefs.getInt("color-camera", R.color.colorNegative);
    }

    public final String getExempted() {
        String string = prefs.getString("exempted", "");
        // Guards against a null result so callers never receive null.
        if (string == null) {
            string = "";
        }
        return string;
    }

    /** Stores both colour resource ids of the chosen theme. */
    public final void setColor(int colorCamera, int colorAudio) {
        // These are two separate apply calls, so the pair is not written as one atomic change.
        editor.putInt("color-camera", colorCamera).apply();
        editor.putInt("color-audio", colorAudio).apply();
    }

    /** Stores the combined vertical and horizontal gravity. */
    public final void setPosition(int gravity) {
        editor.putInt("gravity", gravity).apply();
    }

    public final void setSize(ViewSize size) {
        editor.putInt("size", size.id).apply();
    }

    public final void setStyleType(DotsStyle style) {
        editor.putInt("style", style.code).apply();
    }
}
