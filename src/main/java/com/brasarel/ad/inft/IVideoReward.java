/*
 * Outcome of a reward video: the shown code passes 1 when the reward fires and 0 for no ad or an
 * error.
 */
package com.brasarel.ad.inft;

public interface IVideoReward {
    void result(int r);
}
