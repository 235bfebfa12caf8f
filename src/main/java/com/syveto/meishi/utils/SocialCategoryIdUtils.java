package com.syveto.meishi.utils;

/**
 * Community category ids: 1 社区(UGC), 2 直播, 3 资讯, 4 游戏 (5 is the follow tab).
 */
public class SocialCategoryIdUtils {
    private static final long INFORMATION_CATEGORY_ID = 3;

    /** True for the 资讯 (information/article) category, whose topics show a title and abstract. */
    public static boolean isInformationCategoryId(long categoryId) {
        return categoryId == INFORMATION_CATEGORY_ID;
    }
}
