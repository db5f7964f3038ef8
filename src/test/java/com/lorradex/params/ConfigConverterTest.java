/*
 * Checks ConfigConverter in both directions: which keys toSparseArray writes and which of them are
 * read live, and that fromSparseArray restores fields, calls a stored callback once, clamps
 * adCount and maps load types. It also checks the defaults used for a null array. The tests run
 * under Robolectric so that SparseArray behaves as it does on Android.
 */
package com.lorradex.params;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.lorradex.valueset.ValueSetBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import model.AdConfig;
import model.LoadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigConverterTest {

    /**
     * Non-default values are used on purpose, so each one that survives a round trip proves it was
     * carried. The value 300.5f checks that the fraction is kept.
     */
    private static AdConfig config() {
        AdConfig config = new AdConfig();
        config.codeId = "code-1";
        config.adId = "ad-1";
        config.userId = "user-1";
        config.adCount = 3;
        config.imageWidth = 1080;
        config.expressWidth = 300.5f;
        config.autoPlay = true;
        config.renderControl = true;
        config.orientation = 1;
        config.abTestIds = new int[] {4, 5};
        config.loadType = LoadType.LOAD;
        config.rewardName = "coins";
        config.rewardAmount = 50;
        config.expressAd = true;
        return config;
    }

    @Test
    public void toSparseArrayStoresFieldsAndReadsSuppliersLive() {
        AdConfig config = config();
        SparseArray<Object> array = ConfigConverter.toSparseArray(config);

        assertEquals("code-1", array.get(260004));
        // adCount appears under two keys, 2600012 and 260023, and both hold 3.
        assertEquals(3, array.get(2600012));
        assertEquals(300.5f, array.get(260008));
        assertEquals(3, array.get(260023));
        // A key the sample leaves unset still holds an empty string rather than null.
        assertEquals("", array.get(260019));

        // Changing rewardName after conversion shows up under 260024, so that entry is a Supplier
        // evaluated at read time.
        config.rewardName = "gems";
        assertEquals("gems", ValueSetBuilder.from(array).build().stringValue(260024));
        // A null config gives an empty array, not null.
        assertEquals(0, ConfigConverter.toSparseArray(null).size());
    }

    @Test
    public void fromSparseArrayRestoresConfigAndCallsCallbackOnce() {
        SparseArray<Object> array = ConfigConverter.toSparseArray(config());
        List<SparseArray<Object>> events = new ArrayList<>();
        // The callback is added under 8260028 after conversion, and fromSparseArray looks it up
        // under that key.
        array.put(8260028, (Function<SparseArray<Object>, Object>) event -> events.add(event));

        AdConfig back = ConfigConverter.fromSparseArray(array);

        assertEquals("code-1", back.codeId);
        assertEquals("ad-1", back.adId);
        assertEquals("user-1", back.userId);
        assertEquals(3, back.adCount);
        assertEquals(1080, back.imageWidth);
        assertEquals(300.5f, back.expressWidth, 0f);
        assertTrue(back.autoPlay);
        assertTrue(back.renderControl);
        assertEquals(1, back.orientation);
        assertArrayEquals(new int[] {4, 5}, back.abTestIds);
        assertEquals(LoadType.LOAD, back.loadType);
        assertEquals("coins", back.rewardName);
        assertEquals(50, back.rewardAmount);
        assertFalse(back.expressAd);

        // The callback ran exactly once, with a one-entry array that maps -99999987 to 8260031.
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).size());
        assertEquals(8260031, events.get(0).get(-99999987));
    }

    @Test
    public void fromSparseArrayKeepsAdCountWithinOneToTwenty() {
        // Each pair is {input, expected}: 0 is raised to 1, and 25 is lowered to 20.
        int[][] cases = {{0, 1}, {25, 20}};
        for (int[] c : cases) {
            AdConfig config = config();
            config.adCount = c[0];
            // No callback stored: the conversion still runs.
            assertEquals(c[1], ConfigConverter.fromSparseArray(ConfigConverter.toSparseArray(config)).adCount);
        }
    }

    @Test
    public void loadTypeRoundTrips() {
        // Every enum value must come back as itself.
        for (LoadType type : LoadType.values()) {
            AdConfig config = config();
            config.loadType = type;
            assertEquals(type, ConfigConverter.fromSparseArray(ConfigConverter.toSparseArray(config)).loadType);
        }
        AdConfig config = config();
        // A null load type is written so that it reads back as UNKNOWN.
        config.loadType = null;
        assertEquals(LoadType.UNKNOWN, ConfigConverter.fromSparseArray(ConfigConverter.toSparseArray(config)).loadType);
    }

    @Test
    public void fromSparseArrayOfNullKeepsDefaults() {
        // A null array yields a new config filled with the converter's own defaults rather than
        // AdConfig's zero values, for example orientation 2 and imageWidth 640.
        AdConfig config = ConfigConverter.fromSparseArray(null);

        assertEquals("defaultUser", config.userId);
        assertEquals(2, config.orientation);
        assertEquals(1, config.adCount);
        assertTrue(config.autoPlay);
        assertEquals(640, config.imageWidth);
        assertEquals(LoadType.UNKNOWN, config.loadType);
        assertNull(config.codeId);
    }
}
