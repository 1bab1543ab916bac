/*
 * Searches the phone's address book for a keyword and returns the contacts whose name or phone
 * number matches. searchLocalContacts runs queryContacts on BackgroundExecutor, then posts the
 * list to the handler from ComponentManager. queryContacts loads the phone contacts and passes
 * them to filterValidContacts, which drops entries with no name or number, fills pinyin segments
 * and removes duplicates. matchContacts then tries a name or pinyin match first and falls back to
 * a phone-number substring. Matching writes the search type, matched text and start index onto the
 * Contacts objects themselves.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.pinyin.PinyinSegment;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchImpl {

    /**
     * The callback is invoked through the ComponentManager handler, not on the worker thread that
     * ran the query. The search is not cancelled if the keyword changes, so callers may receive
     * results for older keywords.
     */
    public void searchLocalContacts(final String keyword, final DataCallback<List<SearchResult>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<SearchResult> data = queryContacts(keyword);
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(data);
                    }
                });
            }
        });
    }

    public List<SearchResult> queryContacts(String keyword) {
        List<Contacts> contactsOld = null;
        // Any exception from loading is printed and swallowed. In that case contactsOld stays null
        // and the search returns an empty list instead of failing.
        try {
            contactsOld = ContactsLoader.loadPhoneContacts(AppContext.getApplication().getApplicationContext(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (contactsOld != null) {
            List<Contacts> contacts = filterValidContacts(contactsOld);
            return matchContacts(keyword, contacts);
        }

        return new ArrayList<>();
    }

    private List<Contacts> filterValidContacts(List<Contacts> contactsOld) {
        List<Contacts> contacts = new ArrayList<>();
        for (Contacts contact : contactsOld) {
            if (!TextUtils.isEmpty(contact.getName()) && !TextUtils.isEmpty(contact.getPhoneNumber())) {
                // fillSegments fills the contact's own segment list in place. matchContacts later
                // reads that same list through getNamePinyinUnits.
                List<PinyinSegment> namePinyins = contact.getNamePinyinUnits();
                PinyinUtils.fillSegments(contact.getName(), namePinyins);
                // Duplicates are decided by Contacts.equals, and the first one found is kept.
                // Because contains scans the whole list, this check costs O(n²) for large address
                // books.
                if (!contacts.contains(contact)) {
                    contacts.add(contact);
                }
            }
        }
        return contacts;
    }

    private List<SearchResult> matchContacts(String keyword, List<Contacts> contacts) {
        List<SearchResult> data = new ArrayList<>();
        int length = contacts.size();

        for (int i = 0; i < length; i++) {
            List<PinyinSegment> namePinyins = contacts.get(i).getNamePinyinUnits();
            StringBuffer buffer = new StringBuffer();
            String name = contacts.get(i).getName();
            SearchResult result = new SearchResult();
            result.type = 8;
            // A name or pinyin match takes priority, so a contact whose name and number both match
            // is reported as a Name match. The start index comes from indexOf of the matched text
            // in the real name, which gives -1 if the buffer holds text that is not a literal
            // substring of the name.
            if (PinyinUtils.matchPinyin(namePinyins, name, keyword, buffer)) {
                contacts.get(i).setSearchType(Contacts.SearchType.Name);
                contacts.get(i).setMatchKeywords(buffer.toString());
                contacts.get(i).setMatchStartIndex(contacts.get(i).getName().indexOf(buffer.toString()));
                buffer.delete(0, buffer.length());
                result.contacts = contacts.get(i);
                data.add(result);
            } else if (contacts.get(i).getPhoneNumber().contains(keyword)) {
                contacts.get(i).setSearchType(Contacts.SearchType.Number);
                contacts.get(i).setMatchKeywords(keyword);
                contacts.get(i).setMatchStartIndex(contacts.get(i).getPhoneNumber().indexOf(keyword));
                result.contacts = contacts.get(i);
                data.add(result);
            }
        }
        return data;
    }

}
