/*
 * Supplies one favourites page per tab. The tab's key chooses the fragment class, and the user id
 * and type given to the constructor are passed to every page as arguments.
 */
package com.syveto.meishi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.syveto.meishi.ui.view.FavContentFragment;
import com.syveto.meishi.ui.view.FavJewelryFragment;

public class FavoriteFragmentAdp extends FragmentStatePagerAdapter{

    private SparseArray<String> mTabTitle;
    private long userId;
    private int type;


    public FavoriteFragmentAdp(FragmentManager fm, SparseArray<String> mTabTitle,long userId,int type) {
        super(fm);
        this.mTabTitle = mTabTitle;
        this.userId=userId;
        this.type=type;
    }
    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        Bundle bundle=new Bundle();
        bundle.putLong("user_id",userId);
        bundle.putInt("type",type);
        // Key 0 gives the jewelry page and any other key the content page. Both receive the same
        // user_id and type.
        if(mTabTitle.keyAt(position) ==0){
            f = new FavJewelryFragment();
        }else{
            f = new FavContentFragment();
        }
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getCount() {
        return mTabTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Looks up by key equal to position, while getItem uses keyAt; the two agree when the keys
        // are 0 to n-1.
        return mTabTitle.get(position);
    }


}
