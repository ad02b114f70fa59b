/*
 * Keeps one lazily made instance that holds the user id from login and the network made in start.
 * show records the ad type and plays a video for that user. When the network reports the video
 * watched, show calls JSInterface._onWatchFinish.
 */
package org.cocos2dx.javascript;

import adnetwork.RewardedVideoNetwork;

/** Rewarded videos. start, from PlatformManager.start, has to run before show. */
public class BUDSDK {
    static BUDSDK instance;
    int rewardType;
    String userId;
    RewardedVideoNetwork network;

    static public BUDSDK getInstance() {
        if (instance == null) {
            instance = new BUDSDK();
        }
        return instance;
    }

    public void start(){
        network = new RewardedVideoNetwork(PlatformManager.getInstance().context);
    }

    public void login(String userId){
        // Calling login before show is not enforced: without it, the network is handed a null user
        // id.
        this.userId = userId;
    }

    public void show(int adType){
        rewardType = adType;
        network.play(PlatformManager.getInstance().activity, userId, new Runnable() {
            public void run() {
                JSInterface._onWatchFinish();
            }
        });
    }
}
