/*
 * Builds the pm request parameters from a LoginPlatform user, a text and a list of image URLs. The
 * user's code is sent under op, the text under t and the joined image list under iu.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.login.LoginPlatform;

import java.util.ArrayList;
import java.util.Iterator;

public final class PublishRequest implements ParamsProvider {
    
    /**
     * Starts empty so that getParams can iterate even when the constructor receives null images.
     */
    private ArrayList imageUrls = new ArrayList();
    
    private LoginPlatform user;
    
    private String text;
    
    public PublishRequest(LoginPlatform user, String text, ArrayList images) {
        super();
        this.user = user;
        this.text = text;
        
        // A non-null list is kept by reference rather than copied, so later changes to it show up
        // in the next getParams call.
        if (null != images) {
            imageUrls = images;
        }
    }
    
    @Override
    public final ParamMap getParams() {
        ParamMap params = new ParamMap();
        params.put(RequestParam.PARAM_REQ.getValue(),
                new Param("pm"));
        params.put(RequestParam.PARAM_OPTION.getValue(),
                new Param(String.valueOf(user.getCode())));
        params.put(RequestParam.PARAM_TEXT.getValue(),
                new Param(text, true));
        
        // Joins the images with commas and no trailing separator; for example, [a.jpg, b.jpg]
        // becomes a.jpg,b.jpg. An empty list sends an empty iu value.
        StringBuilder sb = new StringBuilder();
        Iterator it = imageUrls.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(",");
            }
        }
        
        params.put(RequestParam.PARAM_IMAGES.getValue(),
                new Param(sb.toString()));
        return params;
    }
}
