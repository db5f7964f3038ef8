/*
 * Converts an AdConfig to and from a SparseArray keyed by fixed integer codes, using
 * ValueSetBuilder to assemble entries and ValueSet to read them back. toSparseArray writes each
 * config field under its key, turning loadType into an integer code through fromLoadType and
 * adding three fields as Suppliers. fromSparseArray reads the same keys into a new AdConfig and
 * maps the load-type code back through toLoadType. While reading, it also takes a function stored
 * under key 8260028 and, through CallbackWrapper, invokes it once partway through the reads. Not
 * every field comes back: fromSparseArray sets creativeId, expressAd and nativeType to fixed
 * values.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.lorradex.bridge.FunctionAdapter;
import com.lorradex.valueset.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

import model.AdConfig;
import model.LoadType;

import java.util.function.Function;
import java.util.function.Supplier;

import callback.CallbackResult;

/**
 * AdConfig 与 SparseArray 之间的配置转换
 */
public class ConfigConverter {

    /**
     * AdConfig -> SparseArray 转换
     *
     * @param config AdConfig 实例
     * @return SparseArray 实例
     */
    public static final SparseArray<Object> toSparseArray(AdConfig config) {
        // A null config yields a new empty array, not null.
        if (config == null) {
            return new SparseArray<>();
        }

        // Each add pairs a key with a value, and fromSparseArray reads the same numbers, so
        // changing a key here means changing the matching read there.
        ValueSetBuilder builder = ValueSetBuilder.create();

        builder.add(
            260001,
            config.extraInfo
        );

        builder.add(
            260002,
            config.creativeId
        );

        builder.add(
            260003,
            config.adId
        );

        builder.add(
            260004,
            config.codeId
        );

        builder.add(
            260005,
            config.autoPlay
        );

        builder.add(
            260006,
            config.imageWidth
        );

        builder.add(
            260007,
            config.imageHeight
        );

        builder.add(
            260008,
            config.expressWidth
        );

        builder.add(
            260009,
            config.expressHeight
        );

        builder.add(
            260010,
            config.supportDeepLink
        );

        builder.add(
            260011,
            config.renderControl
        );

        // fromSparseArray reads adCount under this same key 2600012, so the two must change
        // together.
        builder.add(
            2600012,
            config.adCount
        );

        builder.add(
            260013,
            config.mediaExtra
        );

        builder.add(
            260014,
            config.userId
        );

        builder.add(
            260015,
            config.orientation
        );

        builder.add(
            260016,
            config.nativeType
        );

        builder.add(
            260017,
            config.abTestIds
        );

        builder.add(
            260018,
            config.loadSeq
        );

        // A null primeId is written as an empty string rather than null.
        builder.add(
            260019,
            config.primeId != null ? config.primeId : ""
        );

        builder.add(
            260020,
            config.adType
        );

        builder.add(
            260021,
            config.bidToken
        );

        builder.add(
            260022,
            config.extData
        );

        // 加载类型转换为整数值
        builder.add(
            260023,
            fromLoadType(config.loadType)
        );

        // These three fields are added as Supplier objects that capture config, so each value is
        // read from config when get() is called rather than at this point.
        builder.add(
            260024,
            new Supplier<String>() {
                @Override
                public String get() {
                    return config.rewardName;
                }
            }
        );

        builder.add(
            260025,
            new Supplier<Integer>() {
                @Override
                public Integer get() {
                    return config.rewardAmount;
                }
            }
        );

        builder.add(
            260026,
            new Supplier<Boolean>() {
                @Override
                public Boolean get() {
                    return config.expressAd;
                }
            }
        );

        return builder.build().sparseArray();
    }

    /**
     * SparseArray -> AdConfig 配置转换
     *
     * @param array SparseArray 实例
     * @return AdConfig 实例
     */
    public static AdConfig fromSparseArray(SparseArray<Object> array) {
        // These defaults survive only when values is null; otherwise every variable below is
        // overwritten by whatever the ValueSet returns for its key.
        LoadType loadType = LoadType.UNKNOWN;
        ValueSet values = ValueSetBuilder.from(array).build();
        String userId = "defaultUser";
        int orientation = 2;
        int adCount = 1;
        boolean autoPlay = true;
        boolean supportDeepLink = true;
        int imageWidth = 640;
        int imageHeight = 320;
        float expressHeight = 0;
        float expressWidth = 0;
        boolean renderControl = false;
        String primeId = null;
        String mediaExtra = null;
        String codeId = null;
        int[] abTestIds = null;
        int loadSeq = 0;
        int rewardAmount = 0;
        String rewardName = null;
        String extData = null;
        String bidToken = null;
        int adType = 0;
        String adId = null;
        String extraInfo = null;


        if (values != null) {
            // The object under key 8260028 is adapted into a Function and wrapped so that it can
            // be invoked later with a fixed event array.
            CallbackWrapper callback = new CallbackWrapper(
                FunctionAdapter.toFunction(
                    values.objectValue(
                        8260028,
                        Object.class
                    )
                )
            );

            extraInfo = values.stringValue(
                260001
            );
            values.stringValue(
                260002
            );
            adId = values.stringValue(
                260003
            );
            codeId = values.stringValue(
                260004
            );
            autoPlay = values.booleanValue(
                260005
            );
            imageWidth = values.intValue(
                260006
            );
            imageHeight = values.intValue(
                260007
            );
            expressWidth = values.floatValue(
                260008
            );
            expressHeight = values.floatValue(
                260009
            );
            supportDeepLink = values.booleanValue(
                260010
            );


            adCount = values.intValue(
                2600012
            );
            // 数量限制在 1 到 20 之间
            adCount = adCount > 0 ? adCount : 1;
            // For example, 0 or -3 becomes 1, 35 becomes 20, and 5 is kept unchanged.
            adCount = adCount > 20 ? 20 : adCount;

            mediaExtra = values.stringValue(
                260013
            );

            userId = values.stringValue(
                260014
            );

            // abTestIds is read with objectValue typed as int[], not through a primitive accessor.
            abTestIds = values.objectValue(
                260017,
            int[].class
            );

            loadSeq = values.intValue(
                260018
            );

            primeId = values.stringValue(
                260019
            );
            adType = values.intValue(
                260020
            );

            bidToken = values.stringValue(
                260021
            );

            extData = values.stringValue(
                260022
            );

            // The stored code is mapped back through toLoadType, so -1, which fromLoadType writes
            // for UNKNOWN, and any code other than 1 or 3 become UNKNOWN.
            loadType = toLoadType(values.intValue(
                260023
            ));

            // The callback runs here, after the load-type read and before orientation, rewardName,
            // rewardAmount and renderControl are read; its return value is ignored.
            callback.invokeCallback();

            orientation = values.intValue(
                260015
            );

            // rewardName uses objectValue with String.class, unlike the stringValue reads above.
            rewardName = values.objectValue(
                260024,
                String.class
            );

            rewardAmount = values.intValue(
                260025
            );
            renderControl = values.booleanValue(
                260011
            );
        }

        // The result is always a new AdConfig; when values is null it carries the defaults
        // declared at the top.
        AdConfig config = new AdConfig();

        config.codeId = codeId;
        config.adCount = adCount;
        config.supportDeepLink = supportDeepLink;
        config.renderControl = renderControl;
        // expressAd and nativeType get fixed values here and are never taken from the array.
        config.expressAd = false;
        config.imageWidth = imageWidth;
        config.imageHeight = imageHeight;
        config.expressWidth = expressWidth;
        config.expressHeight = expressHeight;
        config.mediaExtra = mediaExtra;
        config.userId = userId;
        config.orientation = orientation;
        config.nativeType = 0;
        config.autoPlay = autoPlay;
        config.abTestIds = abTestIds;
        config.loadSeq = loadSeq;
        config.primeId = primeId;
        config.extraInfo = extraInfo;
        // creativeId is always null in the result.
        config.creativeId = null;
        config.adId = adId;
        config.adType = adType;
        config.bidToken = bidToken;
        config.extData = extData;
        config.loadType = loadType;
        config.rewardName = rewardName;
        config.rewardAmount = rewardAmount;

        return config;
    }

    /**
     * Maps an integer load-type code to LoadType: 1 is PRELOAD, 3 is LOAD, and every other value,
     * including -1 and 0, is UNKNOWN.
     */
    private static LoadType toLoadType(
            int type) {
        switch (type) {
            case 1:
                return LoadType.PRELOAD;
            case 3:
                return LoadType.LOAD;
        }
        return LoadType.UNKNOWN;
    }

    /**
     * Inverse of toLoadType: PRELOAD gives 1, LOAD gives 3, and UNKNOWN gives -1, which toLoadType
     * maps back to UNKNOWN; a null type gives null.
     */
    private static Integer fromLoadType(
            LoadType type) {
        if (type == null) {
            return null;
        } else if (type == LoadType.UNKNOWN) {
            return -1;
        } else if (type == LoadType.LOAD) {
            return 3;
        } else if (type == LoadType.PRELOAD) {
            return 1;
        }
        // Any LoadType constant not matched above also yields null.
        return null;
    }

    /**
     * 回调函数包装类，调用时传入固定参数
     */
    public static class CallbackWrapper {

        /**
         * Public and non-final, so the function can be replaced after construction.
         */
        public Function<SparseArray<Object>, Object> function;

        public CallbackWrapper(Function<SparseArray<Object>, Object> function) {
            this.function = function;
        }

        /**
         * Builds a one-entry event array and passes it to the function; the function's result is
         * discarded, and this method always returns null.
         */
        public CallbackResult invokeCallback() {
            SparseArray<Object> event = new SparseArray<>();
            // The event maps key -99999987 to the value 8260031; both numbers are fixed, so every
            // call sends an identical event.
            event.put(
                -99999987,
                8260031
            );
            function.apply(event);
            return null;
        }
    }
}
