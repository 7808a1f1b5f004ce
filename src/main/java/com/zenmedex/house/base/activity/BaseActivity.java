/*
 * Base for activities. onCreate sets the layout from getLayoutResource, binds views with
 * ButterKnife, then calls the onViewsBound hook, and onDestroy releases those bindings. Key
 * dispatch swallows the back key's release whenever shouldInterceptBack returns true.
 */
package com.zenmedex.house.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;


public abstract class BaseActivity extends AppCompatActivity {
	protected Unbinder unbinder;

	public abstract int getLayoutResource();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResource());
		unbinder = ButterKnife.bind(this);
		onViewsBound();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(unbinder != null)
			unbinder.unbind();
	}

	protected void onViewsBound() {}

	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		// Only ACTION_UP of back is tested, so the matching ACTION_DOWN still goes through normal
		// dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && shouldInterceptBack()){
			result = true;
		}else{
			try {
				result = super.dispatchKeyEvent(event);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 这里提供是否拦截back事件的方法，默认不拦截
	 * @return 是否要拦截back事件
	 */
	protected boolean shouldInterceptBack(){
		return false;
	}
}
