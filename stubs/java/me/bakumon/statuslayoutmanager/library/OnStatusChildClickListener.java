// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener):
// taps on the click views of the status layouts.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {

    /** The empty layout's click view was tapped. */
    void onEmptyChildClick(View view);

    /** The error layout's click view was tapped. */
    void onErrorChildClick(View view);

    /** A click view of a custom layout was tapped. */
    void onCustomerChildClick(View view);
}
