/*
 * A WebView that shows mail HTML. setupWebView sets it up for reading, with scripts off and remote
 * loads blocked. After initEditor or setEditenable(true), setText adds a script to the page that
 * sets body editing from the editable flag. That script also defines getContent and saveDraft,
 * which pass the page's HTML to the Java object registered as "javaObj". The HTML passed on never
 * contains the script itself.
 */
package com.belrebex.mail.other;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shows the HTML of a mail. As an editor (initEditor) the shown quote can be edited, and the page
 * offers getContent() and saveDraft(), which hand the edited HTML to the "javaObj" interface's
 * getHtmlContent and saveDraft.
 */
public class MailWebView extends WebView {
    /**
     * Element id of the injected script, which mailHtml uses to find and remove it.
     */
    private static final String EDITOR_SCRIPT_ID = "mailEditorScript";

    private boolean editor;
    private boolean editable;

    public MailWebView(Context context) {
        super(context);
    }

    public MailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MailWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Settings for reading mail: no scripts, fit to width, zoomable, remote content blocked. */
    public void setupWebView() {
        WebSettings settings = getSettings();
        // Reading mode runs no script, so a received mail cannot run code.
        settings.setJavaScriptEnabled(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Remote content starts blocked; a caller may allow it later through
        // setBlockNetwork(false).
        setBlockNetwork(true);
    }

    /** Blocks or allows loading remote content such as images. */
    public void setBlockNetwork(boolean block) {
        getSettings().setBlockNetworkImage(block);
        // Sets both, so remote images and every other network load are blocked or allowed
        // together.
        getSettings().setBlockNetworkLoads(block);
    }

    public void initEditor() {
        editor = true;
    }

    public void setEditenable(boolean editable) {
        this.editable = editable;
    }

    public void setText(String html) {
        // A null html is shown as an empty page.
        String content = html == null ? "" : html;
        if (editor || editable) {
            // mailHtml removes this script element before it reads outerHTML, so the saved or
            // returned HTML is the edited mail without the editor code.
            content = content + "<script id=\"" + EDITOR_SCRIPT_ID + "\">"
                    + "document.body.contentEditable='" + editable + "';"
                    + "function mailHtml(){var s=document.getElementById('" + EDITOR_SCRIPT_ID + "');"
                    + "if(s){s.parentNode.removeChild(s);}return document.documentElement.outerHTML;}"
                    + "function getContent(){javaObj.getHtmlContent(mailHtml());}"
                    + "function saveDraft(){javaObj.saveDraft(mailHtml());}</script>";
        }
        // The page is loaded from the string itself as UTF-8 text/html, with about:blank as the
        // base URL.
        loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
    }
}
