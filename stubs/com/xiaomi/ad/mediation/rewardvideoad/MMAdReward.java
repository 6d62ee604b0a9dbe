package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the reward of Xiaomi's ad SDK, an ad service that no registry serves. The project
 * reads nothing from it.
 */
public class MMAdReward {
}
