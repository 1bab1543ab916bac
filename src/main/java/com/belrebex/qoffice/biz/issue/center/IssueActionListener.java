package com.belrebex.qoffice.biz.issue.center;

/**
 * The actions a row of the topic center offers on its topic.
 */
public interface IssueActionListener {

    /** Urges the reporter to upload the topic's material. */
    void hurry(long topicId);

    /** Sends the topic back to its reporter. */
    void revoke(long topicId);
}
