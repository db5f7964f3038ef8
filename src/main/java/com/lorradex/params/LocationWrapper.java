/*
 * Adapts a ValueSet to the GeoLocation interface and also packs any GeoLocation into a
 * SparseArray. Latitude and longitude use keys 262001 and 262002, which toSparseArray writes and
 * the getters read.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.valueset.ValueSetBuilder;

import model.GeoLocation;

/**
 * 位置信息包装类
 */
public class LocationWrapper implements GeoLocation {
    public ValueSet values;

    /**
     * 构造函数
     */
    public LocationWrapper(
        ValueSet values
    ) {
        // A null ValueSet is replaced with ValueSetBuilder.EMPTY, so the getters never call
        // methods on a null reference.
        this.values = values != null ? values : ValueSetBuilder.EMPTY;
    }

    /**
     * 位置实例转 SparseArray
     *
     * @param location 位置实例
     * @return SparseArray 实例，location 为 null 时返回 null
     */
    public static SparseArray<Object> toSparseArray(
        GeoLocation location
    ) {
        if (location == null) {
            return null;
        }
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.add(
            262001,
            location.getLatitude()
        );
        builder.add(
            262002,
            location.getLongitude()
        );
        return builder.build().sparseArray();
    }

    @Override
    public double getLatitude() {
        return values.doubleValue(
            262001
        );
    }

    @Override
    public double getLongitude() {
        return values.doubleValue(
            262002
        );
    }
}
