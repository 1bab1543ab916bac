/*
 * Hosts AddressBookFragment in a swipe-back screen without a layout file; a FrameLayout built in
 * code serves as the fragment container.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.addressbook.AddressBookFragment;

/**
 * The phone's own address book, opened from the contacts tab menu: a screen around
 * AddressBookFragment, which asks for the contacts permission and lists the system contacts.
 */
public class AddressBookActivity extends SwipeBackActivity {

    public static void startAddressBook(Context context) {
        context.startActivity(new Intent(context, AddressBookActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fragment transaction needs a container id, and a generated id avoids clashing with the
        // app's resource ids.
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        // On recreation the fragment manager restores the fragment by itself, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new AddressBookFragment())
                    .commit();
        }
    }
}
