// Stand-in for the ad SDK's ValueSet interface, which no registry serves: only the members this
// library calls. ValueSetBuilder in src/main implements it.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {

    int intValue(int key);

    boolean booleanValue(int key);

    float floatValue(int key);

    double doubleValue(int key);

    String stringValue(int key);

    <T> T objectValue(int key, Class<T> clazz);

    SparseArray<Object> sparseArray();
}
