/*
 * Sends a recorded AMR file to the Baidu speech service through one shared AipSpeech client and
 * delivers the recognized text as an RxJava Observable. recognize defers the request until
 * subscription. doRecognize then emits either the joined result strings followed by completion, or
 * an error.
 */
package com.belrebex.core.voice;

import com.baidu.aip.speech.AipSpeech;
import com.belrebex.base.core.exception.AceException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static SpeechRecognizer instance;
    private AipSpeech client = null;

    private SpeechRecognizer() {
        initClient();
    }

    private void initClient() {
        client = new AipSpeech("YOUR_APP_ID", "YOUR_API_KEY", "YOUR_SECRET_KEY");
        // Setting up a connection is limited to two seconds, while reading a response may take up
        // to sixty.
        client.setConnectionTimeoutInMillis(2000);
        client.setSocketTimeoutInMillis(60000);
    }

    public static SpeechRecognizer getInstance() {
        if (instance == null) {
            synchronized (SpeechRecognizer.class) {
                if (instance == null) {
                    instance = new SpeechRecognizer();
                }
            }
        }
        return instance;
    }

    /**
     * 发送给百度语音服务器消息
     */
    public Observable<String> recognize(final String path) {
        // Nothing is sent until subscription, and each subscriber triggers its own request.
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            doRecognize(path, emitter);
        });
    }


    private void doRecognize(String path, ObservableEmitter emitter) throws Exception {

        // The audio is declared as AMR at 8000 Hz, which matches the AMR_NB files VoiceManager
        // records.
        JSONObject res = client.asr(path, "amr", 8000, null);
        try {
            // A missing err_msg reads as an empty string, so it also ends in an AceException.
            if (res.optString("err_msg").contains("success")) {
                JSONArray join = res.getJSONArray("result");
                StringBuilder builder = new StringBuilder();
                if (null != join) {
                    for (int i = 0; i < join.length(); i++) {
                        // Entries are joined with no separator, so two candidates become one
                        // string.
                        builder.append(join.get(i));
                    }
                }
                emitter.onNext(builder.toString());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException("转换失败"));
            }
        } catch (JSONException e) {
            emitter.onError(e);
        }
    }
}
