// Stand-in (Facebook SDK): LoginManager (one per process: d, made under the lock b). a is its preferences (the
// application's, taken from Koin's context), b(owner, contract, permissions) logs in through the owner's activity
// result registry, onActivityResult hands a login's result to the app's callback (a com.facebook.FacebookCallback):
// a login that answered OK makes its token the current one and succeeds with it, a cancelled one cancels.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContract;

import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;

import org.koin.core.context.GlobalContext;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LoginManager {
    public static final String PREFERENCES = "com.facebook.loginManager";

    public static final Object b = new Object();

    public static LoginManager d;

    public final SharedPreferences a;

    public LoginManager() {
        Context context = (Context) GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Context.class), null, null);
        this.a = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void b(ActivityResultRegistryOwner owner, ActivityResultContract contract, Collection<String> permissions) {
        ActivityResultLauncher launcher = owner.getActivityResultRegistry().register("facebook-login", contract, result -> {
        });
        launcher.launch(permissions);
        launcher.unregister();
    }

    public boolean onActivityResult(int resultCode, Intent data, Object callback) {
        if (!(callback instanceof FacebookCallback)) {
            return false;
        }
        FacebookCallback<LoginResult> facebookCallback = (FacebookCallback<LoginResult>) callback;
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && token != null) {
            FacebookSession.INSTANCE.setAccessToken(token);
            java.util.ArrayList<String> permissions = data.getStringArrayListExtra("permissions");
            facebookCallback.onSuccess(new LoginResult(new d7.a_2(token), permissions == null ? new HashSet<>() : new HashSet<>(permissions)));
        } else {
            facebookCallback.onCancel();
        }
        return true;
    }
}
