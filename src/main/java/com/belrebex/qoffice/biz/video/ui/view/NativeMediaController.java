/*
 * A bottom-docked playback bar with a play/pause button, a seek bar and current and total time
 * labels, all driven through the PlayerControl interface. Call setMediaPlayer, setAnchorView and
 * setExtraViews first. setAnchorView inflates the controls, and nothing can be shown until it has
 * run. showWithTimeout adds the bar to the anchor and starts a handler loop that refreshes
 * progress every 100 ms while the bar is showing, playing and not being dragged. The seek bar runs
 * from 0 to 1000, and positions are mapped to and from the player's duration in milliseconds. hide
 * removes the bar and hides the external view.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrebex.uban.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class NativeMediaController extends FrameLayout {
    /**
     * Source of position, duration and play state. Most methods return early while it is null.
     */
    private PlayerControl mediaPlayer;
    /**
     * Container that the controller adds itself to in showWithTimeout and removes itself from in
     * hide.
     */
    private ViewGroup anchorView;
    private View controlView;
    private ProgressBar progressBar;
    private TextView totalTimeLabel;
    private TextView currentTimeLabel;
    StringBuilder formatBuilder;
    Formatter formatter;
    /**
     * True from the add in showWithTimeout until hide. It stops the view being added twice and
     * lets the handler loop keep re-posting.
     */
    private boolean showing;
    /**
     * Set while the user drags the seek bar. It stops the handler loop and makes updateProgress
     * leave the views alone.
     */
    private boolean dragging;
    private int playLabelRes;
    private int pauseLabelRes;
    /**
     * Runs the periodic progress refresh on the thread that created this view.
     */
    private ControllerHandler handler = new ControllerHandler(this);
    /**
     * Shown alongside the controller and hidden with it.
     */
    private View externalView;
    /**
     * Hidden once playback has advanced past 0 and shown again by reset.
     */
    private View placeholderView;
    private TextView playButton;

    public NativeMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeMediaController(Context context) {
        super(context);
    }

    public void setMediaPlayer(PlayerControl player) {
        mediaPlayer = player;
        updatePlayButtonLabel();
    }

    /**
     * Attach the controller to the given container and build its views.
     */
    public void setAnchorView(ViewGroup view) {
        // Calling this again replaces the previously inflated controls, because removeAllViews
        // runs before the new view is added.
        anchorView = view;
        LayoutParams frameParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        removeAllViews();
        View v = buildView();
        addView(v, frameParams);
    }

    protected View buildView() {

        LayoutInflater inflate = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; setAnchorView adds it with match-parent layout params.
        controlView = inflate.inflate(
                R.layout.video_native_media_controler_custom, null);

        playLabelRes = com.belrebex.ysx.R.string.icon_font_kaishibofang;
        pauseLabelRes = com.belrebex.ysx.R.string.icon_font_zanting;

        playButton = (TextView) controlView.findViewById(R.id.video_native_media_controller_custom_btn_start);
        playButton.setOnClickListener(playClickListener);

        progressBar = (SeekBar)controlView.findViewById(R.id.video_native_media_controller_custom_seekbar);

        if(progressBar instanceof SeekBar){
            ((SeekBar)progressBar).setOnSeekBarChangeListener(seekListener);
        }
        // The seek bar works in thousandths of the duration. updateProgress maps the position to 0
        // to 1000, and onProgressChanged maps it back.
        progressBar.setMax(1000);

        totalTimeLabel = (TextView) controlView.findViewById(R.id.video_native_media_controller_custom_totaltime);
        currentTimeLabel = (TextView) controlView.findViewById(R.id.video_native_media_controller_custom_currenttime);

        formatBuilder = new StringBuilder();
        // Formats into formatBuilder using the device's default locale.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        return controlView;
    }

    public void setExtraViews(View externalView, View placeholderView) {
        this.externalView = externalView;
        this.placeholderView = placeholderView;
        // Only a non-null view replaces the handler's stored anchor.
        handler.setAnchor(externalView);
    }

    /**
     * Show the controller on screen.
     */
    public void showDefault() {
        showWithTimeout(3000);
    }

    private void updateEnabledState() {
        if (mediaPlayer == null) {
            return;
        }

        // The button is only ever disabled here, never re-enabled. An implementation without
        // canPause fails with AbstractMethodError, a subclass of IncompatibleClassChangeError, and
        // the button is then left as it is.
        try {
            if (playButton != null && !mediaPlayer.canPause()) {
                playButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // ignored
        }
    }

    /**
     * Show the controller on screen and start the periodic progress updates.
     *
     * @param timeout The requested timeout in milliseconds; currently not used.
     */
    public void showWithTimeout(int timeout) {
        // Views are added only once. Later calls still refresh the label, show the external view
        // and restart the loop.
        if (!showing && anchorView != null) {
            // Smooth mode keeps the bar from moving backwards on this first refresh.
            updateProgress(true);

            if (playButton != null) {
                playButton.requestFocus();
            }

            updateEnabledState();
            // Docked at the bottom of the anchor at full width and natural height.
            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            anchorView.addView(this, tlp);
            showing = true;
        }
        updatePlayButtonLabel();
        if (externalView != null) {
            externalView.setVisibility(View.VISIBLE);
        }

        // Removing first leaves a single refresh chain; otherwise each call would start another
        // 100 ms loop.
        handler.removeMessages(UPDATE_MEDIA_CONTROLLER);
        handler.sendEmptyMessage(UPDATE_MEDIA_CONTROLLER);
    }

    /**
     * @return Whether the controller is currently shown.
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * Remove the controller view from the anchor view. Stop the periodic updates.
     */
    public void hide() {
        // Without an anchor, the controller was never added.
        if (anchorView == null) {
            return;
        }

        try {
            anchorView.removeView(this);
            handler.removeMessages(UPDATE_MEDIA_CONTROLLER);
        } catch (IllegalArgumentException ex) {
            // This is the case where the view has already disappeared, which is
            // close-enough.
        }
        if (externalView != null) {
            externalView.setVisibility(View.GONE);
        }
        // Clearing this also ends the handler loop at its next tick, because the loop re-posts
        // only while showing.
        showing = false;
    }

    /**
     * Example: 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 s, so "1:02:05"; 65000 ms
     * gives "01:05".
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The Formatter appends to this builder, so it must be emptied or earlier results would
        // stay in front.
        formatBuilder.setLength(0);
        if(hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Reset the state of the views to defaults.
     */
    public void reset() {
        // Uses mediaPlayer, playButton, placeholderView and progressBar without null checks, so
        // setMediaPlayer, setAnchorView and setExtraViews must have run.
        if(totalTimeLabel != null) {
            totalTimeLabel.setText(formatTime(mediaPlayer.getDuration()));
        }
        if(currentTimeLabel != null) {
            currentTimeLabel.setText("00:00");
        }
        // The same label updatePlayButtonLabel shows for a player that is not playing.
        playButton.setText(pauseLabelRes);
        placeholderView.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        mediaPlayer.seekTo(0);
        // Stops the refresh loop; showWithTimeout starts it again.
        handler.removeMessages(UPDATE_MEDIA_CONTROLLER);
    }

    /**
     * @return The current position in the player stream.
     */
    private int updateProgress(boolean ifSmooth) {
        // Returns 0 without touching the views when there is no player or a drag is in progress.
        if (mediaPlayer == null || dragging) {
            dragging = false;
            return 0;
        }
        int currentPosition = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // Hide the placeholder once the video starts (progresses)
        if (currentPosition > 0) {
            placeholderView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * currentPosition / duration;
                // Smooth mode only moves the bar forward, so a smaller reported position leaves it
                // where it is. onStopTrackingTouch passes false so the bar can move back to a seek
                // target.
                if (ifSmooth) {
                    if (pos >= progressBar.getProgress()) {
                        progressBar.setProgress((int) pos);
                    }
                } else {
                    progressBar.setProgress((int) pos);
                }
            }
        }

        if(totalTimeLabel != null) {
            totalTimeLabel.setText(formatTime(duration));
        }
        if(currentTimeLabel != null) {
            currentTimeLabel.setText(formatTime(currentPosition));
        }
        return currentPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch shows the bar if it is hidden, and the event is always consumed.
        if (!isShowing()) {
            showDefault();
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        showWithTimeout(3000);
        // Returning false leaves the trackball event unconsumed after showing the bar.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a player, every key is swallowed.
        if (mediaPlayer == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Acting only on the first ACTION_DOWN stops key repeats and the matching ACTION_UP from
        // toggling again.
        boolean firstKeyDown =
                event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (firstKeyDown) {
                togglePlayPause();
                if (playButton != null) {
                    playButton.requestFocus();
                }
            }
            // Consumed on both down and up so nothing further handles the key.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (firstKeyDown && !mediaPlayer.isPlaying()) {
                mediaPlayer.play();
                updatePlayButtonLabel();
                showWithTimeout(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (firstKeyDown && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayButtonLabel();
                showWithTimeout(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys go to normal dispatch without showing the bar.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (firstKeyDown) {
                hide();
            }
            // Back and menu are consumed even on key up, so they never reach super.
            return true;
        } else {
            // Any other key shows the bar, then gets normal dispatch.
            showWithTimeout(3000);
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Update the label on the play/pause button.
     */
    public void updatePlayButtonLabel() {
        // setMediaPlayer may call this before setAnchorView has built the button, so a missing
        // view or player makes it a no-op.
        if (controlView == null || playButton == null || mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            playButton.setText(playLabelRes);
        } else {
            playButton.setText(pauseLabelRes);
        }
    }

    /**
     * Toggle the play/pause state.
     */
    public void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.play();
        }
        updatePlayButtonLabel();
        // Restarts the refresh loop, which stops by itself once playback pauses.
        showWithTimeout(3000);
    }

    //
    // Events handlers from the UI.
    //

    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            togglePlayPause();
        }
    };

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            showWithTimeout(3600000);
            // Also makes updateProgress return without changing the views during the drag.
            dragging = true;
            // Drops queued refreshes so the loop does not move the thumb under the finger.
            handler.removeMessages(UPDATE_MEDIA_CONTROLLER);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            if (mediaPlayer == null) {
                return;
            }
            // updateProgress's setProgress calls also fire this callback with fromuser false; only
            // real drags should seek.
            if (!fromuser) {
                return;
            }
            // Use long to avoid overflow
            long newposition = (long) mediaPlayer.getDuration() * progress / 1000L;
            mediaPlayer.seekTo((int) newposition);
            if (currentTimeLabel != null) {
                // The label follows the drag before the player reports the new position.
                currentTimeLabel.setText(formatTime((int) newposition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Cleared first so updateProgress does not return early. Non-smooth mode lets the bar
            // settle where the thumb was released.
            dragging = false;
            updateProgress(false);
            updatePlayButtonLabel();
            showWithTimeout(3000);
            handler.sendEmptyMessage(UPDATE_MEDIA_CONTROLLER);
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        if (playButton != null) {
            playButton.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        // May disable the play button again right after enabling it, when the player cannot pause.
        updateEnabledState();
        super.setEnabled(enabled);
    }

    /**
     * Holds the controller only weakly, so queued messages do not keep it reachable; once it is
     * collected, the loop stops.
     */
    private static class ControllerHandler extends Handler {
        private final WeakReference<NativeMediaController> controllerRef;
        private WeakReference<View> anchorRef;

        ControllerHandler(NativeMediaController controller) {
            controllerRef = new WeakReference<NativeMediaController>(controller);
        }

        void setAnchor(View anchor) {
            if (anchor != null) {
                anchorRef = new WeakReference<View>(anchor);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            NativeMediaController controller = controllerRef.get();
            // With no controller or player, the chain ends without re-posting.
            if (controller == null || controller.mediaPlayer == null) {
                return;
            }

            switch (msg.what) {
                case UPDATE_MEDIA_CONTROLLER:
                    controller.updateProgress(true);
                    // Re-posts every 100 ms only while the bar is showing, the player is playing
                    // and no drag is in progress. Otherwise the chain ends until showWithTimeout
                    // or onStopTrackingTouch posts again.
                    if (!controller.dragging && controller.showing
                            && controller.mediaPlayer.isPlaying()) {
                        msg = obtainMessage(UPDATE_MEDIA_CONTROLLER);
                        sendMessageDelayed(msg, 100L);
                    }
                    break;
            }
        }
    }

    /**
     * Interface for what the state of mediaController wants to control.
     *
     */
    public interface PlayerControl {
        void play();

        void pause();

        /**
         * Durations and positions are in milliseconds, since formatTime divides by 1000.
         */
        int getDuration();

        int getCurrentPosition();

        void seekTo(int i);

        boolean isPlaying();

        /**
         * A false result makes updateEnabledState disable the play button.
         */
        boolean canPause();
    }

    /**
     * What code for the progress refresh message; handleMessage ignores any other code.
     */
    private final static int UPDATE_MEDIA_CONTROLLER = 2;
}
