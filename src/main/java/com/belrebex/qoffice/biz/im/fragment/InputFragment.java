/*
 * Chat input bar: inflates the input layout, keeps references to its controls and passes send,
 * forward, delete and collect taps to an InputListener. createInputView binds the main controls
 * first and then the batch-edit ones, and the listener hears onViewReady once they exist. The host
 * then reaches the add, voice, smile and other controls through the getters and wires them itself.
 * Other methods hide the bar, enable or disable typing for a muted chat, and switch between two
 * colour themes. In edit mode the input gives way to a forward/delete/collect bar, and the
 * visibilities are saved before that switch and restored after it.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.widget.ZanIconfont;
import com.belrebex.core.widget.audio.AudioRecorderButton;
import com.belrebex.uban.R;

public class InputFragment extends BaseFragment implements View.OnClickListener {
    protected Button sendButton;
    protected FontIcon addButton;
    protected FontIcon voiceButton;
    protected FontIcon smileButton;
    protected EditText inputText;
    protected View huojianLayout;
    protected ZanIconfont zanButton;

    protected View editBatchView;
    private View forwardView;
    private View deleteView;
    private View collectView;

    protected View bottomLine;

    private View bottomContainer;

    private View rootView;
    private View addLayout;
    private View addDotView;

    public Button getSendButton() {
        return sendButton;
    }

    public EditText getInputText() {
        return inputText;
    }

    public View getAddButton() {
        return addButton;
    }

    public View getAddLayout(){
        return addLayout;
    }

    public FontIcon getVoiceButton() {
        return voiceButton;
    }

    public FontIcon getSmileButton() {
        return smileButton;
    }

    public View getHuojianLayout() {
        return huojianLayout;
    }

    public View getTextLayout() {
        return textLayout;
    }

    public AudioRecorderButton getAudioButton() {
        return audioButton;
    }

    public ZanIconfont getZanButton() {
        return zanButton;
    }

    private AudioRecorderButton audioButton;
    private View textLayout;

    /**
     * Visibilities saved on entering edit mode and restored on leaving it; both start at 0, which
     * is View.VISIBLE.
     */
    private int savedInputVisibility;
    private int savedBottomVisibility;

    /**
     * The listener is held only in a field, not in the arguments bundle; a fragment recreated by
     * the system takes its host as the listener in onAttach.
     */
    public static InputFragment newInstance(InputListener listener) {
        InputFragment fragment = new InputFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills an empty listener, so a listener given to newInstance is never replaced by
        // the host.
        if (listener == null && context instanceof InputListener) {
            listener = (InputListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createInputView(inflater);
    }

    /**
     * Being protected, this method, bindViews and bindExtraViews can each be overridden by a
     * subclass; the public methods below dereference the fields those two fill, so an override
     * must still set them.
     */
    protected View createInputView(LayoutInflater inflater) {
        // Inflating with a null parent drops the layout's root layout parameters.
        View rootView = inflater.inflate(R.layout.chat_input_normal, null);
        bindViews(rootView);
        bindExtraViews(rootView);
        return rootView;
    }

    protected void bindViews(View rootView) {
        // The stored root is the readiness check in hideInput, enableInput and disableInput, which
        // do nothing while it is null; isInputHidden and setEditMode use it unchecked and need the
        // view to be created first.
        this. rootView = rootView;
        sendButton = (Button) rootView.findViewById(R.id.chat_detail_send);
        inputText = (EditText) rootView.findViewById(R.id.chat_detail_text);
        addButton = (FontIcon) rootView.findViewById(R.id.chat_detail_add);
        voiceButton = (FontIcon) rootView.findViewById(R.id.chat_detail_voice);
        smileButton = (FontIcon) rootView.findViewById(R.id.chat_smile_btn);
        huojianLayout = rootView.findViewById(R.id.chat_huojian_layout);
        bottomLine = rootView.findViewById(com.belrebex.ysx.R.id.bottom_line);
        bottomContainer = rootView.findViewById(R.id.bottomContainer);
        // Only the send button reports to this fragment here; the add, voice and smile buttons get
        // no listener in this class.
        sendButton.setOnClickListener(this);
        audioButton = (AudioRecorderButton) rootView.findViewById(R.id.audio);
        textLayout = rootView.findViewById(R.id.chat_detail_text_layout);
    }

    protected void bindExtraViews(View rootView) {
        forwardView = rootView.findViewById(R.id.forword);
        deleteView = rootView.findViewById(R.id.delete);
        collectView = rootView.findViewById(R.id.collect);
        editBatchView = rootView.findViewById(R.id.editbatch);
        addLayout = rootView.findViewById(R.id.chat_detail_add_layout);
        addDotView = rootView.findViewById(R.id.add_dot_view);
        forwardView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        zanButton = (ZanIconfont) rootView.findViewById(R.id.input_zan);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires once the bound fields are set, so the listener may use the getters from this point
        // on; before onCreateView they return null.
        if (listener != null) {
            listener.onViewReady();
        }
    }

    public void applyBrandTheme() {
        bottomLine.setBackgroundColor(getResources().getColor(R.color.c_brand));
        voiceButton.setTextColor(getResources().getColor(R.color.c_brand));
        smileButton.setTextColor(getResources().getColor(R.color.c_brand));
        addButton.setTextColor(getResources().getColor(R.color.c_brand));
        sendButton.setTextColor(getResources().getColor(R.color.c_brand));
        inputText.setTextColor(getResources().getColor(R.color.c_brand));
    }

    /**
     * Unlike applyBrandTheme, this turns the icons gray while the send button keeps the brand
     * colour.
     */
    public void applyGrayTheme() {
        bottomLine.setBackgroundColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
        voiceButton.setTextColor(getResources().getColor(R.color.c_gray4));
        smileButton.setTextColor(getResources().getColor(R.color.c_gray4));
        addButton.setTextColor(getResources().getColor(R.color.c_gray4));
        sendButton.setTextColor(getResources().getColor(R.color.c_brand));
        inputText.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
    }

    public void hideInput() {
        if (rootView != null) {
            // The change goes through ThreadUtils.runOnUiThread, while the rootView check runs
            // first on the caller's thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rootView.setVisibility(View.GONE);
                }
            });
        }

    }

    public void enableInput(){
        if (rootView != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendButton.setEnabled(true);
                    inputText.setEnabled(true);
                    addButton.setEnabled(true);
                    voiceButton.setEnabled(true);
                    smileButton.setEnabled(true);
                    huojianLayout.setEnabled(true);
                    zanButton.setEnabled(true);
                    // Clears the muted hint that disableInput sets.
                    inputText.setHint("");
                }
            });

        }
    }

    public void disableInput() {
        if (rootView != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendButton.setEnabled(false);
                    inputText.setEnabled(false);
                    addButton.setEnabled(false);
                    voiceButton.setEnabled(false);
                    smileButton.setEnabled(false);
                    huojianLayout.setEnabled(false);
                    zanButton.setEnabled(false);
                    // Shown while input is disabled for a muted chat; enableInput sets it back to
                    // "".
                    inputText.setHint("禁言中...");
                }
            });

        }
    }

    public boolean isInputHidden() {
        return rootView.getVisibility() == View.GONE;
    }

    @Override
    public void onClick(View view) {
        // Only the views registered in bindViews and bindExtraViews reach this switch, and each
        // case forwards to the listener when one is set.
        switch (view.getId()) {
            case R.id.forword:
                if (listener != null) {
                    listener.onForwardClick();
                }
                break;
            case R.id.delete:
                if (listener != null) {
                    listener.onDeleteClick();
                }
                break;
            case R.id.collect:
                if (listener != null) {
                    listener.onCollectClick();
                }
                break;
            case R.id.chat_detail_send:
                if (listener != null) {
                    listener.onSendClick();
                }
                break;

        }
    }

    public void setEditMode(boolean editMode) {
        // Leaving edit mode while the batch bar is already hidden changes nothing. Without this
        // return, the saved values would be applied, and before any entry these are 0 =
        // View.VISIBLE, which could reveal a hidden input.
        if (editBatchView.getVisibility() == View.GONE && !editMode) {
            return;
        }
        if (editMode) {
            // Saves the current visibilities before forcing the bar visible, so an input hidden
            // earlier comes back hidden on exit. Entering edit mode again keeps the values saved
            // on the first entry.
            if (editBatchView.getVisibility() != View.VISIBLE) {
                savedInputVisibility = rootView.getVisibility();
                savedBottomVisibility = bottomContainer.getVisibility();
            }
            rootView.setVisibility(View.VISIBLE);
            // The batch bar takes the place of the bottom container while in edit mode.
            bottomContainer.setVisibility(View.GONE);
            editBatchView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(savedInputVisibility);
            bottomContainer.setVisibility(savedBottomVisibility);
            editBatchView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs bindExtraViews to have run; the three batch actions are enabled or disabled together.
     */
    public void setBatchEnabled(boolean enabled) {
        forwardView.setEnabled(enabled);
        deleteView.setEnabled(enabled);
        collectView.setEnabled(enabled);
    }

    /**
     * onViewReady comes from onViewCreated, and the four click callbacks come from onClick.
     */
    public  interface InputListener {
        void onViewReady();

        void onSendClick();

        void onDeleteClick();

        void onCollectClick();

        void onForwardClick();


    }

    /**
     * Set by newInstance or taken from the host in onAttach; it may stay null, so every call on it
     * is guarded.
     */
    protected InputListener listener;

}
