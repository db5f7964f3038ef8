/*
 * Wraps a SparseArray as a ValueSet with typed reads. create starts with an empty array and add
 * puts entries into it. build wraps that same array without copying it, so sets already built see
 * later add calls and edits made through sparseArray. Every typed read goes through objectValue,
 * which calls any stored Supplier, so a value reflects its source at the moment it is read.
 */
package com.lorradex.valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Supplier;

/**
 * 构建基于 SparseArray 的 ValueSet
 */
public class ValueSetBuilder {

    /**
     * A ValueSet with no entries: every read gives 0, false or null.
     */
    public static final ValueSet EMPTY = new ArrayValueSet(new SparseArray<>());

    /**
     * This is null only when null is passed to from, and add then throws NullPointerException.
     */
    private final SparseArray<Object> array;

    private ValueSetBuilder(SparseArray<Object> array) {
        this.array = array;
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    /**
     * Wraps the given array; for a null array, build gives null.
     */
    public static ValueSetBuilder from(SparseArray<Object> array) {
        return new ValueSetBuilder(array);
    }

    public ValueSetBuilder add(int key, Object value) {
        // A second add with the same key replaces the earlier value.
        array.put(key, value);
        return this;
    }

    public ValueSet build() {
        return array == null ? null : new ArrayValueSet(array);
    }

    /**
     * Reads the array as it is at each call. A stored Supplier is called and its result used; a
     * missing key or a value of another type gives 0, false or null.
     */
    private static class ArrayValueSet implements ValueSet {

        private final SparseArray<Object> array;

        ArrayValueSet(SparseArray<Object> array) {
            this.array = array;
        }

        @Override
        public int intValue(int key) {
            Integer value = objectValue(key, Integer.class);
            // Only an Integer matches, so a stored Long 5 or String "5" reads as 0.
            return value != null ? value : 0;
        }

        @Override
        public boolean booleanValue(int key) {
            Boolean value = objectValue(key, Boolean.class);
            return value != null && value;
        }

        @Override
        public float floatValue(int key) {
            Float value = objectValue(key, Float.class);
            return value != null ? value : 0;
        }

        @Override
        public double doubleValue(int key) {
            Double value = objectValue(key, Double.class);
            return value != null ? value : 0;
        }

        @Override
        public String stringValue(int key) {
            return objectValue(key, String.class);
        }

        @Override
        public <T> T objectValue(int key, Class<T> clazz) {
            Object value = array.get(key);
            if (value instanceof Supplier) {
                // The Supplier runs on every read and its result is not cached. Only one level is
                // unwrapped.
                value = ((Supplier<?>) value).get();
            }
            // A null or absent value fails isInstance, so the read gives null.
            return clazz.isInstance(value) ? clazz.cast(value) : null;
        }

        @Override
        public SparseArray<Object> sparseArray() {
            return array;
        }
    }
}
