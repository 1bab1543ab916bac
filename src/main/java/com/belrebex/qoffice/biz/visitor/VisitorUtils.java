/*
 * Maps the integer visit status, visit type and verify-mode codes to display values: a resolved
 * colour, a localized string, or a fixed label written into a TextView. Each method is a single
 * switch over its code with no shared state. Codes outside a method's cases fall through to a
 * default: red for the colour, an empty string for the names, and no change to the view in
 * applyStatusView.
 */
package com.belrebex.qoffice.biz.visitor;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belrebex.base.R;

public class VisitorUtils {
    /**
     * Resolves the colour resource id to an ARGB int through ContextCompat. Statuses 1 and 2 give
     * yellow, 4 gives green, and 5 and 6 give gray2. Every other code, 0 and 3 included, keeps the
     * starting c_a_red from the base resources. For example, status 3 matches no case, so c_a_red
     * is resolved.
     */
    public static int getStatusColor(Context mContext, int status) {
        int statusColor = R.color.c_a_red;
        switch (status) {
            case 1:
            case 2:
                statusColor = com.belrebex.ysx.R.color.c_a_yellow;
                break;
            case 4:
                statusColor = com.belrebex.ysx.R.color.c_a_green;
                break;
            case 5:
            case 6:
                statusColor = com.belrebex.ysx.R.color.c_gray2;
                break;
            default:
                break;
        }
        return ContextCompat.getColor(mContext, statusColor);
    }

    /**
     * Looks up one string resource for each code from 0 to 6. Any other code returns the empty
     * string and never null, so callers can set the result directly as text.
     */
    public static String getVisitTypeName(Context mContext, int type) {
        String type_name = "";

        switch (type) {
            case 0:
                type_name = mContext.getResources().getString(com.belrebex.uban.R.string.visit_type_approve_not_submit);
                break;
            case 1:
                type_name = mContext.getResources().getString(com.belrebex.uban.R.string.visit_type_approving);
                break;
            case 2:
                type_name = mContext.getResources().getString(com.belrebex.uban.R.string.visit_type_waiting_for_visit);
                break;
            case 3:
                type_name = mContext.getResources().getString(com.belrebex.uban.R.string.visit_type_approve_not_pass);
                break;
            case 4:
                type_name = mContext.getResources().getString(com.belrebex.uban.R.string.visit_type_visited);
                break;
            case 5:
                type_name = mContext.getResources().getString(com.belrebex.uban.R.string.visit_type_out_of_date);
                break;
            case 6:
                type_name = mContext.getResources().getString(com.belrebex.uban.R.string.visit_type_canceled);
                break;
            default:
                break;
        }
        return type_name;
    }

    /**
     * Sets both the label and its colour for codes 0, 1 and 2. For any other code the TextView
     * keeps whatever text and colour it already had, so a recycled view can still show the
     * previous visit's status.
     */
    public static void applyStatusView(int visitStatus, TextView textView, Context mContext) {
        switch (visitStatus) {
            case 0: {
                textView.setText("未提交");
                textView.setTextColor(mContext.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                break;
            }
            case 1: {
                textView.setText("待验证");
                textView.setTextColor(mContext.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                break;
            }
            case 2: {
                textView.setText("已通过");
                textView.setTextColor(mContext.getResources().getColor(com.belrebex.ysx.R.color.c_gray5));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Returns a fixed label for modes 0 to 2 and an empty string for any other value.
     */
    public static String getVerifyModeName(int verifyMode) {
        String name = "";
        switch (verifyMode) {
            case 0:
                name = "短信验证码";
                break;
            case 1:
                name = "人脸识别验证";
                break;
            case 2:
                name = "身份证验证";
                break;
            default:
                break;
        }
        return name;
    }
}
