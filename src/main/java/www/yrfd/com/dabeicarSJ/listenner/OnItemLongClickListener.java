/*
 * Callback for a long press, given the view and its position.
 */
package www.yrfd.com.dabeicarSJ.listenner;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
