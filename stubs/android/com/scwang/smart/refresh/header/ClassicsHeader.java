// Stand-in for the classic refresh header, which no registry serves: one line of text that says
// what a pull does. Without a header the refresh layout never refreshes.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class ClassicsHeader extends SimpleComponent implements RefreshHeader {
    private final TextView text;

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 40, 0, 40);
        text.setText("下拉刷新");
        addView(text, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        text.setText(newState == RefreshState.Refreshing ? "正在刷新" : newState == RefreshState.ReleaseToRefresh ? "释放立即刷新" : "下拉刷新");
    }
}
