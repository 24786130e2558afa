/*
 * Stand-in for the game engine's player activity, which is not rebuilt here.
 * It is the app's launcher so that the app starts in its host; it has none of the engine's behaviour.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty body, unlike Unity's activity, which creates and shows its player view.
 */
public class UnityPlayerActivity extends Activity {
}
