/*
 * Lets a presenter report, through getViewClass, the Class of the view type T it is paired with.
 */
package com.syveto.meishi.base;

/**
 * 类Presenter，设计成类描述结构，其中功能点让子类去实现，如果是接口设计思想，整个类的逻辑肯定跨页面的难以绑定
 * class <- interface
 * */
public interface IPresenter<T> {
    Class<T> getViewClass();
}
