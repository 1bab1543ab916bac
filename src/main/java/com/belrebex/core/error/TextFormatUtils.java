package com.belrebex.core.error;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.im.model.SmileManagerVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Smile tables and the text formatting that turns smile tags ("[name]") into images.
 * The tables come from the resources: the small emoji are the placeholder drawables listed in
 * smileIcons with their tags in smileTagMap; the seven big-smile packs take
 * their names and digests from the smile_N_name / smile_N_md5 arrays and, as res has no picture
 * per smile, show the pack's bar icon (smile_bar_2..8) for each of its smiles.
 */
public class TextFormatUtils {

    private static final String PREF_SMILE_ORDER = "smile_pack_order";
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    public static int[] smileIcons = {R.drawable.emoji_smile, R.drawable.emoji_laugh, R.drawable.emoji_wink,
            R.drawable.emoji_sad, R.drawable.emoji_cry, R.drawable.emoji_angry, R.drawable.emoji_heart, R.drawable.emoji_ok};
    public static Map<Integer, String> smileTagMap = new HashMap<>();

    static {
        String[] tags = {"[smile]", "[laugh]", "[wink]", "[sad]", "[cry]", "[angry]", "[heart]", "[ok]"};
        for (int i = 0; i < smileIcons.length; i++) {
            smileTagMap.put(smileIcons[i], tags[i]);
        }
    }

    public static int[] smileResIds1 = packImages(R.array.smile_1_name, R.drawable.smile_bar_2);
    public static int[] smileResIds2 = packImages(R.array.smile_2_name, R.drawable.smile_bar_3);
    public static int[] smileResIds3 = packImages(R.array.smile_3_name, R.drawable.smile_bar_4);
    public static int[] smileResIds4 = packImages(R.array.smile_4_name, R.drawable.smile_bar_5);
    public static int[] smileResIds5 = packImages(R.array.smile_5_name, R.drawable.smile_bar_6);
    public static int[] smileResIds6 = packImages(R.array.smile_6_name, R.drawable.smile_bar_7);
    public static int[] smileResIds7 = packImages(R.array.smile_7_name, R.drawable.smile_bar_8);

    /** Pack n (1..7): its name array, images and bar icon. */
    private static final int[] PACK_NAMES = {R.array.smile_1_name, R.array.smile_2_name, R.array.smile_3_name,
            R.array.smile_4_name, R.array.smile_5_name, R.array.smile_6_name, R.array.smile_7_name};
    private static final int[] PACK_BARS = {R.drawable.smile_bar_2, R.drawable.smile_bar_3, R.drawable.smile_bar_4,
            R.drawable.smile_bar_5, R.drawable.smile_bar_6, R.drawable.smile_bar_7, R.drawable.smile_bar_8};
    /** Digest arrays and the pack whose smiles they belong to, as the big-smile panel pairs them. */
    private static final int[][] PACK_MD5 = {{R.array.smile_1_md5, R.array.smile_1_md5_gif, 1},
            {R.array.smile_2_md5, R.array.smile_2_md5_gif, 2}, {R.array.smile_5_md5, R.array.smile_5_md5_gif, 5},
            {R.array.smile_6_md5, R.array.smile_6_md5_gif, 6}, {R.array.smile_7_md5, R.array.smile_7_md5_gif, 7}};

    /**
     * A bundled smile picture: path is its resource id as loaded through a res:// uri.
     */
    public static class LocalImage {
        public final String path;
        public final int placeholderRes;

        public LocalImage(int resId) {
            this.path = String.valueOf(resId);
            this.placeholderRes = resId;
        }
    }

    private static int[] packImages(int nameArray, int barIcon) {
        int[] images = new int[AppContext.getApplication().getResources().getStringArray(nameArray).length];
        java.util.Arrays.fill(images, barIcon);
        return images;
    }

    private static int[] packImages(int pack) {
        switch (pack) {
            case 1: return smileResIds1;
            case 2: return smileResIds2;
            case 3: return smileResIds3;
            case 4: return smileResIds4;
            case 5: return smileResIds5;
            case 6: return smileResIds6;
            default: return smileResIds7;
        }
    }

    // ---- formatting ----

    /**
     * Replaces each known smile tag by its image, sized size x size pixels.
     */
    public static CharSequence formatText(Context context, String text, int size) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            int resId = getTagRes(matcher.group());
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static CharSequence formatText(Context context, String text) {
        return formatText(context, text, AppUtils.dpToPx(context, 20));
    }

    private static int getTagRes(String tag) {
        for (Map.Entry<Integer, String> entry : smileTagMap.entrySet()) {
            if (tag.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return 0;
    }

    // ---- bundled big smiles ----

    /** The bundled picture of the big smile with this name, or null. */
    public static LocalImage getLocalImage(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (int pack = 1; pack <= PACK_NAMES.length; pack++) {
            String[] names = AppContext.getApplication().getResources().getStringArray(PACK_NAMES[pack - 1]);
            for (int i = 0; i < names.length; i++) {
                if (name.equals(names[i])) {
                    return new LocalImage(packImages(pack)[i]);
                }
            }
        }
        return null;
    }

    /** The bundled picture of the big smile with this digest (still or gif), or null. */
    public static LocalImage getLocalImageByMd5(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        for (int[] pack : PACK_MD5) {
            for (int a = 0; a < 2; a++) {
                String[] digests = AppContext.getApplication().getResources().getStringArray(pack[a]);
                for (int i = 0; i < digests.length; i++) {
                    if (md5.equalsIgnoreCase(digests[i]) && i < packImages(pack[2]).length) {
                        return new LocalImage(packImages(pack[2])[i]);
                    }
                }
            }
        }
        return null;
    }

    // ---- the user's packs: order and which are removed ----

    /**
     * Packs 1..7 in the user's order, removed ones flagged isDelete; packs never saved follow in
     * their own order.
     */
    public static List<SmileManagerVo> getSmiles() {
        List<SmileManagerVo> smiles = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        String saved = SharedPrefs.getInstance().getString(PREF_SMILE_ORDER);
        if (!TextUtils.isEmpty(saved)) {
            for (String item : saved.split(",")) {
                String[] parts = item.split(":");
                int id = Integer.parseInt(parts[0]);
                if (id >= 1 && id <= PACK_NAMES.length && !seen.contains(id)) {
                    SmileManagerVo vo = newSmile(id);
                    vo.isDelete = parts.length > 1 && "1".equals(parts[1]);
                    smiles.add(vo);
                    seen.add(id);
                }
            }
        }
        for (int id = 1; id <= PACK_NAMES.length; id++) {
            if (!seen.contains(id)) {
                smiles.add(newSmile(id));
            }
        }
        return smiles;
    }

    private static SmileManagerVo newSmile(int id) {
        return new SmileManagerVo(id, AppContext.getApplication().getString(R.string.smile_pack_name, id));
    }

    public static void saveSmiles(List<SmileManagerVo> smiles) {
        StringBuilder sb = new StringBuilder();
        for (SmileManagerVo s : smiles) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s.id).append(':').append(s.isDelete ? 1 : 0);
        }
        SharedPrefs.getInstance().putString(PREF_SMILE_ORDER, sb.toString());
    }

    /**
     * Saves a new order of the packs shown; the removed packs keep their place after them.
     */
    public static void saveSmileOrder(List<SmileManagerVo> items) {
        List<SmileManagerVo> smiles = new ArrayList<>(items);
        for (SmileManagerVo s : getSmiles()) {
            if (s.isDelete) {
                smiles.add(s);
            }
        }
        saveSmiles(smiles);
    }

    /**
     * The icon of pack id: its bar icon, or with bar false its first smile's picture.
     */
    public static int getSmileResId(int id, boolean bar) {
        if (id < 1 || id > PACK_BARS.length) {
            return R.drawable.smile_bar_1;
        }
        int[] images = packImages(id);
        return bar || images.length == 0 ? PACK_BARS[id - 1] : images[0];
    }

    /**
     * Bar icons of the smile panel: the small emoji, the user's packs in order, custom smiles,
     * and smile_bar_0, the entry to the smile manager.
     */
    public static List<Integer> getSmileBarIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(R.drawable.smile_bar_1);
        for (SmileManagerVo s : getSmiles()) {
            if (!s.isDelete) {
                ids.add(PACK_BARS[s.id - 1]);
            }
        }
        ids.add(R.drawable.smile_bar_custom);
        ids.add(R.drawable.smile_bar_0);
        return ids;
    }
}
