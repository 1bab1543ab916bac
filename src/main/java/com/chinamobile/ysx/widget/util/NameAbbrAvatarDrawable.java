/*
 * Draws a square placeholder avatar: a background colour picked from a fixed table by hashing a
 * seed string, with an abbreviation of the name centred on it in white. The colour and the
 * abbreviation are fixed in the constructor; draw only sizes the text to the current bounds.
 */
package com.chinamobile.ysx.widget.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The placeholder avatar of a named user: the name's abbreviation in white on a colour chosen by
 * the seed string (the same seed always gives the same colour). The abbreviation is the last
 * character of a Chinese name, else the initials of the first two words.
 */
public class NameAbbrAvatarDrawable extends Drawable {
    private static final int[] COLORS = {
            0xFF5B9BD5, 0xFF70AD47, 0xFFED7D31, 0xFFFFC000, 0xFF4472C4, 0xFF9E480E, 0xFF7E57C2, 0xFF26A69A
    };

    private final String mAbbr;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    public NameAbbrAvatarDrawable(Context context, String name, String bgColorSeed) {
        mAbbr = abbreviate(name);
        // The seed falls back to the name; with both null the hash is 0, which picks the first
        // colour.
        String seed = bgColorSeed != null ? bgColorSeed : name;
        int hash = seed == null ? 0 : seed.hashCode();
        // Masking the sign bit keeps the index non-negative: a hash of -1 becomes 2147483647, and
        // 2147483647 % 8 = 7.
        mBgPaint.setColor(COLORS[(hash & 0x7fffffff) % COLORS.length]);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Only the last character is checked for a CJK ideograph, so "Li 明" gives "明". Otherwise "anna
     * maria lee" gives "AM", and a null or blank name gives an empty string.
     */
    static String abbreviate(String name) {
        if (name == null) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        char last = trimmed.charAt(trimmed.length() - 1);
        if (Character.UnicodeBlock.of(last) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return String.valueOf(last);
        }
        // The text is already trimmed, so split yields no empty word and charAt(0) always has a
        // character.
        String[] words = trimmed.split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length && sb.length() < 2; i++) {
            sb.append(Character.toUpperCase(words[i].charAt(0)));
        }
        return sb.toString();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRect(b, mBgPaint);
        if (mAbbr.isEmpty()) {
            return;
        }
        // The text size is 40% of the shorter side: 100x80 bounds give a size of 32px.
        mTextPaint.setTextSize(Math.min(b.width(), b.height()) * 0.4f);
        mTextPaint.getTextBounds(mAbbr, 0, mAbbr.length(), mTextBounds);
        // Text bounds are measured from the baseline, so subtracting their centre puts the middle
        // of the glyphs on the centre of the bounds.
        canvas.drawText(mAbbr, b.exactCenterX(), b.exactCenterY() - mTextBounds.exactCenterY(), mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mBgPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBgPaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
