/*
 * Plain stand-in for the cocos2d-x engine's background music player: it plays no audio, and keeps
 * what was loaded, played, paused and stopped and the volume, so its getters answer from the calls.
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxMusic {

    private String mPath = null;
    private boolean mPlaying = false;
    private boolean mPaused = false;
    private float mVolume = 0.5f;

    public Cocos2dxMusic(Context context) {
    }

    public void preloadBackgroundMusic(String path) {
        if (!path.equals(mPath)) {
            stopBackgroundMusic();
            mPath = path;
        }
    }

    public void playBackgroundMusic(String path, boolean isLoop) {
        preloadBackgroundMusic(path);
        mPlaying = true;
        mPaused = false;
    }

    public void pauseBackgroundMusic() {
        mPaused = mPlaying;
        mPlaying = false;
    }

    public void resumeBackgroundMusic() {
        mPlaying = mPaused;
        mPaused = false;
    }

    public void stopBackgroundMusic() {
        mPlaying = false;
        mPaused = false;
    }

    public void rewindBackgroundMusic() {
        mPlaying = mPath != null;
        mPaused = false;
    }

    public boolean isBackgroundMusicPlaying() {
        return mPlaying;
    }

    public float getBackgroundVolume() {
        return mVolume;
    }

    public void setBackgroundVolume(float volume) {
        mVolume = Math.max(0.0f, Math.min(1.0f, volume));
    }

    public void end() {
        stopBackgroundMusic();
        mPath = null;
        mVolume = 0.5f;
    }
}
