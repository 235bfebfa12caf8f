// Stand-in for the EaseUI kit's EaseCommonUtils: the contact-list helper the chat code calls.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public final class EaseCommonUtils {
    private EaseCommonUtils() {
    }

    /**
     * Sets the letter the user is listed under: the upper-cased first letter of the nick (or of
     * the user name when there is no nick) when it is A-Z, else "#".
     */
    public static void setUserInitialLetter(EaseUser user) {
        String name = user.getNick() != null && user.getNick().trim().length() > 0 ? user.getNick().trim()
                : user.getUsername();
        String letter = "#";
        if (name != null && name.length() > 0) {
            char c = Character.toUpperCase(name.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                letter = String.valueOf(c);
            }
        }
        user.setInitialLetter(letter);
    }
}
