// Stand-in for the Holder of the convenientbanner library, which no registry serves: the banner
// asks a holder for the view of a page, then hands it each page's data to show.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
