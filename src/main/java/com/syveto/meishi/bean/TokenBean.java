/*
 * Holds the gateway token pair, and as nested static classes, the reply shapes of the home page
 * and task endpoints. HomeBean groups the home page lists; subject, banner and advert share one
 * picture-plus-link shape, and ProductItem extends designer inside each product module.
 * DeflowerBean and GetTaskBean both carry TaskGroup lists of DeflowerListItemBean tasks, and
 * GetTaskBean adds the reward figures and the next level in Upgrade. Every member is a private
 * field with only a getter, so none of these objects can be filled through setters.
 */
package com.syveto.meishi.bean;

import java.util.List;

// 网关令牌 (access_token, secret_token); 嵌套类为首页、任务等接口的返回结构
public class TokenBean {
    private String access_token;
    private String secret_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getSecret_token() {
        return secret_token;
    }

    // 首页 (product.home)
    public static class HomeBean {
        /**
         * Each list stays null until it is filled. The getters return the held list itself, so a
         * caller that changes it changes this bean.
         */
        private List<subject> subject;
        private List<banner> banner;
        private List<advert> advert;
        private List<designer> designer;
        /**
         * Community entries reuse HmTopicBean, a type declared outside this class.
         */
        private List<HmTopicBean> community;
        private List<product> product;

        public List<subject> getSubject() {
            return subject;
        }

        public List<banner> getBanner() {
            return banner;
        }

        public List<advert> getAdvert() {
            return advert;
        }

        public List<designer> getDesigner() {
            return designer;
        }

        public List<HmTopicBean> getCommunity() {
            return community;
        }

        public List<product> getProduct() {
            return product;
        }
    }

    // 首页的专题入口: 图片与跳转 (link_type, link_data)
    public static class subject {
        private String pic;
        private String title;
        private String link_type;
        private String link_data;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLink_data() {
            return link_data;
        }
    }

    /**
     * Carries exactly the subject fields. The separate subclass only gives the banner list its own
     * element type.
     */
    public static class banner extends subject {
    }

    /**
     * Same as banner, for the advert list.
     */
    public static class advert extends subject {
    }

    // 首页的设计师: link_data 为设计师 id 或网址
    public static class designer {
        private String pic;
        private String cover;
        private String link_data;

        public String getPic() {
            return pic;
        }

        public String getCover() {
            return cover;
        }

        public String getLink_data() {
            return link_data;
        }
    }

    // 首页的商品模块: module_type 为 designer / brand / fashion
    public static class product {
        private String module_type;
        private String name;
        private List<ProductItem> item;

        public String getModule_type() {
            return module_type;
        }

        public String getName() {
            return name;
        }

        public List<ProductItem> getItem() {
            return item;
        }
    }

    /**
     * Adds link_type and name to the inherited pic, cover and link_data, so a product entry has
     * five fields.
     */
    public static class ProductItem extends designer {
        private String link_type;
        private String name;

        public String getLink_type() {
            return link_type;
        }

        public String getName() {
            return name;
        }
    }

    // 任务列表 (task.list)
    public static class DeflowerBean {
        private int doneTaskNum;
        private String banner_url;
        /**
         * Returned as held, not copied, and null when absent.
         */
        private List<TaskGroup> task_list;

        public int getDoneTaskNum() {
            return doneTaskNum;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public List<TaskGroup> getTask_list() {
            return task_list;
        }
    }

    // 任务奖励 (task.reward.list)
    public static class GetTaskBean {
        /**
         * An object field, so it is null when absent. Check it before reading points or title.
         */
        private Upgrade upgrade;
        private int experience;
        /**
         * The getters keep the field's lowercase h, as gethCoin and gethCoinSum.
         */
        private int hCoin;
        private int hCoinSum;
        private List<TaskGroup> task_list;

        public Upgrade getUpgrade() {
            return upgrade;
        }

        public int getExperience() {
            return experience;
        }

        public int gethCoin() {
            return hCoin;
        }

        public int gethCoinSum() {
            return hCoinSum;
        }

        public List<TaskGroup> getTask_list() {
            return task_list;
        }
    }

    // 下一等级: 所需成长值与名称
    public static class Upgrade {
        private int points;
        private String title;

        public int getPoints() {
            return points;
        }

        public String getTitle() {
            return title;
        }
    }

    // 一组任务
    public static class TaskGroup {
        private String title_name;
        /**
         * Pairs a group heading with its tasks. The list is returned as held and may be null.
         */
        private List<DeflowerListItemBean> list;

        public String getTitle_name() {
            return title_name;
        }

        public List<DeflowerListItemBean> getList() {
            return list;
        }
    }

    // 一个任务: is_complete "0"/"9" 未完成, "1" 已完成; app_key 为跳转目标
    public static class DeflowerListItemBean {
        private int id;
        /**
         * Kept as a string, so a done-state check must compare text such as "1", not an int.
         */
        private String is_complete;
        private String icon;
        private String task_name;
        private List<String> reward;
        private String app_key;

        public int getId() {
            return id;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getIcon() {
            return icon;
        }

        public String getTask_name() {
            return task_name;
        }

        public List<String> getReward() {
            return reward;
        }

        public String getApp_key() {
            return app_key;
        }
    }
}
