/*
 * A null load type converts back to UNKNOWN.
 */
package model;

/**
 * 加载类型
 */
public enum LoadType {
    UNKNOWN,
    PRELOAD,
    LOAD
}
