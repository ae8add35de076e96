/*
 * Edits and sends a repost of the draft passed in the intent. If the chosen account equals the
 * draft's account, a ForwardMblogRequest reposts the draft's target id. Otherwise a
 * PostMblogRequest publishes the text followed by the source id, together with the draft's items.
 * Helper listeners bound in onCreate handle sending, typing and the enter key. Back is intercepted
 * while there is text.
 */
package com.yr.smblog.forward;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.api.ForwardMblogRequest;
import com.yr.smblog.api.PostMblogRequest;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.model.MblogDraft;
import com.yr.smblog.request.ForwardRequest;
import com.yr.smblog.request.PublishRequest;
import com.yr.smblog.util.MblogUtils;

/**
 * 转发编辑页：微博所在平台直接转发，其他平台带链接发一条新微博
 */
public class ForwardEditActivity extends BaseActivity {

	LoginPlatform		accountType;
	EditText			contentInput;
	TextView			remainingText;
	private MblogDraft	draft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forward_edit_activity);
		this.accountType = (LoginPlatform) getIntent().getSerializableExtra("com.yr.smblog.ui.extra.mblog.type");
		this.draft = (MblogDraft) getIntent().getSerializableExtra("blog_simple");
		findViewById(R.id.forward_edit_back).setOnClickListener(new ForwardEditBackListener(this));
		findViewById(R.id.forward_edit_send).setOnClickListener(new ForwardEditSendClickListener(this));
		this.remainingText = (TextView) findViewById(R.id.forward_edit_remaining);
		// The remaining-characters counter starts at the platform's maximum, because the field
		// starts empty.
		this.remainingText.setText("" + this.accountType.getMaxLength());
		this.contentInput = (EditText) findViewById(R.id.forward_edit_content);
		this.contentInput.addTextChangedListener(new ForwardEditTextWatcher(this));
		this.contentInput.setOnKeyListener(new ForwardEditEnterKeyListener(this));
		// 转发一条转发微博时接上转发链；分享到其他平台时带上原文
		if (!this.accountType.equals(this.draft.getAccount()))
			this.contentInput.setText(this.draft.getText());
		else if (this.draft.isEnabled())
			this.contentInput.setText("//@" + this.draft.getNote() + ":" + this.draft.getText());
	}

	final void send() {
		String text = this.contentInput.getText().toString();
		// Length is measured per platform by MblogUtils.countLength, not by String.length. An
		// over-long text shows a toast and no request is sent.
		if (MblogUtils.countLength(this.accountType, text) > this.accountType.getMaxLength()) {
			DialogFactory.makeToastFromResource(this, R.string.error_input_out_of_limit).show();
			return;
		}
		ForwardEditRequestCallback callback = new ForwardEditRequestCallback(this);
		if (this.accountType.equals(this.draft.getAccount()))
			new ForwardMblogRequest(callback).send(new ForwardRequest(this.accountType, text, this.draft.getTargetId()));
		else
			new PostMblogRequest(callback).send(new PublishRequest(this.accountType, text + " " + this.draft.getSourceId(), this.draft.getItems()));
	}

	// 已输入内容时先确认是否放弃
	@Override
	protected boolean shouldInterceptBack() {
		// Text made only of whitespace counts as empty, so back goes through without asking.
		if (this.contentInput.getText().toString().trim().length() == 0)
			return false;
		DialogFactory.createDialog(this, getString(R.string.tips), getString(R.string.discard_edit), new ForwardEditCloseListener(this)).show();
		// Returning true consumes the back press. Leaving the page is then left to the dialog's
		// ForwardEditCloseListener.
		return true;
	}
}
