// Stand-in for bigkoo pickerview 3.x: CustomListener, sets up the custom layout's views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
