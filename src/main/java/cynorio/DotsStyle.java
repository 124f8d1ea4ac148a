/*
 * Three styles, each with a fixed int code that PreferenceStore persists.
 */
package cynorio;

public enum DotsStyle {
  STYLE_DOTS(0), STYLE_BAR(1), STYLE_PILL(2);

  public final int code;

  DotsStyle(int code) {
    this.code = code;
  }
}
