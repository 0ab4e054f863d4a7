/*
 * Login screen. The typed user name goes to the login route. On status 0, the returned user id is
 * stored under the preference file and key that LoginUtil defines, and the screen closes. Any
 * other status shows the server's message, and a request failure shows a generic toast.
 */
package com.talvivik.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.util.common.LoginUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页。登录服务不在此重建：用户名交给桩服务器的登录路由，拿回的用户 id 存到 LoginUtil 读的地方。
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        EditText userName = findViewById(R.id.et_login_user_name);
        // The name is read when the button is tapped, so the current text is sent as is, even when
        // it is empty.
        findViewById(R.id.btn_login).setOnClickListener(v -> login(userName.getText().toString()));
    }

    private void login(String userName) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "user/login");
        map.put("user_name", userName);
        ApiClient.create("http://mapi.shopguide.example/").login(ParamsSigner.sign(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == 0) {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the id is readable as soon as this screen finishes.
                        getSharedPreferences(LoginUtil.PREFS, MODE_PRIVATE).edit()
                                .putString(LoginUtil.KEY_USER_ID, result.getData()).apply();
                        finish();
                    } else {
                        Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show());
    }
}
