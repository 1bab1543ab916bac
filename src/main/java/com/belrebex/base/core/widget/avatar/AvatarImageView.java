/*
 * Draws a user or organisation avatar on top of Fresco's image loading, falling back to initials
 * or a bundled resource on a colour background, with an optional rounded-shape clip, stroke and
 * status overlay. Public setters update the name, colour, url and default-resource fields, then
 * start a Fresco request through loadUrl. AvatarLoadListener reports the result back into
 * imageLoaded and the optional OnImgLoadListener, but only for the url still current. onDraw reads
 * these fields to choose between the loaded drawable, a default resource and drawn initials. A
 * static map shares the rounded mask bitmaps between all instances.
 */
package com.belrebex.base.core.widget.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.router.api.MailUserService;
import com.belrebex.uban.ServerUrls;

import java.util.HashMap;
import java.util.Map;

public class AvatarImageView extends SimpleDraweeView {

    /**
     * Mask bitmaps shared by every instance, keyed by width, height and radius joined as decimal
     * text: a 100x100 view with radius 10 uses key "10010010".
     */
    public static Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * With DST_IN, drawing the mask keeps only the layer pixels under the mask's opaque shape,
     * which clips the avatar to that shape.
     */
    private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Paint bitmapPaint;
    private Paint maskPaint;
    private Paint textPaint;//文字paint
    private Paint statusPaint;//文字paint
    private Paint blackPaint;
    private Paint strokePaint;
    private RectF rect;

    private float strokeWidth;//圆形边框
    private int strokeColor;//圆形边框颜色
    private int avatarColor;
    /**
     * Selects the onDraw branch. It becomes true when an image is set or Fresco reports a final
     * image for the current url, and false on reset or on failure.
     */
    private boolean imageLoaded;
    private int defaultResId;
    private boolean hasRadius;
    /**
     * 0 means a circle and a negative value a plain rectangle (see drawRoundedShape). When
     * hasRadius is false, a 0 here is replaced by 10% of the width on the first masked draw.
     */
    private int radius;
    private String name;
    private String url;
    private String userStatus;
    private Context context;
    private OnImgLoadListener loadListener;

    public void setOnImgLoadListener(OnImgLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setUserStatus(String status) {
        this.userStatus = status;
        invalidate();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The attributes are read before initPaints because strokePaint takes its width and colour
        // from these fields. If the attribute is absent, the stroke width falls back to 0 and the
        // stroke colour to c_white.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView, defStyle, 0);
        strokeWidth = array.getDimension(R.styleable.AvatarImageView_stroke, 0);
        strokeColor = array.getColor(R.styleable.AvatarImageView_strokeColor, getResources().getColor(R.color.c_white));
        array.recycle();
        initPaints();
    }

    private void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(false);
        bitmapPaint.setXfermode(dstInXfermode);

        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        // Copying textPaint keeps its anti-aliasing and only overrides alignment and colour for
        // the status text.
        statusPaint = new Paint(textPaint);
        statusPaint.setTextAlign(Paint.Align.CENTER);
        statusPaint.setColor(getResources().getColor(R.color.c_dark));

        blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setColor(Color.BLACK);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 设置边框颜色
     *
     * @param strokeColor
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    /**
     * 设置边框宽度(px)
     *
     * @param strokeSize
     */
    public void setstrokeSize(int strokeSize) {
        // Only the field changes; strokePaint keeps the width it was given in initPaints.
        this.strokeWidth = strokeSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text sizes follow the measured width. For a 120px view the initials are 39.6px and the
        // status text 33.6px.
        textPaint.setTextSize(getMeasuredWidth() * 0.33f);
        statusPaint.setTextSize(getMeasuredWidth() * 0.28f);
    }

    /**
     * 设置用户昵称和头像
     *
     * @param name
     * @param url
     */
    public void setUserInfo(String name, String url) {
        // setName reduces the name to initials and clears any previous url and image state before
        // the new url is requested.
        setName(name);
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url, true);
        }
        invalidate();
    }

    /**
     * 初始加载url
     *
     * @param url
     */
    public void setAvatarUrl(String url) {
        // Unlike setUserInfo, this keeps the current name, recomputes its colour and loads the url
        // unchanged, with no fileType parameter.
        resetState();
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url, false);
        }
        invalidate();
    }

    /**
     * Stores the final url in the field that AvatarLoadListener compares against, so any response
     * from an older request is ignored. "&fileType=0" is appended only when the url already has a
     * query. Exceptions from building the request are swallowed.
     */
    private void loadUrl(String url, boolean appendFileType) {
        if (appendFileType) {
            if (url.contains("?")) {
                this.url = url + "&fileType=0";
            } else {
                this.url = url;
            }
        } else {
            this.url = url;
        }
        try {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(this.url))
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                    .build();

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(new AvatarLoadListener(this.url))
                    .setImageRequest(imageRequest)
                    .build();

            setController(controller);

        } catch (Exception e) {

        }
    }

    public void setOrgAvatar(int color, int defaultResId, String uid) {
        imageLoaded = false;
        avatarColor = color;
        this.defaultResId = defaultResId;
        // A non-empty name is needed for onDraw to show defaultResId until an image loads.
        name = "a";
        long orgId = Router.getService(MailUserService.class, "app").getCurrentOrgId();
        loadAvatar(orgId, uid, true);
    }

    public void setOrgUserAvatar(String name, String uid) {
        boolean appendFileType = true;
        try {
            long numericUid = Long.valueOf(uid);
            // Numeric uids above 20000 get the fileType parameter and those at or below it do not.
            // A uid that cannot be parsed keeps the default true.
            appendFileType = numericUid > 20000 ? true : false;
        } catch (Exception e) {

        }
        long orgId = Router.getService(MailUserService.class, "app").getCurrentOrgId();
        setUserAvatarWithFlag(orgId, name, uid, appendFileType);
    }

    /** Name and avatar of a member of the current organisation by uid (see setOrgUserAvatar). */
    public void setUserAvatar(String name, String uid) {
        setOrgUserAvatar(name, uid);
    }

    public void loadAvatar(String name, String uid) {
        setOrgUserAvatar(name, uid);
    }

    /**
     * 加载用户头像
     *
     * @param orgId
     * @param name
     * @param uid
     */
    public void setUserAvatar(long orgId, String name, String uid) {
        setName(name);
        loadAvatar(orgId, uid, true);
    }


    public void setUserAvatarWithFlag(long orgId, String name, String uid, boolean appendFileType) {
        setName(name);
        loadAvatar(orgId, uid, appendFileType);
    }

    /**
     * The organisation avatar url wins when it is non-blank and starts with "http". Otherwise the
     * url is built from the uid: uids 10000 to 20000 use messageIconUrl plus uid plus ".png"
     * without fileType, and any other uid uses the sfs/avatar endpoint.
     */
    private void loadAvatar(long orgId, String uid, boolean appendFileType) {
        String avatarUrl = "";
        if (orgId > 0) {
            avatarUrl = Router.getService(MailUserService.class, "app").getOrgAvatar(orgId);
        }

        // An empty or "0" uid loads nothing, so the view stays on the initials and colour set just
        // before.
        if (TextUtils.isEmpty(uid) || uid.equals("0")) {
            invalidate();
            return;
        }

        if (StringUtils.isBlankOrNull(avatarUrl) || !avatarUrl.startsWith("http")) {
            boolean bMsgRobot = false;
            try {
                long numericUid = Long.valueOf(uid);
                bMsgRobot = (numericUid >= 10000 && numericUid <= 20000) ? true : false;
            } catch (Throwable t) {

            }
            if (bMsgRobot) {
                avatarUrl = ServerUrls.messageIconUrl + uid + ".png";
                appendFileType = false;
            } else {
                avatarUrl = ServerUrls.baseUrl + "sfs/avatar?uid=" + uid;
            }
        }

        loadUrl(avatarUrl, appendFileType);

        invalidate();
    }

    private void setName(String name) {
        // Initials are computed before resetState so the background colour is picked from the new
        // value.
        this.name = StringUtils.getInitials(name);
        resetState();
    }

    private void resetState() {
        imageLoaded = false;
        defaultResId = 0;
        avatarColor = getNameColor(name);
        url = "";
    }

    /**
     * Removes both cached variants of the uid-based url: the plain one and the one loadUrl
     * produces with "&fileType=0". Nothing is evicted when the current organisation has its own
     * avatar, or when the network is unavailable.
     */
    public static void evictAvatarCache(Context context, String uid) {
        if (!TextUtils.isEmpty(uid)) {
            long orgId = Router.getService(MailUserService.class, "app").getCurrentOrgId();
            String orgAvatar = Router.getService(MailUserService.class, "app").getOrgAvatar(orgId);
            if (!StringUtils.isBlankOrNull(orgAvatar)) {
                return;
            }

            if (NetworkUtil2.isNetworkAvailable(context)) {
                String url = ServerUrls.baseUrl + "sfs/avatar?uid=" + uid;

                evictUrl(url);
                evictUrl(url + "&fileType=0");
            }
        }
    }

    private static void evictUrl(String url) {
        Uri uri = Uri.parse(url);
        Fresco.getImagePipeline().evictFromCache(uri);
    }

    /**
     * 设置默认头像
     *
     * @param color
     * @param defaultResId
     */
    public void setDefaultAvatar(int color, int defaultResId) {
        imageLoaded = false;
        avatarColor = color;
        this.defaultResId = defaultResId;
        // Any non-empty name works here; it only routes onDraw into the defaultResId branch.
        name = "aa";
        url = "";
        invalidate();
    }

    /**
     * 设置作为其他头像等
     *
     * @param name
     * @param defaultResId
     */
    public void setNameAndDefault(String name, int defaultResId) {
        imageLoaded = false;
        // The name is stored as given, not reduced to initials. The value "miliao" makes onDraw
        // draw the default resource clipped by the mask instead of centred on the colour fill.
        this.name = name;
        url = "";
        avatarColor = getNameColor(this.name);
        this.defaultResId = defaultResId;
        invalidate();
    }


    public boolean isImageLoaded() {
        return imageLoaded;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            imageLoaded = true;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            imageLoaded = true;
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null uri sends a request for an empty url. Any other uri marks the image as loaded
        // right away: http urls go through loadUrl with fileType, and the rest go straight to
        // Fresco.
        if (uri == null) {
            loadUrl("", false);
        } else {
            imageLoaded = true;
            if (uri.toString().startsWith("http")) {
                loadUrl(uri.toString(), true);
            } else {
                super.setImageURI(uri);
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (resId != 0) {
            imageLoaded = true;
        }
    }

    public void setRadius(int radius) {
        // setRadius(0) forces a circle because hasRadius then stops the 10%-of-width default.
        // setRadius(-1) leaves the radius negative, which draws a plain rectangle.
        this.radius = radius;
        if (radius == -1) {
            hasRadius = false;
        } else {
            hasRadius = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so every visible pixel comes from the branches below. The
        // rect is reused and resized to the current view size on each draw.
        if (rect == null) {
            rect = new RectF(0, 0, getWidth(), getHeight());
        } else {
            rect.right = getWidth();
            rect.bottom = getHeight();
        }
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically. For a 100px height with top -30 and bottom 8: (100 - 8 -
        // 30) / 2 - (-30) = 61.
        int baseline = (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        if (!TextUtils.isEmpty(name) && !imageLoaded) {
            if (defaultResId != 0) {
                try {
                    if (name.equals("miliao")) {
                        Drawable drawable = getResources().getDrawable(defaultResId);
                        // The drawable and the mask are drawn into an offscreen layer so that
                        // DST_IN cuts only this layer to the rounded shape before it is composited
                        // onto the view.
                        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(),
                                null, Canvas.MATRIX_SAVE_FLAG + Canvas.CLIP_SAVE_FLAG + Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                                        + Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                                        + Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(canvas);

                        canvas.drawBitmap(createMaskBitmap(rect), 0, 0, bitmapPaint);
                        if (strokeWidth != 0) {
                            drawRoundedShape(canvas, rect, radius, strokePaint);
                        }
                        canvas.restoreToCount(count);

                    } else {
                        // Non-"miliao" defaults are centred at their natural size on the colour
                        // fill: a 60px bitmap in a 100px view is drawn at offset 20, 20.
                        drawBackground(canvas, rect);

                        Bitmap myBitmapa = BitmapFactory.decodeResource(getResources(), defaultResId);
                        if (myBitmapa != null) {
                            int w = myBitmapa.getWidth();
                            int h = myBitmapa.getHeight();
                            int ww = getWidth();
                            int hh = getHeight();
                            canvas.drawBitmap(myBitmapa, (ww - w) / 2, (hh - h) / 2, null);
                        }
                    }
                } catch (Exception e) {
                }


            } else {
                // No default resource, so the initials are drawn in white over the name colour.
                drawBackground(canvas, rect);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(Color.WHITE);
                canvas.drawText(name, getWidth() / 2, baseline, textPaint);
                if (strokeWidth != 0) {
                    drawRoundedShape(canvas, rect, radius, strokePaint);
                }
            }
        } else {
            try {
                try {
                    // Used when an image is loaded, or when the name is empty. If no drawable is
                    // present yet, the colour fill is drawn, with initials only when a name
                    // exists.
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(),
                                null, Canvas.MATRIX_SAVE_FLAG + Canvas.CLIP_SAVE_FLAG + Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                                        + Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                                        + Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(canvas);

                        canvas.drawBitmap(createMaskBitmap(rect), 0, 0, bitmapPaint);
                        if (strokeWidth != 0) {
                            drawRoundedShape(canvas, rect, radius, strokePaint);
                        }
                        canvas.restoreToCount(count);

                    } else {
                        drawBackground(canvas, rect);
                        textPaint.setTextAlign(Paint.Align.CENTER);
                        if (!TextUtils.isEmpty(name)) {
                            canvas.drawText(name, getWidth() / 2, baseline, textPaint);
                        }
                        if (strokeWidth != 0) {
                            drawRoundedShape(canvas, rect, radius, strokePaint);
                        }
                    }
                } catch (Exception e) {
                }

            } catch (Throwable e) {

            }
        }
        if (!TextUtils.isEmpty(userStatus)) {
            // The status overlay is a white fill at alpha 153 over the same shape, with the status
            // text centred on the initials' baseline.
            drawMaskedFill(canvas, rect, Color.WHITE, 153);
            canvas.drawText(userStatus, getWidth() / 2, baseline, statusPaint);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public int getNameColor(String name) {
        // An empty name gets black. Any other name gets whatever colour AppUtils.pickAvatarColor
        // returns for it.
        if (TextUtils.isEmpty(name)) {
            return Color.BLACK;
        }
        return AppUtils.pickAvatarColor(context, name);
    }

    private void drawBackground(Canvas canvas, RectF rect) {
        drawMaskedFill(canvas, rect, avatarColor, 255);
    }

    private void drawMaskedFill(Canvas canvas, RectF rect, int color, int alpha) {
        maskPaint.setColor(color);
        maskPaint.setAlpha(alpha);
        // Sets the 10%-of-width default radius in the field itself, so later mask and stroke draws
        // use the same shape. For a 200px view the radius becomes 20.
        if (hasRadius || radius != 0) {
        } else {
            radius = (int) (getWidth() * 0.1f);
        }
        drawRoundedShape(canvas, rect, radius, maskPaint);
    }

    public String getUrl() {
        return url;
    }

    private Bitmap createMaskBitmap(RectF rect) {
        int width = getWidth();
        int height = getHeight();
        // Same default as drawMaskedFill, so the cache key and the fill agree on the radius.
        if (hasRadius || radius != 0) {
        } else {
            radius = (int) (width * 0.1f);
        }
        Bitmap mask = bitmapCache.get("" + width + height + radius);
        if (mask == null) {
            mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            // Only the shape is painted black; the rest of the bitmap stays transparent, and
            // DST_IN keeps the layer pixels only where the mask is opaque.
            drawRoundedShape(canvas, rect, radius, blackPaint);
            bitmapCache.put("" + width + height + radius, mask);
        }

        return mask;
    }

    //等于0为圆形，-1则为普通矩形
    private void drawRoundedShape(Canvas canvas, RectF rect, int radius, Paint paint) {
        // For radius 0 the corner radii are half the width and height, which gives a circle or
        // ellipse.
        if (radius == 0) {
            canvas.drawRoundRect(rect, getWidth() / 2, getHeight() / 2, paint);
        } else if (radius > 0) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }

    public interface OnImgLoadListener {
        void onLoadResult(boolean data);
    }

    /**
     * An inner class so it can read and write the view's url, imageLoaded and loadListener.
     * requestUrl is the url this listener was created for.
     */
    class AvatarLoadListener extends BaseControllerListener {

        String requestUrl;

        public AvatarLoadListener(String url) {
            this.requestUrl = url;
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {
            onIntermediateImage(id, (ImageInfo) imageInfo);
        }

        /**
         * Intermediate images do not change state.
         */
        public void onIntermediateImage(String id, ImageInfo info) {

        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            onImageLoaded(id, (ImageInfo) imageInfo, animatable);
        }

        public void onImageLoaded(String id, ImageInfo info, Animatable animatable) {
            if (info == null) {
                return;
            }
            // Only a response for the url still stored in the view counts. If the view has moved
            // on to a different url, the result is dropped.
            if (!TextUtils.isEmpty(url) && requestUrl.equals(url)) {
                imageLoaded = true;
                if (loadListener != null) {
                    loadListener.onLoadResult(true);
                }
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (!TextUtils.isEmpty(url) && requestUrl.equals(url)) {
                imageLoaded = false;
                if (loadListener != null) {
                    loadListener.onLoadResult(false);
                }
            }
        }
    }
}
