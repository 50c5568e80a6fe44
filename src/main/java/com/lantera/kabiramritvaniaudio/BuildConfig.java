package com.lantera.kabiramritvaniaudio;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
