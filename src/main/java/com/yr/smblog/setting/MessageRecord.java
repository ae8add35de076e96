/*
 * Holds one message record as seven string fields and serializes it to JSON in toString. The
 * result is a JSON array holding a single object keyed by the field names, with each value passed
 * through StringUtils.valueOrEmpty. A record without nid, or one whose serialization throws a
 * JSONException, yields the JSON null literal instead.
 */
package com.yr.smblog.setting;

import com.yr.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageRecord
{

    public MessageRecord()
    {
    }

    public String clickTime;
    public String createdTime;
    public String keyword;
    public String nid;
    public String receiveTime;
    public String title;
    public String type;

    @Override
    public final String toString()
    {
        String s;
        // nid decides whether the record is serialized at all; the other fields may be empty.
        if(StringUtils.isEmpty(nid))
        {
            s = JSONObject.NULL.toString();
        } else
        {
            JSONArray jsonarray = new JSONArray();
            try
            {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("type", StringUtils.valueOrEmpty(type).toString());
                jsonobject.put("nid", StringUtils.valueOrEmpty(nid).toString());
                jsonobject.put("keyword", StringUtils.valueOrEmpty(keyword).toString());
                jsonobject.put("title", StringUtils.valueOrEmpty(title).toString());
                jsonobject.put("createdTime", StringUtils.valueOrEmpty(createdTime).toString());
                jsonobject.put("receiveTime", StringUtils.valueOrEmpty(receiveTime).toString());
                jsonobject.put("clickTime", StringUtils.valueOrEmpty(clickTime).toString());
                jsonarray.put(jsonobject);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                // Same output as a missing nid, so callers cannot tell the two cases apart.
                return JSONObject.NULL.toString();
            }
            return jsonarray.toString();
        }
        return s;
    }
}
