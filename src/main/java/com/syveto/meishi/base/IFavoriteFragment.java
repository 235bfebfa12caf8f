/*
 * Declares three argument-less callbacks, onEdit, onCancel and onFragmentSelected; implementers
 * decide what each does.
 */
package com.syveto.meishi.base;

public interface IFavoriteFragment {
    void onEdit();
    void onCancel();
    void onFragmentSelected();
}
