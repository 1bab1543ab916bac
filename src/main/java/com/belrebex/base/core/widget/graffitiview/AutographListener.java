/*
 * Callback fired the first time the signature view extends a stroke.
 */
package com.belrebex.base.core.widget.graffitiview;

public interface AutographListener {

    void onStartWriting();

}
