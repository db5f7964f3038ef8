/*
 * Builds a SparseArray describing an AbstractState in which almost every entry is a Supplier whose
 * answer depends only on whether state is null. The Boolean keys report state == null, three
 * string keys give an empty string for a present state and null otherwise, and three entries
 * always supply null. The only entry built from the state itself is key 262113. It is computed at
 * conversion time by casting the state to ExtendedState, wrapping it in MLocaleWrapper and
 * converting it with MAdInfoWrapper.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.lorradex.adinfo.MAdInfoWrapper;
import com.lorradex.valueset.ValueSetBuilder;

import model.AbstractState;

import java.util.Map;
import java.util.function.Supplier;

import wrapper.MLocaleWrapper;

import state.ExtendedState;

/**
 * AbstractState 到 SparseArray 转换器
 */
public class StateConverter {

    /**
     * 将 AbstractState 转换为 SparseArray
     *
     * @param state AbstractState 实例，可为 null
     * @return SparseArray
     */
    public static final SparseArray<Object> toSparseArray(AbstractState state) {
        // A null state is accepted; each Supplier captures the state reference and tests it only
        // when get() runs.
        ValueSetBuilder builder = ValueSetBuilder.create();

        builder.add(
            262101,
            new Supplier<Boolean>() {
                @Override
                public Boolean get() {
                    return state == null;
                }

            }
        );
        builder.add(
            262102,
            new Supplier<SparseArray<Object>>() {
                @Override
                public SparseArray<Object> get() {
                    // LocationWrapper.toSparseArray returns null for a null location, so this
                    // entry always supplies null, whatever the state.
                    return LocationWrapper.toSparseArray(null);
                }
            }
        );
        builder.add(
            262103,
            new Supplier<Boolean>() {
                @Override
                public Boolean get() {
                    return state == null;
                }

            }
        );
        builder.add(
            262104,
            new Supplier<Boolean>() {
                @Override
                public Boolean get() {
                    return state == null;
                }

            }
        );
        builder.add(
            262105,
            new Supplier<String>() {
                @Override
                public String get() {

                    return null;
                }
            }
        );
        builder.add(
            262106,
            new Supplier<Boolean>() {
                @Override
                public Boolean get() {
                    return state == null;
                }
            }
        );
        builder.add(
            262107,
            new Supplier<String>() {
                @Override
                public String get() {

                    // For example, a non-null state gives an empty string here, and a null state
                    // gives null.
                    return state == null ? null : "";
                }
            }
        );
        builder.add(
            262108,
            new Supplier<Boolean>() {
                @Override
                public Boolean get() {
                    return state == null;
                }
            }
        );
        builder.add(
            262109,
            new Supplier<String>() {
                @Override
                public String get() {

                    return state == null ? null : "";
                }
            }
        );

        builder.add(
            262110,
            new Supplier<Boolean>() {
                @Override
                public Boolean get() {
                    return state == null;
                }
            }
        );
        // 状态非空时附加扩展数据
        SparseArray<Object> localeData = null;
        // The cast throws ClassCastException for any AbstractState that is not an ExtendedState;
        // when state is null, key 262113 receives null.
        if (state != null) {

            localeData = MAdInfoWrapper.toSparseArray(new MLocaleWrapper((ExtendedState) state));
        }
        builder.add(
            262113,
            localeData
        );

        builder.add(
            262112,
            new Supplier<String>() {
                @Override
                public String get() {

                    return state == null ? null : "";
                }
            }
        );


        builder.add(
             262111,
             new Supplier<Boolean>() {
                 @Override
                 public Boolean get() {
                     return state == null;
                 }

             }
        );

        // This map entry always supplies null, whatever the state.
        builder.add(
                262119,
                new Supplier<Map<String, Object>>() {
                    @Override
                    public Map<String, Object> get() {

                        return null;
                    }
                }
        );


        builder.add(
             262120,
             new Supplier<Boolean>() {
                 @Override
                 public Boolean get() {
                     return state == null;
                 }

             }
        );

        // Like the other Boolean keys, this answers true exactly when no state was passed in.
        builder.add(
            262121,
            new Supplier<Boolean>() {
                @Override
                public Boolean get() {
                    return state == null;
                }
            }
    );

        return builder.build().sparseArray();

    }


}
