/*
 * Gives callback objects passed in by the host a typed Function view without wrapping them.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * 将宿主传入的回调对象适配为 Function
 */
public class FunctionAdapter {

    /**
     * A stored Function is returned as it is; null gives a function that does nothing.
     */
    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> toFunction(Object callback) {
        if (callback == null) {
            return event -> null;
        }
        // Only the Function type is checked at run time, so a value that is not a Function throws
        // ClassCastException here, and wrong type arguments show up only when the function is
        // applied.
        return (Function<SparseArray<Object>, Object>) callback;
    }
}
