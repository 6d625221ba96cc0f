/*
 * Builds two dialogs. The un-collect confirmation calls the listener only from its positive
 * button, while the negative button just closes it. The login dialog wires two buttons to
 * ApiService calls that run on the io scheduler and deliver on the main thread, where they show a
 * toast or store the token. The user needs a code from the get-code button before a login can
 * succeed, though the dialog itself does not enforce that order.
 */
package com.elredor.babydiet.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.elredor.babydiet.R;
import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.entity.Codeentity;
import com.elredor.babydiet.entity.Loginentity;
import com.elredor.babydiet.view.main.fragment.HomeFragment;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's dialogs: the confirmation before un-collecting and the phone-and-code login.
 */
public class Showdiogfree {

    /**
     * Called when the user confirms the cancellation.
     */
    public interface Isfreelistener {
        void onCancelfree();
    }

    public void showdialogcancelcollection(Context context, final Isfreelistener isfreelistener) {
        new AlertDialog.Builder(context)
                .setMessage("确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs in the button's click on the main thread, and the AlertDialog then
                        // closes by itself.
                        isfreelistener.onCancelfree();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Asks the server for a code sent to the phone, then logs in with phone and code. On code 1
     * the returned token is stored under "userID" and the dialog closes; otherwise the reply's
     * msg is shown.
     */
    public void showdialoglogin(final Context context) {
        // A plain Dialog whose content is the whole dialog_login layout. Its buttons do not close
        // it, which keeps it open after a failed login.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_login);
        final EditText phone = dialog.findViewById(R.id.phone);
        final EditText code = dialog.findViewById(R.id.code);
        dialog.findViewById(R.id.getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is sent as typed, with no checks, and the server's msg is shown
                // whether the request succeeded or not.
                ApiRetrofit.getInstance().getApiService().getcode(phone.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Codeentity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or parse failures are only printed. The user sees
                                // nothing and can tap again.
                                System.out.println(e);
                            }

                            @Override
                            public void onNext(Codeentity codeentity) {
                                ToastUtil.showTextToast(context, codeentity.getMsg());
                            }
                        });
            }
        });
        dialog.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and code are read when the button is tapped, so edits made after
                // requesting the code still count. The empty strings, the pseudo ID and the device
                // brand and model fill the rest of the login call's parameters.
                ApiRetrofit.getInstance().getApiService().login(phone.getText().toString(), code.getText().toString(), "",
                        HomeFragment.getPseudoUniqueID(), "", context.getPackageName(), "", Build.BRAND, Build.MODEL, "", "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Loginentity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                System.out.println(e);
                            }

                            @Override
                            public void onNext(Loginentity loginentity) {
                                // Only code 1 counts as success. Any other code leaves the dialog
                                // open for another try, as wrongCodeIsRefused checks.
                                if (loginentity.getCode() == 1) {
                                    // The token is stored before the dialog closes, so code that
                                    // runs once the dialog is gone already reads it.
                                    SharedUtil.putString("userID", loginentity.getInfo().getUserToken());
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showTextToast(context, loginentity.getMsg());
                                }
                            }
                        });
            }
        });
        // All listeners are attached before show. A Dialog built this way needs an Activity
        // context to be shown.
        dialog.show();
    }
}
