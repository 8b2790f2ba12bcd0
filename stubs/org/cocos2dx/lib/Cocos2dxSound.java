/*
 * Plain stand-in for the cocos2d-x engine's sound effects player: it plays no audio, and keeps the
 * loaded effects, the ids of those playing or paused, and the volume.
 */
package org.cocos2dx.lib;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Cocos2dxSound {

    private final Set<String> mLoaded = new HashSet<String>();
    private final Map<Integer, String> mStreams = new HashMap<Integer, String>();
    private final Set<Integer> mPaused = new HashSet<Integer>();
    private int mNextId = 1;
    private float mVolume = 0.5f;

    public Cocos2dxSound(Context context) {
    }

    public void preloadEffect(String path) {
        mLoaded.add(path);
    }

    /**
     * The loop, pitch, pan and gain arguments are ignored, and the id is a counter starting at 1
     * rather than a SoundPool stream id as in cocos2d-x.
     */
    public int playEffect(String path, boolean isLoop, float pitch, float pan, float gain) {
        preloadEffect(path);
        int id = mNextId++;
        mStreams.put(id, path);
        return id;
    }

    public void pauseEffect(int id) {
        if (mStreams.containsKey(id)) {
            mPaused.add(id);
        }
    }

    public void resumeEffect(int id) {
        mPaused.remove(id);
    }

    public void stopEffect(int id) {
        mStreams.remove(id);
        mPaused.remove(id);
    }

    public void pauseAllEffects() {
        mPaused.addAll(mStreams.keySet());
    }

    public void resumeAllEffects() {
        mPaused.clear();
    }

    public void stopAllEffects() {
        mStreams.clear();
        mPaused.clear();
    }

    public void unloadEffect(String path) {
        mStreams.values().removeIf(path::equals);
        mPaused.retainAll(mStreams.keySet());
        mLoaded.remove(path);
    }

    public float getEffectsVolume() {
        return mVolume;
    }

    public void setEffectsVolume(float volume) {
        mVolume = Math.max(0.0f, Math.min(1.0f, volume));
    }

    public void end() {
        stopAllEffects();
        mLoaded.clear();
        mVolume = 0.5f;
    }
}
