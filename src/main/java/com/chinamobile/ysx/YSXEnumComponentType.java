/*
 * Five component kinds; declaration order gives ordinals from 0 for Def to 4 for VIDEO.
 */
package com.chinamobile.ysx;

/**
 * Meeting component kinds, mirrored on the SDK's EnumComponentType
 */
public enum YSXEnumComponentType {
    EnumComponentType_Def,
    EnumComponentType_Chat,
    EnumComponentType_FT,
    EnumComponentType_AUDIO,
    EnumComponentType_VIDEO
}
