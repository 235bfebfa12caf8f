// Stand-in for XListView: the app uses only its refresh/load-more listener interface (see MyBillActivity).
package com.limxing.xlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class XListView extends ListView {
    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
