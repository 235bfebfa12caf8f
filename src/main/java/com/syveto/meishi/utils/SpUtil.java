package com.syveto.meishi.utils;

/**
 * Name imported by JewelBoxTabFragment, whose {@code SpUtil} calls reach its inherited
 * SharedPreferencesUtil field; preferences live in {@link SharedPreferencesUtil}.
 */
public final class SpUtil {
    private SpUtil() {
    }
}
