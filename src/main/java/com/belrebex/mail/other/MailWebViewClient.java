/*
 * Serves the inline images that cid: URLs point to in a message shown in a WebView, and sends
 * every other clicked link to an outside app. create picks a subclass by SDK level, and each
 * subclass passes its version of shouldInterceptRequest to resolveCidResponse. That method finds
 * the matching part with findPartByContentId, turns it into an attachment through MessageParser
 * and streams it from the content resolver. Link clicks go through createBrowseIntent plus the
 * subclass's configureIntent flags.
 */
package com.belrebex.mail.other;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;
import com.belrebex.mail.model.AttachmentInfo2;
import com.belrebex.mail.util.MessageParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

public abstract class MailWebViewClient extends WebViewClient {

    /**
     * Returning null from an intercept lets the WebView fetch the URL itself.
     */
    private static final WebResourceResponse nullResponse = null;
    /**
     * A response with no MIME type, encoding or data. It answers a cid request that cannot be
     * resolved, so the WebView gets nothing instead of fetching the URL.
     */
    private static final WebResourceResponse emptyResponse =
            new WebResourceResponse(null, null, null);
    private final Part part;

    /**
     * Attachments served so far, with one entry per distinct content URI.
     */
    private ArrayList<AttachmentInfo2> loadedResources = new ArrayList<AttachmentInfo2>();

    private ArrayList<Uri> cidUris = new ArrayList<Uri>();

    /**
     * Private, so instances come only from create, through the two nested subclasses.
     */
    private MailWebViewClient(Part part) {
        this.part = part;
    }

    /**
     * Below API 21 this returns the client that overrides the String-URL intercept overload; from
     * API 21 on, it returns the one that overrides the WebResourceRequest overload.
     */
    public static WebViewClient create(Part part) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return new LegacyClient(part);
        } else {
            return new LollipopClient(part);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);

        if ("cid".equals(uri.getScheme())) {
            // We play nice, and don't override.
            return false;
        }

        Context context = view.getContext();
        Intent intent = createBrowseIntent(uri, context);
        configureIntent(intent);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    protected abstract void configureIntent(Intent intent);

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static class LollipopClient extends MailWebViewClient {
        protected LollipopClient(Part part) { super(part); }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return resolveCidResponse(view, request.getUrl());
        }

        @Override
        protected void configureIntent(Intent intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
    }

    private static class LegacyClient extends MailWebViewClient {
        protected LegacyClient(Part part) { super(part); }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return resolveCidResponse(view, Uri.parse(url));
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void configureIntent(Intent intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
    }

    protected WebResourceResponse resolveCidResponse(WebView view, Uri uri) {
        if (!"cid".equals(uri.getScheme())) {
            return nullResponse;
        }

        // For cid:abc@host the scheme-specific part is abc@host. That string is compared with the
        // content ID of each leaf part.
        String contentId = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(contentId)) {
            return emptyResponse;
        }

        final Part part = findPartByContentId(contentId);
        if (part == null) {
            return emptyResponse;
        }

        Context context = view.getContext();
        ContentResolver contentResolver = context.getContentResolver();

        try {
            AttachmentInfo2 attachment = MessageParser.parse(context, part);
            attachment.contentId = contentId;
            String contentType = attachment.mimeType;
            cidUris.add(attachment.uri);
            // If the URI cannot be opened, control goes to the catch before loadedResources is
            // touched, so nothing is recorded for it.
            InputStream in = contentResolver.openInputStream(attachment.uri);
            boolean isExisted = false;
            // A linear scan by URI, so several references to one image leave a single entry.
            for (int i = 0; i < loadedResources.size(); i++) {
                if (loadedResources.get(i).uri.equals(attachment.uri)) {
                    isExisted = true;
                }
            }
            // 合并相同图片的引用
            if (!isExisted) {
                loadedResources.add(attachment);
            }
            return new WebResourceResponse(contentType, null, in);

        } catch (Exception e) {
            // This can fail for a variety of reasons.  If so, don't stop, just don't
            // add the inline attachment.
            return emptyResponse;
        }
    }

    private Intent createBrowseIntent(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        intent.putExtra("create_new_tab", true);
        return intent;
    }

    /**
     * Depth-first search from the root part using an explicit stack. Multipart bodies push their
     * children, and only non-multipart parts are compared, so a content ID on a multipart
     * container never matches. Children are pushed in order and popped in reverse, so when two
     * leaves match, the later sibling is returned. Returns null when nothing matches.
     */
    private Part findPartByContentId(String contentId) {
        Stack<Part> partsToCheck = new Stack<Part>();
        partsToCheck.push(part);
        while (!partsToCheck.isEmpty()) {
            Part part = partsToCheck.pop();
            Body body = part.getBody();

            if (body instanceof Multipart) {
                Multipart multipart = (Multipart) body;
                for (Part bodyPart : multipart.getBodyParts()) {
                    partsToCheck.push(bodyPart);
                }
            } else if (contentId.equals(part.getContentId())) {
                // We found the part we were looking for!
                return part;
            }
        }

        return null;
    }
}
