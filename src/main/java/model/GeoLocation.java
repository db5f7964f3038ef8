/*
 * A coordinate source that LocationWrapper packs into a SparseArray.
 */
package model;

/**
 * 位置信息
 */
public interface GeoLocation {

    double getLatitude();

    double getLongitude();
}
