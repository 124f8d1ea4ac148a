/*
 * Single-method callback that is handed the int position of a selected item.
 */
package cynorio;

public interface ItemSelectedListener {
  void onItemSelected(int position);
}
