package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the request codes that the choice and the camera come back under.
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;
}
