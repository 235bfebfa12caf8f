/*
 * Tabbed designer screen with two pages, one listing designers and one listing product categories.
 * It also has a help icon on the right of the title bar that opens a web page. initView builds the
 * fragments and passes them, with their titles, to the base class. This screen makes no server
 * request of its own.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseTabAty;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.view.Designer_DesignerList_Fragment;
import com.syveto.meishi.ui.view.Designer_ProductList_Fragment;

import java.util.ArrayList;

public class tablyoutActivity extends BaseTabAty {
    private ArrayList<Fragment> listfragment=new ArrayList<>();
    /**
     * Titles match listfragment by index, so "设计师" labels the designer list and "品类" labels the
     * category list.
     */
    private String[] pageTitles = new String[]{"设计师", "品类"};
    public void initView(){
        super.initView();
        listfragment.add(Designer_DesignerList_Fragment.newInstance());
        listfragment.add(Designer_ProductList_Fragment.newInstance());
        // Both fragments must be added before this call, because the pages and titles are handed
        // over together here.
        setPageDate(listfragment,pageTitles);

    }

    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }
    /**
     * Builds a new help icon each time it is called. Tapping the icon opens WebViewActivity with
     * the help page address MsApi.TASK_HELP, passed in the "url" extra, and with a fixed title.
     */
    public View getRightView(){
        ImageView Img = new ImageView(this);
        Img.setImageResource(R.mipmap.help);
        Img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(tablyoutActivity.this, WebViewActivity.class);
                intent.putExtra("title", "玩转HerClub");
                intent.putExtra("url", MsApi.TASK_HELP);
                startActivity(intent);
            }
        });
       return Img;
    }
}
