/*
 * Contract for a factory whose createHolder returns a holder of the given type.
 */
package com.syveto.meishi.views.adview.holder;

public interface CBViewHolderCreator<Holder> {
    public Holder createHolder();
}
