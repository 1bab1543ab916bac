package com.chinamobile.ysx;

/**
 * Plain int constants rather than an enum, so any int can be passed; only 0 to 4 are defined here.
 */
public interface YSXMobileRTCVideoUnitAspectMode {
	/** The video view displays the video in the original aspect ratio. If the whole video cannot be displayed in the view, there will be an area on the top of the view, or on the bottom of the view. It depends on which effect you need. */
	int VIDEO_ASPECT_ORIGINAL = 0;
	/** The video view displays the video of the whole screen of the view. */
	int VIDEO_ASPECT_FULL_FILLED = 1;
	/** The video view displays the video in the original aspect ratio. But the video can not be displayed in the whole view like it does in the option VIDEO_ASPECT_ORIGINAL. The top bar and the bottom bar will be displayed directly on the view by the background color. */
	int VIDEO_ASPECT_LETTER_BOX = 2;
	/** The video view displays the video of the whole height of the view. */
	int VIDEO_ASPECT_PAN_AND_SCAN = 3;

	/** use the aspect mode that takes from the SDK customer's setting**/
	int VIDEO_ASPECT_TRUSTEE = 4;
}
