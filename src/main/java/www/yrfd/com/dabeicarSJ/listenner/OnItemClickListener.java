/*
 * One callback that receives the clicked view and its list position.
 */
package www.yrfd.com.dabeicarSJ.listenner;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
