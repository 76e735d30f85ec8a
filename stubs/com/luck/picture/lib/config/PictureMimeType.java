package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's media types: 1 picture, 2 video, 3 audio.
 */
public final class PictureMimeType {

    public static int ofAudio() {
        return 3;
    }

    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        return pictureType != null && pictureType.startsWith("audio") ? 3 : 1;
    }
}
