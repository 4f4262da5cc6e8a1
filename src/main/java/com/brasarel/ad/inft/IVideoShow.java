/*
 * Outcome of an interstitial: the shown code passes 1 when it closes and 0 when no ad was
 * available.
 */
package com.brasarel.ad.inft;

public interface IVideoShow {
    void result(int r);
}
