package com.bramerel.effect.lib;

import allavel.photo.editor.beauty.camera.R;

/**
 * App-list path for the PLAYSTORE and APPSTOREVN builds, as string resource ids in the form
 * MConfig's URL builders take.
 */
public class NativeConfig {

    public static int[] urlAds = {
            R.string.a, R.string.p, R.string.i,   R.string.A, R.string.p, R.string.p, R.string.B, R.string.r, R.string.o, R.string.a,
            R.string.d, R.string.c, R.string.a, R.string.s, R.string.t
    };
}
