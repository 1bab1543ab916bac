/*
 * Carries the CloudContactVo passed to its constructor, held in a public field with no checks.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;

public class EventCloudContactDelete {
    public CloudContactVo cloudContactVo;

    public EventCloudContactDelete(CloudContactVo cloudContactVo) {
        this.cloudContactVo = cloudContactVo;
    }
}
