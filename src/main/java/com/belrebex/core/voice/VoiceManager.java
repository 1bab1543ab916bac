/*
 * Plays voice clips and records AMR voice notes through one MediaPlayer and one MediaRecorder, and
 * reports to listeners with integer state and error codes. play sends local paths straight to
 * preparePlayer. Remote URLs go through a cache file keyed by the URL's MD5 and are downloaded on
 * a miss. Starting playback stops any recording, and starting a recording releases any player. A
 * shared 50 ms timer is started by playback, resume and recording, and cancelled when they end. On
 * each tick it posts play progress, record duration and amplitude to ComponentManager's handler.
 * playerLock and recorderLock guard the player and recorder fields.
 */
package com.belrebex.core.voice;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VoiceManager {
    private static VoiceManager instance;
    /**
     * Set only when a recording actually starts, and cleared after the stop or error notice;
     * progress is posted only while it is set.
     */
    private RecordListener recordListener;
    /**
     * Non-null only while recording; startRecording skips setup when it is already set.
     */
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    /**
     * Gets states 1 playing, 2 released, 3 paused and 4 completed. Its error codes are 1
     * unreadable file, 2 setup failure, 3 playback error and 4 download failure.
     */
    public VoicePlayListener playListener;
    /**
     * Holds the requested path or URL, not the cache file; pause, resume and stop act only when
     * their argument equals it.
     */
    public String currentPath;
    private Lock playerLock = new ReentrantLock();
    private Context context;
    /**
     * URLs whose download is in flight, so a repeated play of one of them returns without sending
     * a second request.
     */
    private List<String> pendingDownloads = new ArrayList<>();
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Tick interval in milliseconds, giving about twenty ticks per second.
     */
    private int timerPeriod = 50;
    private Lock recorderLock = new ReentrantLock();
    private File outputFile;
    /**
     * Milliseconds at recording start; zero makes both duration methods return 0.
     */
    private long recordStartTime;

    private AmplitudeListener amplitudeListener;

    private static volatile boolean voiceRecognitionMode = false;

    private VoiceManager() {
        context = AppContext.getApplication();
    }

    public static VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public void play(final String path, final VoicePlayListener listener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Tears down the previous clip before the new listener is stored, so state 2 goes to the
        // old listener.
        releasePlayer();

        // Any recording in progress is stopped and its file finished before playback begins.
        stopRecording();
        currentPath = path;
        playListener = listener;

        // A path with no scheme, or with file: or content:, is opened directly; anything else
        // counts as remote.
        if (isLocalSource(currentPath)) {
            preparePlayer(currentPath);
        } else {
            File dirFile = CacheDirUtils.getCacheFile(context);
            // The cache is looked up by the MD5 of the full URL, while the downloader gets only
            // the cache directory and reports the saved path back.
            File cacheFile = new File(dirFile, Md5Utils.md5String(path));
            if (cacheFile.exists()) {
                preparePlayer(cacheFile.getAbsolutePath());
            } else {
                //如果正在下载则直接返回
                synchronized (pendingDownloads) {
                    // If play(A, L1) starts a download and play(A, L2) arrives before it ends, the
                    // second call returns here with L2 already stored. The first download then
                    // plays A with L2.
                    if (pendingDownloads.contains(path)) {
                        return;
                    }
                    pendingDownloads.add(path);
                }
                //非本地文件，去下载
                DataManagerHub.getInstance().getFileData().downloadFile(currentPath, CacheDirUtils.getCacheFile(context).getAbsolutePath(),
                        new DataCallback2(context) {
                            @Override
                            public void onDataSuccess(Object data) {
                                // The callback data is cast to the saved file's path.
                                onDownloaded((String) data);
                            }

                            // The downloaded file is played only if no other play call has changed
                            // currentPath since, because preparePlayer reads the shared fields.
                            public void onDownloaded(String data) {
                                // Removed before the currentPath check, so a later play of this
                                // URL can download again even when this result is thrown away.
                                pendingDownloads.remove(path);
                                if (!path.equals(currentPath)) {
                                    return;
                                }
                                preparePlayer(data);
                            }

                            @Override
                            public void onException(int errCode, String errDesc) {
                                super.onException(errCode, errDesc);
                                pendingDownloads.remove(path);
                                if (!path.equals(currentPath)) {
                                    return;
                                }
                                if (playListener != null) {
                                    // Error 4 marks a failed download, and the listener is dropped
                                    // so it gets no further callbacks.
                                    playListener.onError(path, 4);
                                    playListener = null;
                                }
                                currentPath = null;
                            }
                        });
            }
        }
    }

    /**
     * Pausing cancels the timer so no progress is posted, then reports state 3; a clip that is not
     * playing stays as it is and reports nothing.
     */
    public void pause(String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(currentPath)
                || path.compareTo(currentPath) != 0) {
            return;
        }

        playerLock.lock();
        if (player == null) {
            playerLock.unlock();
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            cancelTimer();
            if (playListener != null) {
                playListener.onStateChanged(currentPath, 3);
            }
        }
        playerLock.unlock();
    }

    /**
     * Only a player that is not playing is started; it gets a fresh progress timer and reports
     * state 1.
     */
    public void resume(String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(currentPath)
                || path.compareTo(currentPath) != 0) {
            return;
        }

        playerLock.lock();
        if (player == null) {
            playerLock.unlock();
            return;
        }
        if (!player.isPlaying()) {
            player.start();
            startTimer();
            if (playListener != null) {
                playListener.onStateChanged(currentPath, 1);
            }
        }
        playerLock.unlock();
    }

    /**
     * Only the clip whose path equals currentPath can be stopped, and releasePlayer then reports
     * state 2.
     */
    public void stop(String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(currentPath) || path.compareTo(currentPath) != 0) {
            return;
        }
        releasePlayer();
    }

    /**
     * 语音识别录音
     *
     * @param listener        回调接口
     * @param amplitudeLis 音量接口
     * @return 目标路径
     */
    public String startRecording(RecordListener listener, AmplitudeListener amplitudeLis) {
        // The amplitude listener stays set after recording ends, but amplitude is read only while
        // a recorder exists.
        amplitudeListener = amplitudeLis;
        return startRecording(listener);
    }

    /**
     * Returns the new recording's absolute path, or null when recording fails to start.
     */
    public String startRecording(RecordListener listener) {
        // Any playing clip is released before the microphone is opened.
        releasePlayer();

        String path = null;
        recorderLock.lock();
        try {
            // A second call during a recording keeps the first listener and returns the existing
            // file's path.
            if (recorder == null) {
                recordListener = listener;
                recorder = new MediaRecorder();

                // When the flag is false, recording uses the VOICE_RECOGNITION source at 5525 bps;
                // when true, it uses the plain MIC source with the encoder's default bit rate.
                if (!voiceRecognitionMode) {
                    recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
                    recorder.setAudioEncodingBitRate(5525);
                } else {
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                }
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // The file goes in the app cache, named after the current time in milliseconds.
                outputFile = createOutputFile();
                recorder.setOutputFile(outputFile.getAbsolutePath());
                recordStartTime = System.currentTimeMillis();

                recorder.prepare();
                startTimer();
                recorder.start();
                if (recordListener != null) {
                    recordListener.onStateChanged(1);
                }
            }
        } catch (Exception e) {
            // Any setup or start failure shows a toast, releases the recorder, cancels the timer,
            // deletes the partial file, reports error 3 and resets the start time.
            ToastUtils.showToastRes(AppContext.getApplication(), R.string.record_fail);
            if (recorder != null) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
            cancelTimer();
            if (outputFile != null) {
                outputFile.delete();
                outputFile = null;
            }
            if (recordListener != null) {
                recordListener.onError(3);
                recordListener = null;
            }
            recordStartTime = 0;
            return null;
        } finally {
            recorderLock.unlock();
        }
        if (outputFile != null) {
            path = outputFile.getAbsolutePath();
        }
        return path;
    }

    /**
     * Stops recording and releases the recorder; returns the seconds elapsed since recording started.
     */
    public int stopRecording() {
        recorderLock.lock();
        try {
            if (recorder != null) {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example right after starting. The catch below then deletes the file.
                recorder.stop();
                if (recordListener != null) {
                    recordListener.onStateChanged(2);
                    recordListener = null;
                    // outputFile is cleared here only when a listener was set.
                    outputFile = null;
                }
            }
        } catch (RuntimeException stopException) {
            // A failed stop leaves an unusable file, so it is deleted and the listener gets error
            // 3.
            if (outputFile != null) {
                outputFile.delete();
                outputFile = null;
            }
            if (recordListener != null) {
                recordListener.onError(3);
                recordListener = null;
            }
        } finally {
            // The recorder is released and the timer cancelled whether stop succeeded or threw.
            if (recorder != null) {
                recorder.release();
                cancelTimer();
                recorder = null;
            }
            recorderLock.unlock();
        }
        if (recordStartTime != 0) {
            // Integer division truncates, so 3,500 ms of recording returns 3.
            return (int) ((System.currentTimeMillis() - recordStartTime) / 1000l);
        }
        return 0;
    }

    /**
     * Whole seconds since recording started, or 0 before any start and after a failed one.
     */
    public int getRecordDuration() {
        if (recordStartTime != 0) {
            return (int) ((System.currentTimeMillis() - recordStartTime) / 1000l);
        }
        return 0;
    }

    /**
     * A plain file path has no scheme and counts as local; an http or https URL does not.
     */
    private boolean isLocalSource(String mediaPath) {
        String schemaType = Uri.parse(mediaPath).getScheme();
        return TextUtils.isEmpty(schemaType)
                || schemaType.compareTo(ContentResolver.SCHEME_FILE) == 0
                || schemaType.compareTo(ContentResolver.SCHEME_CONTENT) == 0;
    }

    /**
     * Receives the local or cached file path, while currentPath keeps the requested path that
     * listeners see. playerLock is held for the whole setup, so pause, resume and releasePlayer
     * wait for it.
     */
    private void preparePlayer(String path) {
        playerLock.lock();
        player = new MediaPlayer();
        player.reset();

        FileInputStream fd = null;
        try {
            fd = new FileInputStream(path);
            // With the descriptor source set, the stream can be closed in finally once
            // setDataSource has returned.
            if (fd.getFD() != null) {
                player.setDataSource(fd.getFD());
            } else {
                player.setDataSource(path);
            }

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Reports state 1 to whichever listener is current when preparation finishes.
                    if (playListener != null) {
                        playListener.onStateChanged(currentPath, 1);
                    }
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Captured first because releasePlayer clears currentPath; the listener sees
                    // state 2 from releasePlayer, then state 4 with this path.
                    String completedPath = currentPath;
                    cancelTimer();
                    releasePlayer();
                    if (playListener != null) {
                        playListener.onStateChanged(completedPath, 4);
                        playListener = null;
                    }
                    currentPath = null;
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // releasePlayer runs first and reports state 2, then the listener gets error 3
                    // for a failure during playback.
                    cancelTimer();
                    releasePlayer();
                    if (playListener != null) {
                        playListener.onError(currentPath, 3);
                        playListener = null;
                    }
                    currentPath = null;
                    return false;
                }
            });

            // prepare blocks until the file is ready, and the timer starts just before playback so
            // progress ticks begin with it.
            player.prepare();
            startTimer();
            player.start();
        } catch (IllegalArgumentException e) {
            // A bad source, wrong player state or missing permission reports error 2, and an
            // unreadable file reports error 1. Each case drops the listener and clears currentPath
            // and the player field.
            if (playListener != null) {
                playListener.onError(currentPath, 2);
                playListener = null;
            }
            currentPath = null;
            player = null;
            e.printStackTrace();
        } catch (IllegalStateException e) {
            if (playListener != null) {
                playListener.onError(currentPath, 2);
                playListener = null;
            }
            currentPath = null;
            player = null;
            e.printStackTrace();
        } catch (SecurityException e) {
            if (playListener != null) {
                playListener.onError(currentPath, 2);
                playListener = null;
            }
            currentPath = null;
            player = null;
            e.printStackTrace();
        } catch (IOException e) {
            if (playListener != null) {
                playListener.onError(currentPath, 1);
                playListener = null;
            }
            currentPath = null;
            player = null;
            e.printStackTrace();
        } finally {
            // The lock is released and the stream closed on success and on every caught failure.
            playerLock.unlock();
            try {
                if (fd != null) {
                    fd.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns at once without a player. Otherwise it stops and releases the player, cancels the
     * timer and reports state 2, but keeps playListener so completion can still send state 4.
     */
    public void releasePlayer() {
        playerLock.lock();
        if (player == null) {
            playerLock.unlock();
            return;
        }

        player.stop();
        player.release();
        cancelTimer();
        if (playListener != null) {
            playListener.onStateChanged(currentPath, 2);
        }
        currentPath = null;
        player = null;
        playerLock.unlock();
    }

    private void startTimer() {
        // A cancelled Timer cannot be reused, so each start builds a new one; one task serves
        // playback and recording, and each post method checks its own state.
        timer = new Timer("VoiceRecorder");
        timerTask = new TimerTask() {

            @Override
            public void run() {
                postPlayProgress();
                postRecordProgress();
                postAmplitude();
            }
        };
        // A delay of 0 makes the first tick fire at once.
        timer.schedule(timerTask, 0, timerPeriod);
    }

    /**
     * 发送音量
     */
    private void postAmplitude() {
        // The guard runs on the timer thread, and the posted runnable checks again because
        // recording may stop before it runs.
        if (null == amplitudeListener || recorder == null || outputFile == null || recordStartTime == 0) {
            return;
        }
        ComponentManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (amplitudeListener != null && recorder != null) {
                    try {
                        int maxAmplitude = recorder.getMaxAmplitude();
                        AppLogger.logDebug("--", "Recorder.getMaxAmplitude()===" + maxAmplitude);
                        // For example, 0 gives 1, 7500 gives 6, and 13500 gives 10; from 15000 up
                        // the formula yields 11 or more, which the cap brings back to 10.
                        int level = maxAmplitude * 10 / 15000 + 1;
                        if (level > 10) {
                            level = 10;
                        }
                        AppLogger.logDebug("--", "Recorder.myvoice===" + level);
                        amplitudeListener.onAmplitude(level);

                    } catch (Exception e) {
                        // Any exception from the recorder sends the minimum level 1 instead of
                        // skipping the update.
                        amplitudeListener.onAmplitude(1);
                    }
                }
            }
        });
    }

    /**
     * Posts elapsed whole seconds on every tick, so the listener gets the same value about twenty
     * times a second.
     */
    private void postRecordProgress() {
        if (recordListener == null || recorder == null || outputFile == null || recordStartTime == 0) {
            return;
        }
        ComponentManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (recordListener != null) {
                    recordListener.onProgress(getRecordDuration());
                }
            }
        });
    }

    private void postPlayProgress() {
        try {
            // Positive duration and position are required before posting, so the percentage has a
            // divisor and starts only once playback moves.
            if (playListener != null && player != null && player.isPlaying()
                    && player.getDuration() > 0 && player.getCurrentPosition() > 0) {
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            int position = player.getCurrentPosition();
                            int duration = player.getDuration();
                            // For example, 1500 ms into a 6000 ms clip gives 25.
                            playListener.onProgress(currentPath, position * 100 / duration);
                        }
                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Cancels and clears both the timer and its task, so the next startTimer builds fresh ones.
     */
    public void cancelTimer() {
        cancelTimerTasks();
    }

    private void cancelTimerTasks() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * Builds only the path and adds no extension; the recorder opens the file when recording is
     * prepared.
     */
    private File createOutputFile() {
        File recordFile = null;
        File cacheDir = CacheDirUtils.getCacheFile(context);
        recordFile = new File(cacheDir, "" + System.currentTimeMillis());
        return recordFile;
    }

}
