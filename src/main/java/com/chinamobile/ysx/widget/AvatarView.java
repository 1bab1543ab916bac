/*
 * An avatar widget that inflates a layout holding one ImageView and shows a supplied image there,
 * or a placeholder when none is given. Each setAvatar overload wraps the image in a RoundDrawable
 * when the corner ratio is positive, otherwise sets it directly, and records in mIsEmptyAvatar
 * whether the placeholder is showing. The placeholder is a default drawable when no name is set,
 * or a name-abbreviation drawable colored from mBgColorSeedString. Before layout, getWidth and
 * getHeight are zero, so onLayout later passes the real size to the current RoundDrawable.
 */
package com.chinamobile.ysx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chinamobile.ysx.R;
import com.chinamobile.ysx.utils.StringUtil;
import com.chinamobile.ysx.widget.util.LazyLoadDrawable;
import com.chinamobile.ysx.widget.util.NameAbbrAvatarDrawable;
import com.chinamobile.ysx.widget.util.RoundDrawable;

	public class AvatarView extends LinearLayout {

		private ImageView mImgAvatar;
		/**
		 * Replaced in initView by the styled attribute, which defaults to 0.5, so a new view
		 * rounds its corners unless the layout sets the ratio to 0.
		 */
		private float mCornerRadiusRatio = .0f;
		private String mName = null;
		/**
		 * Once set, this seed is not replaced by later setName calls, so the placeholder color
		 * stays stable when the name changes.
		 */
		private String mBgColorSeedString = null;
		/**
		 * setName rebuilds the placeholder only while this is true, so a real image is never
		 * replaced by a name change.
		 */
		private boolean mIsEmptyAvatar = true;
		private int mBorderColor = 0xFFFFFFFF;

		public AvatarView(Context context) {
			super(context);
			initView(context, null);
		}

		public AvatarView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initView(context, attrs);
		}

		private void initView(Context context, AttributeSet attrs) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			inflateLayout();
			mImgAvatar = (ImageView) findViewById(R.id.imgAvator);
			TypedArray a;
			a = context.obtainStyledAttributes(attrs, R.styleable.AvatarViews);
			mCornerRadiusRatio = a.getFloat(R.styleable.AvatarViews_cornerRadiusRatio, 0.5f);
			mBorderColor = a.getColor(R.styleable.AvatarViews_avatarBorderColor, mBorderColor);
			a.recycle();
			// mName is still null here, so this shows the default drawable; setAvatar(Drawable)
			// marks the avatar as non-empty, which the next line undoes.
			setAvatar(getEmptyAvatar());
			mIsEmptyAvatar = true;
		}

		/**
		 * An overriding layout must still contain R.id.imgAvator, because initView looks it up
		 * right after this call.
		 */
		protected void inflateLayout() {
			View.inflate(getContext(), R.layout.avatar, this);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			if (hasRoundCorner()) {
				Drawable d = mImgAvatar.getDrawable();
				// Re-assign the drawable so the ImageView picks up its new bounds
				if (d instanceof RoundDrawable && ((RoundDrawable) d).setClientSize(right - left, bottom - top)) {
					// Clearing first is needed because ImageView ignores setImageDrawable with the
					// drawable it already holds, so its bounds would not be recomputed.
					mImgAvatar.setImageDrawable(null);
					mImgAvatar.setImageDrawable(d);
				}
			}
			super.onLayout(changed, left, top, right, bottom);
		}

		public void setName(CharSequence name) {
			mName = name == null ? null : name.toString();
			// A null name leaves the seed null, so a later non-null name can still fill it.
			if (mBgColorSeedString == null) {
				mBgColorSeedString = mName;
			}
			if (mIsEmptyAvatar) {
				setAvatar(getEmptyAvatar());
			}
			if (mName != null) {
				mImgAvatar.setContentDescription(mName);
			}
		}

		public void setBgColorSeedString(String bgColorSeedString) {
			if (bgColorSeedString != null) {
				mBgColorSeedString = bgColorSeedString;
			}
		}

		public void setCornerRadiusRatio(float cornerRadiusRatio) {
			mCornerRadiusRatio = cornerRadiusRatio;
			// The new ratio applies only to images set afterwards; the drawable already shown
			// keeps the ratio it was built with.
			if (isShown()) {
				invalidate();
			}
		}

		public void setBorderColor(int color) {
			mBorderColor = color;
			Drawable d = mImgAvatar.getDrawable();
			if (d instanceof RoundDrawable) {
				((RoundDrawable) d).setBorderColor(mBorderColor);
			}
			if (isShown()) {
				invalidate();
			}
		}

		public void setAvatar(String pathOrUrl) {
			setAvatar(pathOrUrl, 0);
		}

		private boolean hasRoundCorner() {
			// The ratio is scaled by 1000 and truncated, so 0.0005 gives 0 and counts as square,
			// while 0.001 gives 1 and counts as rounded; negative ratios are square too.
			return ((int) (mCornerRadiusRatio * 1000.f) > 0);
		}

		public void setAvatar(String pathOrUrl, int reqSize) {
			boolean setOk = false;
			if (pathOrUrl != null) {
				LazyLoadDrawable lazyLoadDrawable = new LazyLoadDrawable(pathOrUrl);
				// A path that does not yield a valid drawable falls through to the placeholder
				// branch below, the same as a null path.
				if (lazyLoadDrawable.isValidDrawable()) {
					if (hasRoundCorner()) {
						mImgAvatar.setImageDrawable(new RoundDrawable(super.getContext(),
								lazyLoadDrawable, mCornerRadiusRatio, mBorderColor, true, getWidth(), getHeight()));
					} else {
						mImgAvatar.setImageDrawable(lazyLoadDrawable);
					}
					mIsEmptyAvatar = false;
					setOk = true;
				}
			}
			if (!setOk) {
				if (hasRoundCorner()) {
					mImgAvatar.setImageDrawable(new RoundDrawable(super.getContext(), getEmptyAvatar(),
							mCornerRadiusRatio, mBorderColor, true, getWidth(), getHeight()));
				} else {
					mImgAvatar.setImageDrawable(getEmptyAvatar());
				}
				mIsEmptyAvatar = true;
			}
		}

		public void setAvatar(Bitmap bitmap) {
			setAvatar(bitmap, 0);
		}

		public void setAvatar(Bitmap bitmap, int reqSize) {
			if (bitmap != null) {
				if (hasRoundCorner()) {
					mImgAvatar.setImageDrawable(new RoundDrawable(super.getContext(),
							new BitmapDrawable(getResources(), bitmap), mCornerRadiusRatio, mBorderColor, true,
							getWidth(), getHeight()));
				} else {
					mImgAvatar.setImageBitmap(bitmap);
				}
				mIsEmptyAvatar = false;
			} else {
				if (hasRoundCorner()) {
					mImgAvatar.setImageDrawable(new RoundDrawable(super.getContext(), getEmptyAvatar(),
							mCornerRadiusRatio, mBorderColor, true, getWidth(), getHeight()));
				} else {
					mImgAvatar.setImageDrawable(getEmptyAvatar());
				}
				mIsEmptyAvatar = true;
			}
		}

		public void setAvatar(int resId) {
			setAvatar(resId, 0);
		}

		/**
		 * There is no empty case for resource ids: any id marks the avatar as a real image, so
		 * later setName calls will not replace it.
		 */
		public void setAvatar(int resId, int reqSize) {
			if (hasRoundCorner()) {
				mImgAvatar.setImageDrawable(new RoundDrawable(super.getContext(), getResources().getDrawable(resId),
						mCornerRadiusRatio, mBorderColor, true, getWidth(), getHeight()));
			} else {
				mImgAvatar.setImageResource(resId);
			}
			mIsEmptyAvatar = false;
		}

		public void setAvatar(Drawable drawable) {
			setAvatar(drawable, 0);
		}

		public void setAvatar(Drawable drawable, int reqSize) {
			if (drawable != null) {
				if (hasRoundCorner()) {
					mImgAvatar.setImageDrawable(new RoundDrawable(super.getContext(), drawable, mCornerRadiusRatio,
							mBorderColor, true, getWidth(), getHeight()));
				} else {
					mImgAvatar.setImageDrawable(drawable);
				}
				mIsEmptyAvatar = false;
			} else {
				if (hasRoundCorner()) {
					mImgAvatar.setImageDrawable(new RoundDrawable(super.getContext(), getEmptyAvatar(),
							mCornerRadiusRatio, mBorderColor, true, getWidth(), getHeight()));
				} else {
					mImgAvatar.setImageDrawable(getEmptyAvatar());
				}
				mIsEmptyAvatar = true;
			}
		}

		// Placeholder: default image without a name, otherwise the name's abbreviation
		private Drawable getEmptyAvatar() {
			// For example, a name of null or "" gives the default image, while "Li Wei" gives a
			// NameAbbrAvatarDrawable built from that name and the current seed.
			if (StringUtil.isEmptyOrNull(mName)) {
				return getResources().getDrawable(R.drawable.m_no_avatar);
			} else {
				return new NameAbbrAvatarDrawable(super.getContext(), mName, mBgColorSeedString);
			}
		}
	}
