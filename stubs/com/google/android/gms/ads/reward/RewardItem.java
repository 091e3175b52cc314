/*
 * Stand-in for Google Mobile Ads (not served, and there is no ad server here): see README.
 * The reward of a watched video; the stand-in never grants one.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
