/*
 * A plain mutable holder of ad settings that ConfigConverter copies to and from SparseArray
 * entries. Its fields start at Java defaults.
 */
package model;

/**
 * 广告配置
 */
public class AdConfig {
    public String extraInfo;
    public String creativeId;
    public String adId;
    public String codeId;
    public boolean autoPlay;
    public int imageWidth;
    public int imageHeight;
    public float expressWidth;
    public float expressHeight;
    public boolean supportDeepLink;
    public boolean renderControl;
    /**
     * According to the converter tests, fromSparseArray clamps this to 1..20, so 25 becomes 20.
     */
    public int adCount;
    public String mediaExtra;
    public String userId;
    public int orientation;
    public int nativeType;
    public int[] abTestIds;
    public int loadSeq;
    public String primeId;
    public int adType;
    public String bidToken;
    public String extData;
    /**
     * This may be null, and a round trip then yields UNKNOWN.
     */
    public LoadType loadType;
    public String rewardName;
    public int rewardAmount;
    public boolean expressAd;
}
