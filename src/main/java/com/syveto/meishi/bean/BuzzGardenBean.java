/*
 * Response for the garden page holding two lists, ordered products and task notices; the outer
 * class and both nested classes are Serializable, so Java serialization of the outer object
 * reaches every list element.
 */
package com.syveto.meishi.bean;

import java.io.Serializable;
import java.util.List;

// 花园页: 用户选购的商品与任务动态
public class BuzzGardenBean implements Serializable {
    /**
     * Either list stays null if never set.
     */
    private List<Order_list> order_list;
    private List<Task_notice_list> task_notice_list;

    public List<Order_list> getOrder_list() {
        return order_list;
    }

    public List<Task_notice_list> getTask_notice_list() {
        return task_notice_list;
    }

    // selected 为本地选中状态
    public static class Order_list implements Serializable {
        private int product_id;
        private String cover;
        private String sku_cover;
        private String product_name;
        private String nickname;
        private String createAt;
        /**
         * The only mutable field; it starts false and is set locally, so it is also carried
         * through serialization.
         */
        private boolean selected;

        public int getProduct_id() {
            return product_id;
        }

        public String getCover() {
            return cover;
        }

        public String getSku_cover() {
            return sku_cover;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreateAt() {
            return createAt;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes the flag on this object only; any list holding the same object sees the change.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Read-only task notice; experience and app_key are ints, the rest strings.
     */
    public static class Task_notice_list implements Serializable {
        private String nickname;
        private String cover;
        private String addtime;
        private String title;
        private int experience;
        private int app_key;

        public String getNickname() {
            return nickname;
        }

        public String getCover() {
            return cover;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getTitle() {
            return title;
        }

        public int getExperience() {
            return experience;
        }

        public int getApp_key() {
            return app_key;
        }
    }
}
