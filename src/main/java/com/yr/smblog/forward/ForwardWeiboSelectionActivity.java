/*
 * Shows a grid of six platforms for forwarding the draft that arrives in the "blog_simple" extra,
 * and routes each tap to shareToPlatform. When a platform is not yet available, the platform is
 * remembered and a login is started for a result. A RESULT_OK from that login opens the editor for
 * the remembered platform. When the editor itself returns RESULT_OK, this screen finishes as well.
 */
package com.yr.smblog.forward;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.yr.activity.BaseActivity;
import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.adapter.LoginTypeAdapter;
import com.yr.smblog.model.MblogDraft;

/**
 * 选择分享到哪个平台
 */
public class ForwardWeiboSelectionActivity extends BaseActivity {

	private static final int	REQUEST_LOGIN	= 1;
	private static final int	REQUEST_EDIT	= 2;

	MblogDraft					blogInfo;
	/**
	 * Set before startLoginForResult so that onActivityResult knows which platform's editor to
	 * open once login succeeds.
	 */
	private LoginPlatform		pendingPlatform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forward_weibo_selection_activity);
		this.blogInfo = (MblogDraft) getIntent().getSerializableExtra("blog_simple");
		LoginTypeAdapter adapter = new LoginTypeAdapter(new LoginPlatform[] { LoginPlatform.SINA, LoginPlatform.TENCENT,
				LoginPlatform.NETEASE, LoginPlatform.SOHU, LoginPlatform.WEIXIN, LoginPlatform.WEIXINPENGYOU }, true);
		adapter.setOnItemClickListener(new ForwardWeiboSelectionItemClickListener(this, adapter));
		((GridView) findViewById(R.id.forward_selection_grid)).setAdapter(adapter);
	}

	final void startChooser(Intent chooser) {
		startActivity(chooser);
	}

	// 未绑定的平台先登录，再打开转发编辑页
	final void shareToPlatform(LoginPlatform platform) {
		if (LoginManager.isPlatformAvailable(platform)) {
			openEditor(platform);
		} else {
			this.pendingPlatform = platform;
			LoginManager.startLoginForResult(platform, this, REQUEST_LOGIN);
		}
	}

	private void openEditor(LoginPlatform platform) {
		Intent intent = new Intent(this, ForwardEditActivity.class);
		intent.putExtra("com.yr.smblog.ui.extra.mblog.type", platform);
		intent.putExtra("blog_simple", this.blogInfo);
		// Started for a result so that a successful forward also closes this selection screen.
		startActivityForResult(intent, REQUEST_EDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled login or edit leaves this screen open, and pendingPlatform keeps its value.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == REQUEST_LOGIN)
			openEditor(this.pendingPlatform);
		else if (requestCode == REQUEST_EDIT)
			finish();
	}
}
