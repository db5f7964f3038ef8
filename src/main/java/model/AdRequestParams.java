/*
 * Mutable request fields that RequestConverter reads. Its tests show some fields are read at
 * lookup time, so edits made after conversion still show.
 */
package model;

import java.util.Map;

/**
 * 广告请求参数
 */
public class AdRequestParams implements AdRequest {
    public String requestId;
    public String slotId;
    public int adCount;
    public int adWidth;
    public int adHeight;
    public float expressViewWidth;
    public float expressViewHeight;
    public int orientation;
    public boolean muted;
    public int adType;
    /**
     * Converted into its own nested array. An ExtendedState also adds a locale array.
     */
    public AbstractState state;
    public int supportDeepLink;
    public int expressAd;
    public int extraFlag;
    public Map<String, Object> customData;
    public String extInfo;
}
