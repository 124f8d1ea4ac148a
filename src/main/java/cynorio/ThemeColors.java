/*
 * Immutable value holding two colour ints, camera and audio, matching the pair that
 * PreferenceStore.setColor stores. equals compares both ints, hashCode combines them, and toString
 * prints them under the name Themes.
 */
package cynorio;

public final class ThemeColors {
    public final int colorCamera;

    public final int colorAudio;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Themes(colorCamera=");
        sb.append(colorCamera);
        sb.append(", colorAudio=");
        sb.append(colorAudio);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so camera 2 and audio 3 give 2*31+3 = 65.
        int hash = Integer.hashCode(colorCamera) * 31;
        hash += Integer.hashCode(colorAudio);
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ThemeColors) {
                ThemeColors otherColors = (ThemeColors) other;
                return colorCamera == otherColors.colorCamera
                        && colorAudio == otherColors.colorAudio;
            }
            return false;
        }
        return true;
    }

    public ThemeColors(int colorCamera, int colorAudio) {
        this.colorCamera = colorCamera;
        this.colorAudio = colorAudio;
    }
}
