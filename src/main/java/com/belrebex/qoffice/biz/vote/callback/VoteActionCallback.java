package com.belrebex.qoffice.biz.vote.callback;

/**
 * Callbacks the vote option list reports back through to the screen that hosts it.
 */
public interface VoteActionCallback {
    void onPictureClicked(int position, String imageUrl);
    void refresh();
    void onAddPicture(int position);
    void onOptionAdded();
    void onOptionRemoved();
}
