/*
 * DataSetObserver with an extra onNewData hook that does nothing unless overridden.
 */
package com.syveto.meishi.views.uptonextlayout.observable;

import android.database.DataSetObserver;

public class PullToNextDataObserver extends DataSetObserver{
	public void onNewData(){}
}
