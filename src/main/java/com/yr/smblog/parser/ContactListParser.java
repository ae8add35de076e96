/*
 * Turns a JSON array of contact rows into an ItemListCache of MblogUserSession objects.
 * createResult hands the text to parseResponse, which walks the outer array and passes each row to
 * parseContact, keeping only rows that come back with code 0. Every contact also carries the
 * source string and account given to the constructor.
 */
package com.yr.smblog.parser;

import com.yr.log.Logger;
import com.yr.util.StringUtils;
import com.yr.login.LoginPlatform;
import com.yr.smblog.cache.BaseCache;
import com.yr.smblog.cache.ItemListCache;
import com.yr.smblog.model.MblogUserSession;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ContactListParser extends BaseResultParser {

    /**
     * Stored as the token of every parsed contact, not used as the text to parse.
     */
    private String source;

    private LoginPlatform account;

    public ContactListParser(String source, LoginPlatform account) {
        this.source = source;
        this.account = account;
    }
    private ItemListCache parseResponse(String value) {
        List<MblogUserSession> contactList = new LinkedList<MblogUserSession>();

        try {
            // A failure part-way through keeps the contacts already added, and a malformed outer
            // array yields an empty list.
            JSONArray jsonArray = new JSONArray(value);
            JSONArray itemArray = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                itemArray = jsonArray.getJSONArray(i);
                MblogUserSession contact = parseContact(itemArray.toString());
                if (0 == contact.getCode()) {
                    contactList.add(contact);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return new ItemListCache(contactList);
    }
    private MblogUserSession parseContact(String source) {
        MblogUserSession contact = new MblogUserSession();
        try {
            JSONArray itemArray = new JSONArray(source);
            Logger.trace("parseContactData", itemArray.toString());
            // Rows are positional: index 0 is the id, 1 the user name, 2 the display name.
            String sinaId = StringUtils.normalize(itemArray.getString(0));
            if (StringUtils.isEmpty(sinaId)) {
                contact.setCode(2002);
                return contact;
            }
            contact.setUserId(sinaId);

            // A null name leaves the user name unset, while an empty one falls back to the id,
            // e.g. ["42","","Li"] gives user name 42 and display name Li.
            if (!itemArray.isNull(1)) {
                String sinaName = itemArray.getString(1);
                if (!StringUtils.isEmpty(sinaName)) {
                    contact.setUserName(sinaName);
                } else {
                    contact.setUserName(sinaId);
                }
            }

            if (!itemArray.isNull(2)) {
                String chineseName = itemArray.getString(2);
                contact.setDisplayName(chineseName);
            }
            contact.setCode(0);
        } catch (JSONException e) {
            e.printStackTrace();
            contact.setCode(2002);
        } catch (NullPointerException e) {
            e.printStackTrace();
            contact.setCode(2002);
        }

        // Set even on rows marked 2002, though parseResponse drops those.
        contact.setToken(this.source);
        contact.setAccount(account);

        return contact;
    }
    @Override
    protected final BaseCache createResult(String source) {
        return parseResponse(source);
    }
}
