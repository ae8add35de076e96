/*
 * Builds the form parameters for a feedback submission. The product name and app version are
 * always sent, and the subject, text and contact fields are added only when they are non-empty.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.AppContext;
import com.yr.util.StringUtils;
import com.yr.smblog.R;

public final class FeedbackRequest implements ParamsProvider {

	public String subject;
	public String text;
	private String contact;

	private String userInputContact;

	public final ParamMap getParams() {
		ParamMap params = new ParamMap();

		// The product value is the localized app name followed by " android", read from the app
		// context.
		String prod = AppContext.getContext().getString(R.string.app_name)
				+ " android";
		params.put("prod", new Param(prod, true));
		params.put(
				"v",
				new Param(StringUtils.getAppVersion(AppContext.getContext())
						+ "", true));
		if ((subject != null) && (subject.length() > 0)) {
			params.put("sj", new Param(subject, true));
		}

		if ((text != null) && (text.length() > 0)) {
			params.put("t", new Param(text, true));
		}

		if (!StringUtils.isEmpty(contact)) {
			params.put("contact", new Param(contact, true));
		}

		// A user-typed contact of 100 characters or more is dropped without any error, while
		// shorter values are sent under user_input_contact.
		if ((!StringUtils.isEmpty(userInputContact))
				&& (userInputContact.length() < 100)) {
			params.put("user_input_contact", new Param(userInputContact,
					true));
		}

		return params;
	}

	public final void setContact(final String contact) {
		this.contact = contact;
	}

	public final void setUserInputContact(final String userInputContact) {
		this.userInputContact = userInputContact;
	}
}
