package com.gardaza.app.activity;

import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.model.UserEntity;
import com.gardaza.app.u.U;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void unknownAccountShowsTheServersMessage() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edit_userName, "13900000000");
        type(login, R.id.edit_passWord, "secret1");
        click(login, R.id.tv_login);
        waitForToast("账号不存在");
    }

    @Test
    public void savedUserIsLoggedIn() throws Exception {
        UserEntity user = loggedInUser("13900000001");
        assertEquals(user.getUid(), U.getPreferences("uid", ""));
        assertEquals(user.getUid(), UserManager.getInstance().userData.getUid());
    }
}
