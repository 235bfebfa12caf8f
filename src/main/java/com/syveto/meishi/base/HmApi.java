/*
 * Builds the community module's endpoint URLs from one host chosen at class initialization. The
 * static block switches on MsApi.mServerType to set DOMAIN and HTML_TOPIC_DETAIL. Java then runs
 * the later static initializers in textual order, so each URL constant is computed as DOMAIN +
 * COMMUNITY_MODULE + path from the host that was picked. The nested classes and page-size strings
 * hold response codes and paging values used with these endpoints.
 */
package com.syveto.meishi.base;

/**
 * 美实社交模块接口集合类
 */
public class HmApi {

    private static final String COMMUNITY_MODULE = "/communityManager";

    /**
     * Every branch of the static block below reassigns this field, so this initial value never
     * survives class initialization.
     */
    public static String HTML_TOPIC_DETAIL = "https://t.community.example/html/topic/topicDetail";

    /**
     * DOMAIN is not final, but the URL constants below copy its value once at class init.
     * Reassigning DOMAIN later does not change them.
     */
    public static String DOMAIN = "https://t.community.example";

    static {
        // The case labels must be compile-time constants, so MsApi's server-type constants are
        // fixed values. mServerType is read only once, when this class first initializes.
        switch (MsApi.mServerType) {
            case MsApi.SERVER_TYPE_PRE_RELEASE:
                // With an empty host, every URL below becomes a bare path such as
                // "/communityManager/createTopic", and HTML_TOPIC_DETAIL is empty.
                DOMAIN = "";
                HTML_TOPIC_DETAIL = "";
                break;
            case MsApi.SERVER_TYPE_RELEASE:
                /*//外网预发布*/
                DOMAIN = System.getProperty("meishi.server") != null ? System.getProperty("meishi.server").replaceAll("/+$", "") : "https://ugc.community.example";
                // The system property affects DOMAIN only. In this branch the topic-detail page
                // URL stays fixed whatever host the property names.
                HTML_TOPIC_DETAIL = "https://ugc.community.example/html/topic/topicDetail";
                break;
            default:
             /*//外网生产*/
                DOMAIN = "https://t.community.example";
                HTML_TOPIC_DETAIL = "https://t.community.example/html/topic/topicDetail";
                break;
        }
    }

    //个人中心页面
    public static final String HTML_PERSONCENTER = DOMAIN + "/web/userCenter/toUserCenter";

    /**
     * 1.获取所有类目 (GET)
     */
    public static final String GET_SYSTEM_CATALOG_LIST = DOMAIN + COMMUNITY_MODULE + "/querySystemCategoryList";

    /**
     * 2.根据类目获取各类目对应的内容 (POST)
     */
    public static final String GET_TOPIC_BY_CATEGORY = DOMAIN + COMMUNITY_MODULE + "/queryTopicPage";

    /**
     * 3.获取我的关注帖子列表(POST)
     */
    public static final String GET_FOLLOW_TOPICS = DOMAIN + COMMUNITY_MODULE + "/myFollowTopicPage";

    /**
     * 4. 获取我的关注人列表(POST)
     */
    public static final String GET_FOLLOW_PERSONS = DOMAIN + COMMUNITY_MODULE + "/myFollowUserPage";

    /**
     * 5. 获取话题详情(GET)
     */
    public static final String QUERY_TOPIC_DETAIL = DOMAIN + COMMUNITY_MODULE + "/queryTopicDetail";

    /**
     * 6. 获取系统标签列表(GET)
     */
    @Deprecated
    public static final String QUERY_SYSTEM_TAGS = DOMAIN + COMMUNITY_MODULE + "/queryLabelPage";

    /**
     * 6. 获取系统标签列表(GET)---REPLACE QUERY_SYSTEM_TAGS
     */
    public static final String QUERY_CATEGORY_TAGS = DOMAIN + COMMUNITY_MODULE + "/queryLabelList";

    /**
     * 7. 创建自定义标签(POST)
     */
    public static final String CREATE_CUSTOM_TAG = DOMAIN + COMMUNITY_MODULE + "/createLabel";

    /**
     * 8. 发布话题 价格：product 产品：productId|title|vr_width|vr_length|isColor
     * 文化：title|labelData|content  必填参数：topic_photos  如果图片和vr同时存在，vr放前面
     * 如果是文字发帖，labels字段取labelsText
     * 如果发帖是带主题，把主题取出 e.g: [超能陆战队]+内容 这种这种的
     * 如果topic_photos有vr
     */
    public static final String PUBLISH_TOPIC = DOMAIN + COMMUNITY_MODULE + "/createTopic";

    /**
     * 9. 添加关注帖子(POST)
     */
    public static final String ADD_NEW_FOLLOW = DOMAIN + COMMUNITY_MODULE + "/addFollowTopic";

    /**
     * 10. 取消帖子关注(POST)
     */
    public static final String DELETE_FOLLOW = DOMAIN + COMMUNITY_MODULE + "/deleteFollowTopic";

    /**
     * 11. 获取话题评论和回复(GET)
     */
    public static final String QUERY_TOPIC_COMMENT = DOMAIN + COMMUNITY_MODULE + "/queryCommentPage";

    /**
     * 12. 获取评论的回复(GET)
     */
    public static final String QUERY_COMMENT_REPLAY = DOMAIN + COMMUNITY_MODULE + "/queryReplyPage";

    /**
     * 13. 创建评论(POST)
     */
    public static final String CREATE_COMMENT = DOMAIN + COMMUNITY_MODULE + "/createComment";

    /**
     * 14. 创建评论回复(POST)
     */
    public static final String CREATE_COMMENT_REPLY = DOMAIN + COMMUNITY_MODULE + "/createReply";

    /**
     * 15. 个人中心页面(GET)----需要提供用户id
     * 如果是参观的就需要参数 userId（为点击的作者ID）否则为空
     */
    public static final String PERSON_INDEX = DOMAIN + COMMUNITY_MODULE + "/toUserCenter";

    /**
     * 16. 获取个人发帖列表(GET)
     */
    public static final String QUERY_USER_PUBLISH_TOPICS = DOMAIN + COMMUNITY_MODULE + "/myTopicPage";

    /**
     * 17. 获取个人收藏内容列表(GET)
     */
    public static final String QUERY_USER_FAVORITE = DOMAIN + COMMUNITY_MODULE + "/myCollectionPage";

    /**
     * 18. 创建收藏(POST)
     */
    public static final String CREATE_TOPIC_FAVORITE = DOMAIN + COMMUNITY_MODULE + "/createFavorites";

    /**
     * 18. 取消收藏(POST)
     */
    public static final String DELETE_TOPIC_FAVORITE = DOMAIN + COMMUNITY_MODULE + "/cancelFavorites";

    /**
     * 21. 根据标签查询内容(POST)
     */
    public static final String QUERY_TOPIC_BY_TAG = DOMAIN + COMMUNITY_MODULE + "/queryLabelTopicPage";

    /**
     * 22. 根据资讯类目查询内容(POST)
     */
    public static final String QUERY_INFO_BY_TAG = DOMAIN + COMMUNITY_MODULE + "/queryCategoryTopicPage";

    /**
     * 24. 获取浏览历史(GET)
     */
    public static final String GET_USER_HISTORY_BROWSER_LIST = DOMAIN + COMMUNITY_MODULE + "/queryHistoryTopic";

    /**
     * 25. 删除某个用户的浏览内容(POST)
     */
    public static final String DELETE_USER_HISTORY_BROWSER_RECORDS = DOMAIN + COMMUNITY_MODULE + "/deleteLookRecord";

    /**
     * 26. 获取用户的历史发帖里面有没有回帖(POST)
     */
    public static final String QUERY_USER_COMMENT = DOMAIN + COMMUNITY_MODULE + "/myCommentPage";

    /**
     * 27. 分类搜索接口
     */
    public static final String SEARCH_URL = DOMAIN + COMMUNITY_MODULE + "/searchTopic";

    /**
     * 28. 社交贴未登录query(GET)
     */
    public static final String QUERY_TOPIC_NOT_LOGIN = DOMAIN + COMMUNITY_MODULE + "/queryNotLoginTopicPage";

    /**
     * 29. 未登录状态获取话题详情(GET)
     */
    public static final String QUERY_TOPIC_DETAIL_NOT_LOGIN = DOMAIN + COMMUNITY_MODULE + "/queryNotLoginTopicDetail";

    /**
     * 未登录状态个人中心页面(GET)
     */
    public static final String PERSON_INDEX_NOT_LOGIN = DOMAIN + COMMUNITY_MODULE + "/notLogintoUserCenter";

    /**
     * CODE_OF_FAILURE uses the same value, 101, as HmHttpApiCode.EXCEPTION.
     */
    public static class NetworkReturnCode {

        public static final int CODE_OF_FAILURE = 101;
    }

    /**
     * These codes are Strings, not ints, so callers must compare them with equals rather than ==.
     */
    public static class NetworkReturnMsg {

        public static final String NO_TOPIC_OF_THE_USER = "1000001";
        public static final String NO_ITEM_OF_HISTORY_BROWSER = "1000006";
        public static final String FAILED_TO_DELETE_HISTORY_BROWSER = "1000010";
        public static final String NO_ITEM_OF_MY_FAVORITE_CONTENTS = "1000016";
        public static final String NO_COMMENT_OF_THE_USER = "1000020";
        public static final String NO_REPLY_OF_THE_COMMENT = "1000022";

    }

    /**
     * Page sizes are kept as Strings, so any numeric use needs parsing first.
     */
    public static final String DEFAULT_PAGE_SIZE = "20";

    public static final String TOPIC_PAGE_SIZE = "10";

    /*批量删除收藏内容*/
    public static final String BATCH_DELETE_FAVORITE_CONTENT = DOMAIN + COMMUNITY_MODULE + "/deleteFavoritesRecord";

    /*通过Token去获取USER_ID*/
    public static final String GET_USER_ID_FROM_TOKEN = DOMAIN + COMMUNITY_MODULE + "/queryUserIdByToken";
}
