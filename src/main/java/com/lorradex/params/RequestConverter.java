/*
 * Flattens an AdRequest, which must actually be an AdRequestParams, into a SparseArray keyed by
 * integer codes built with ValueSetBuilder. Plain fields are added directly, and the nested state
 * is first converted by StateConverter. Four fields are added as Suppliers that read the request
 * only when called.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.lorradex.valueset.ValueSetBuilder;

import model.AdRequest;
import model.AdRequestParams;

import java.util.Map;
import java.util.function.Supplier;

/**
 * 请求参数转换器
 */
public class RequestConverter {

    /**
     * 将请求对象转换为 SparseArray
     *
     * @param request 请求实例（需为 AdRequestParams）
     * @return SparseArray
     */
    public static SparseArray<Object> toSparseArray(AdRequest request) {
        // A null request yields a new empty array, not null.
        if (request == null) {
            return new SparseArray<>();
        }
        ValueSetBuilder builder = ValueSetBuilder.create();
        // Every field access casts to AdRequestParams, so any other AdRequest implementation
        // throws ClassCastException at this first cast.
        builder.add(261001, ((AdRequestParams) request).requestId);
        builder.add(261002, ((AdRequestParams) request).slotId);
        builder.add(261003, ((AdRequestParams) request).adCount);
        builder.add(261004, ((AdRequestParams) request).adWidth);
        builder.add(261005, ((AdRequestParams) request).adHeight);
        builder.add(261006, ((AdRequestParams) request).expressViewWidth);
        builder.add(261007, ((AdRequestParams) request).expressViewHeight);
        builder.add(261008, ((AdRequestParams) request).orientation);
        builder.add(261009, ((AdRequestParams) request).muted);
        builder.add(261011, ((AdRequestParams) request).adType);
        // StateConverter runs here, at conversion time, and its result is stored under 261012 as a
        // nested array.
        builder.add(261012, StateConverter.toSparseArray(((AdRequestParams) request).state));
        builder.add(
            261013,
            new Supplier<Integer>() {
                @Override
                public Integer get() {

                    return ((AdRequestParams) request).supportDeepLink;
                }
            }
        );
        builder.add(
            261014,
            new Supplier<Integer>() {
                @Override
                public Integer get() {

                    return ((AdRequestParams) request).expressAd;
                }
            }
        );

        builder.add(
            261015,
            new Supplier<Integer>() {
                @Override
                public Integer get() {

                    return ((AdRequestParams) request).extraFlag;
                }
            }
        );
        // Key 261016 is always added with a null value.
        builder.add(
            261016,
            null
        );
        // customData is read only when this Supplier's get() is called, while extInfo below is
        // read at conversion time.
        builder.add(
            261018,
            new Supplier<Map<String, Object>>() {
                @Override
                public Map<String, Object> get() {

                    return ((AdRequestParams) request).customData;
                }
            }
        );
        builder.add(
            261017,
            ((AdRequestParams) request).extInfo
        );

        return builder.build().sparseArray();
    }
}
