/*
 * Read-only notice detail: `title`, `content`, `addtime`, `from_user_nickname` and `cover`, all
 * Strings, so `addtime` needs parsing before any date arithmetic.
 */
package com.syveto.meishi.bean;

// 消息详情
public class NoticeInfoBean {
    private String title;
    private String content;
    private String addtime;
    private String from_user_nickname;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getFrom_user_nickname() {
        return from_user_nickname;
    }

    public String getCover() {
        return cover;
    }
}
