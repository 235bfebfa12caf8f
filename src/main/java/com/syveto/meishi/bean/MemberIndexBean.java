/*
 * Holds the member-centre summary described by its field comments: level, quota, coupon and
 * growth-value counters, an end-date string, a coin value kept as a String, one TaskBean and a
 * list of WelfareBean entries. It does not implement Parcelable, so it cannot be written to a
 * Parcel as it stands.
 */
package com.syveto.meishi.bean;

import java.util.List;

/**
 * 会员中心首页接口
 */

public class MemberIndexBean {

    //会员当前等级
    private int current_level;
    //预计升级等级
    private int upgrade_level;
    //剩余大券配额
    private int quota;
    //剩余体验券
    private int experience_coupon;
    //当前成长值
    private int current_exp;
    //到期时间
    private String end_vip_datetime;
    //升级所需经验
    private int upgrade_exp;
    //好币
    private String integral;
    //赚取成长值的任务类
    private TaskBean task;
    //会员页末的推荐参与
    private List<WelfareBean> welfare;


    public int getCurrent_level() {
        return current_level;
    }

    public void setCurrent_level(int current_level) {
        this.current_level = current_level;
    }

    public int getUpgrade_level() {
        return upgrade_level;
    }

    public void setUpgrade_level(int upgrade_level) {
        this.upgrade_level = upgrade_level;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getExperience_coupon() {
        return experience_coupon;
    }

    public void setExperience_coupon(int experience_coupon) {
        this.experience_coupon = experience_coupon;
    }

    public int getCurrent_exp() {
        return current_exp;
    }

    public void setCurrent_exp(int current_exp) {
        this.current_exp = current_exp;
    }

    public String getEnd_vip_datetime() {
        return end_vip_datetime;
    }

    public void setEnd_vip_datetime(String end_vip_datetime) {
        this.end_vip_datetime = end_vip_datetime;
    }

    /**
     * upgrade_exp and current_exp are stored independently; nothing here computes one from the
     * other or checks that current_exp stays below upgrade_exp.
     */
    public int getUpgrade_exp() {
        return upgrade_exp;
    }

    public void setUpgrade_exp(int upgrade_exp) {
        this.upgrade_exp = upgrade_exp;
    }

    /**
     * integral is a String while the other counters are ints, so nothing here checks that it holds
     * a number.
     */
    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to it also changes
     * this bean's welfare list.
     */
    public List<WelfareBean> getWelfare() {
        return welfare;
    }

    public void setWelfare(List<WelfareBean> welfare) {
        this.welfare = welfare;
    }

    /**
     * 累增规则
     */
    public class WelfareBean {
        /**
         * WelfareBean is an inner class, not a static one, so creating an instance outside
         * MemberIndexBean needs an enclosing object, as in outer.new WelfareBean().
         */
        private int is_receive;
        private int id;
        private String url;

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * 赚取成长值的任务
     */
    public class TaskBean {
        /**
         * TaskBean is also a non-static inner class, so each instance holds a hidden reference to
         * its MemberIndexBean. Its five ints use the same names as the String fields of
         * GrowthTaskBean.
         */
        private int email;
        private int wechat;
        private int sina;
        private int first_order;
        private int first_return;

        public int getEmail() {
            return email;
        }

        public void setEmail(int email) {
            this.email = email;
        }

        public int getWechat() {
            return wechat;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }

        public int getSina() {
            return sina;
        }

        public void setSina(int sina) {
            this.sina = sina;
        }

        public int getFirst_order() {
            return first_order;
        }

        public void setFirst_order(int first_order) {
            this.first_order = first_order;
        }

        public int getFirst_return() {
            return first_return;
        }

        public void setFirst_return(int first_return) {
            this.first_return = first_return;
        }

    }
}
