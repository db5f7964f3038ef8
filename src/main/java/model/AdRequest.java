package model;

/**
 * 广告请求
 */
public interface AdRequest {
}
