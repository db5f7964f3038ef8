/*
 * Packs a locale's language and country into a new SparseArray under keys 262201 and 262202, and
 * returns the same array that the built ValueSet wraps. A null locale throws NullPointerException.
 */
package com.lorradex.adinfo;

import android.util.SparseArray;

import com.lorradex.valueset.ValueSetBuilder;

import wrapper.MLocaleWrapper;

/**
 * 语言与国家信息转 SparseArray
 */
public class MAdInfoWrapper {

    public static SparseArray<Object> toSparseArray(MLocaleWrapper locale) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(
            262201,
            locale.getLanguage()
        );
        builder.add(
            262202,
            locale.getCountry()
        );
        return builder.build().sparseArray();
    }
}
