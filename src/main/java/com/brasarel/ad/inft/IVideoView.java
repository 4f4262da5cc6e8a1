/*
 * Full-screen ad loader; the report is read inside the SDK callbacks, so setReport must come
 * before they fire.
 */
package com.brasarel.ad.inft;

public interface IVideoView {
    String getSdkName();

    void loadVideoAd(String adType, String codeId);

    void setReport(IReport report);
}
