/*
 * Runs each converter once on sample data and prints the results without asserting anything, so
 * the test fails only on an exception. The config makes a round trip with a callback that prints,
 * the request is read back through its nested state and locale arrays, and LocationWrapper packs
 * and unpacks a location.
 */
package com.lorradex.params;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.valueset.ValueSetBuilder;

import java.util.function.Function;

import model.AdConfig;
import model.AdRequestParams;
import model.GeoLocation;
import model.LoadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import state.ExtendedState;

/**
 * Plays the ad SDK's part and runs every converter once, printing what comes back.
 * Run it with: mvn -q test -Dtest=ConverterExample
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterExample {

    @Test
    public void run() {
        AdConfig config = new AdConfig();
        config.codeId = "banner-home";
        config.userId = "user-42";
        // 30 is above the cap, so the printed adCount is 20.
        config.adCount = 30;
        config.imageWidth = 1080;
        config.loadType = LoadType.PRELOAD;
        config.rewardName = "coins";
        config.rewardAmount = 100;

        SparseArray<Object> configArray = ConfigConverter.toSparseArray(config);
        // The callback must be in the array before fromSparseArray runs, because that call invokes
        // it once with a one-entry event array.
        configArray.put(8260028, (Function<SparseArray<Object>, Object>) event -> {
            System.out.println("callback received " + event);
            return null;
        });
        AdConfig back = ConfigConverter.fromSparseArray(configArray);
        System.out.println("config back: codeId=" + back.codeId + " userId=" + back.userId
            + " adCount=" + back.adCount + " imageWidth=" + back.imageWidth + " loadType=" + back.loadType
            + " reward=" + back.rewardAmount + " " + back.rewardName);

        ExtendedState state = new ExtendedState();
        state.language = "de";
        state.country = "AT";
        AdRequestParams request = new AdRequestParams();
        request.requestId = "req-7";
        request.slotId = "slot-3";
        request.adCount = 2;
        request.state = state;
        // Each level is read as a SparseArray and wrapped again: 261012 holds the state array, and
        // 262113 inside it holds the locale array.
        ValueSet values = ValueSetBuilder.from(RequestConverter.toSparseArray(request)).build();
        // A missing key would give null here, from(null).build() would then be null, and the next
        // read would throw NullPointerException.
        ValueSet stateValues = ValueSetBuilder.from(values.objectValue(261012, SparseArray.class)).build();
        ValueSet locale = ValueSetBuilder.from(stateValues.objectValue(262113, SparseArray.class)).build();
        // The state null flag 262101 prints false because request.state is set.
        System.out.println("request: requestId=" + values.stringValue(261001) + " slotId=" + values.stringValue(261002)
            + " adCount=" + values.intValue(261003) + " state null=" + stateValues.booleanValue(262101)
            + " language=" + locale.stringValue(262201) + " country=" + locale.stringValue(262202));

        GeoLocation location = new GeoLocation() {
            @Override
            public double getLatitude() {
                return 52.52;
            }

            @Override
            public double getLongitude() {
                return 13.405;
            }
        };
        // LocationWrapper packs the location with its static toSparseArray and reads it back
        // through the ValueSet it is given.
        LocationWrapper wrapper = new LocationWrapper(ValueSetBuilder.from(LocationWrapper.toSparseArray(location)).build());
        System.out.println("location back: " + wrapper.getLatitude() + ", " + wrapper.getLongitude());
    }
}
