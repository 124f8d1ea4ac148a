/*
 * Single-method callback that is handed an int position when invoked.
 */
package cynorio;

public interface ColorChangedListener {
  void onColorChanged(int position);
}
