package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the request code that the choice comes back under.
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
