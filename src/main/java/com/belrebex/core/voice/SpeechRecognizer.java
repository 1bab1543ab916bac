package com.belrebex.core.voice;

import com.baidu.aip.speech.AipSpeech;
import com.belrebex.base.core.exception.AceException;

import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;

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
        // Connections must open within 2 s; a reply may take up to 60 s, since the whole clip is
        // uploaded and recognized in one call.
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
    public i_2<String> recognize(final String path) {
        // The network call runs inside the emitter, so it happens on whichever scheduler the
        // caller subscribes on.
        return i_2.a((k<String>) emitter -> {
            doRecognize(path, emitter);
        });
    }


    private void doRecognize(String path, j emitter) throws Exception {

        // The rate 8000 and format "amr" must match the AMR narrowband files VoiceManager records.
        JSONObject res = client.asr(path, "amr", 8000, null);
        try {
            // Success is detected by "success" appearing in err_msg; any other reply emits an
            // AceException, and a reply without a result array ends in the JSONException branch.
            if (res.optString("err_msg").contains("success")) {
                JSONArray join = res.getJSONArray("result");
                StringBuilder builder = new StringBuilder();
                if (null != join) {
                    for (int i = 0; i < join.length(); i++) {
                        // Result entries are joined with no separator into one string.
                        builder.append(join.get(i));
                    }
                }
                emitter.a(builder.toString());
                emitter.v_();
            } else {
                emitter.a(new AceException("转换失败"));
            }
        } catch (JSONException e) {
            emitter.a(e);
        }
    }
}
