/*
 * Adds one contact to the device's contacts provider in a single batch: a raw contact with no
 * account, then a name row and a phone row that both refer back to it. A failure is only printed,
 * so callers learn nothing of it.
 */
package com.dortania.consumer.tools;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;

import com.dortania.consumer.base.ConsumerApplicationLike;

import java.util.ArrayList;

/** Saves the service number to the phone's contacts. */
public class PhoneHelper {

    public static void saveContact(String name, String phone) {
        Context context = ConsumerApplicationLike.getAppContext();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // The back reference to operation 0 fills RAW_CONTACT_ID with the id that the first insert
        // produced, so the raw contact must stay first in ops.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone).build());
        try {
            // applyBatch runs the inserts in list order; a missing contacts permission or a
            // provider error lands in the catch below.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
