// Stand-in for FlycoTabLayout's CustomTabEntity: the title and icons of one CommonTabLayout tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable id shown while the tab is selected; 0 for none. */
    int getTabSelectedIcon();

    /** Drawable id shown while the tab is not selected; 0 for none. */
    int getTabUnselectedIcon();
}
