/*
 * Checks RequestConverter and StateConverter: the top-level request keys, the state nested as its
 * own array, the entries read at lookup time, and what a null request or null state produces.
 */
package com.lorradex.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.valueset.ValueSetBuilder;

import java.util.Collections;
import java.util.Map;

import model.AdRequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import state.ExtendedState;

@RunWith(RobolectricTestRunner.class)
public class RequestConverterTest {

    /**
     * Language and country have distinct values, so each can be matched to its key.
     */
    private static ExtendedState state() {
        ExtendedState state = new ExtendedState();
        state.language = "fr";
        state.country = "CA";
        return state;
    }

    @Test
    public void requestToSparseArrayNestsStateAndReadsSuppliersLive() {
        AdRequestParams request = new AdRequestParams();
        request.requestId = "req-1";
        request.slotId = "slot-9";
        request.adCount = 2;
        request.muted = true;
        request.expressAd = 1;
        request.state = state();

        ValueSet values = ValueSetBuilder.from(RequestConverter.toSparseArray(request)).build();

        assertEquals("req-1", values.stringValue(261001));
        assertEquals("slot-9", values.stringValue(261002));
        assertEquals(2, values.intValue(261003));
        // muted true comes back as a boolean, and expressAd 1 comes back as an int.
        assertTrue(values.booleanValue(261009));
        assertEquals(1, values.intValue(261014));
        // The state is a nested SparseArray wrapped in its own ValueSet. 262101 is false because a
        // state is present.
        ValueSet state = ValueSetBuilder.from(values.objectValue(261012, SparseArray.class)).build();
        assertFalse(state.booleanValue(262101));

        // These fields are edited after conversion and read through the same values, so these two
        // entries are Suppliers evaluated at each read.
        request.expressAd = 0;
        request.customData = Collections.singletonMap("k", "v");
        assertEquals(0, values.intValue(261014));
        assertEquals("v", values.objectValue(261018, Map.class).get("k"));
        // A null request gives an empty array, not null.
        assertEquals(0, RequestConverter.toSparseArray(null).size());
    }

    @Test
    public void stateToSparseArrayNestsExtendedStateData() {
        ValueSet values = ValueSetBuilder.from(StateConverter.toSparseArray(state())).build();

        assertFalse(values.booleanValue(262101));
        // 262107 holds an empty string when a state is present, but null when the state is null.
        assertEquals("", values.stringValue(262107));
        ValueSet locale = ValueSetBuilder.from(values.objectValue(262113, SparseArray.class)).build();
        assertEquals("fr", locale.stringValue(262201));
        assertEquals("CA", locale.stringValue(262202));
    }

    @Test
    public void nullStateGivesNullFlagsAndNoData() {
        SparseArray<Object> array = StateConverter.toSparseArray(null);
        ValueSet values = ValueSetBuilder.from(array).build();

        assertTrue(values.booleanValue(262101));
        assertNull(values.stringValue(262107));
        // indexOfKey tells a key that is present with a null value apart from a missing key:
        // 262113 is present but holds null.
        assertTrue(array.indexOfKey(262113) >= 0);
        assertNull(array.get(262113));
    }
}
