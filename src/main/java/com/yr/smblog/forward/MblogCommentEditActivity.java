/*
 * Composes a comment on the microblog whose id comes in the intent, for the platform named in the
 * type extra. If that platform is not available, onCreate only starts a login and does not call
 * setupViews, so the views and input fields stay unset until setupViews runs. A send validates the
 * text, shows a progress dialog and issues a CommentMblogRequest; dismissProgress closes that
 * dialog.
 */
package com.yr.smblog.forward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.api.CommentMblogRequest;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.request.CommentRequest;
import com.yr.smblog.util.MblogUtils;
import com.yr.view.dialog.DialogBuilder;
import com.yr.view.dialog.ProgressDialog;

/**
 * 评论编辑页：未绑定平台时先登录
 */
public class MblogCommentEditActivity extends BaseActivity implements View.OnClickListener {

	LoginPlatform	accountType;
	EditText		contentInput;
	TextView		remainingText;
	private String	mblogId;
	private ProgressDialog	progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mblogId = getIntent().getStringExtra("com.yr.smblog.mblog.id");
		this.accountType = (LoginPlatform) getIntent().getSerializableExtra("com.yr.smblog.ui.extra.mblog.type");
		if (LoginManager.isPlatformAvailable(this.accountType))
			setupViews();
		else
			LoginManager.startLogin(this.accountType, this, new MblogCommentEditResultListener(this));
	}

	final void setupViews() {
		setContentView(R.layout.mblog_comment_edit_activity);
		findViewById(R.id.comment_edit_back).setOnClickListener(new MblogCommentEditBackListener(this));
		findViewById(R.id.comment_edit_send).setOnClickListener(this);
		findViewById(R.id.comment_edit_at).setOnClickListener(this);
		this.remainingText = (TextView) findViewById(R.id.comment_edit_remaining);
		// The counter starts at the platform's full limit, for example 140 shown when nothing has
		// been typed yet.
		this.remainingText.setText("" + this.accountType.getMaxLength());
		this.contentInput = (EditText) findViewById(R.id.comment_edit_content);
		this.contentInput.addTextChangedListener(new MblogCommentEditTextWatcher(this));
		this.contentInput.setOnKeyListener(new MblogCommentEditEnterKeyListener(this));
	}

	final void dismissProgress() {
		if (this.progressDialog != null)
			this.progressDialog.dismiss();
	}

	final void send() {
		String text = this.contentInput.getText().toString();
		// Whitespace-only input counts as empty: "   " is rejected and no request is sent.
		if (text.trim().length() == 0) {
			DialogFactory.makeToastFromResource(this, R.string.error_input_empty).show();
			return;
		}
		// Length is measured per platform by MblogUtils rather than by String.length. Only text
		// strictly longer than getMaxLength is rejected, so text exactly at the limit is sent.
		if (MblogUtils.countLength(this.accountType, text) > this.accountType.getMaxLength()) {
			DialogFactory.makeToastFromResource(this, R.string.error_input_out_of_limit).show();
			return;
		}
		// The dialog is kept in a field so that dismissProgress can close it. Calling
		// dismissProgress before any send does nothing.
		this.progressDialog = DialogBuilder.createProgressDialog(this, "");
		this.progressDialog.show();
		new CommentMblogRequest(new MblogCommentEditRequestCallback(this)).send(new CommentRequest(this.accountType, this.mblogId, text));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.comment_edit_at) {
			// 选择要@的人，结果插入到光标处
			Intent intent = new Intent(this, AtActivity.class);
			intent.putExtra("com.yr.smblog.ui.extra.mblog.type", this.accountType);
			launchForResult(intent, new MblogCommentEditAtResultListener(this));
		} else {
			// Every click other than the @ button, that is the send button, goes to send.
			send();
		}
	}

	// 已输入内容时先确认是否放弃
	@Override
	protected boolean shouldInterceptBack() {
		// Returning false lets the back press go through. Returning true keeps the screen open and
		// shows a discard confirmation instead.
		if (this.contentInput.getText().toString().trim().length() == 0)
			return false;
		DialogFactory.createDialog(this, getString(R.string.tips), getString(R.string.discard_edit), new MblogCommentEditCloseListener(this)).show();
		return true;
	}
}
