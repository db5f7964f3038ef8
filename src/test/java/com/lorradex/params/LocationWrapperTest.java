/*
 * Checks that LocationWrapper carries coordinates through a ValueSet exactly, and how it handles
 * null on both sides.
 */
package com.lorradex.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorradex.valueset.ValueSetBuilder;

import model.GeoLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationWrapperTest {

    @Test
    public void locationRoundTripsThroughValueSet() {
        GeoLocation location = new GeoLocation() {
            @Override
            public double getLatitude() {
                return 48.85;
            }

            @Override
            public double getLongitude() {
                // A negative value checks that the sign survives.
                return -2.35;
            }
        };

        LocationWrapper back = new LocationWrapper(ValueSetBuilder.from(LocationWrapper.toSparseArray(location)).build());

        // A delta of 0 requires the exact double back.
        assertEquals(48.85, back.getLatitude(), 0);
        assertEquals(-2.35, back.getLongitude(), 0);
    }

    @Test
    public void nullLocationGivesNullArrayAndNullValueSetReadsZero() {
        // A null location gives a null array rather than an empty one, and a wrapper over a null
        // ValueSet reads 0 instead of throwing.
        assertNull(LocationWrapper.toSparseArray(null));
        assertEquals(0, new LocationWrapper(null).getLatitude(), 0);
    }
}
