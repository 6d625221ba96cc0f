/*
 * Shows contact and legal information for the app. A button copies a customer-service ID and
 * another copies a fixed phone number to the clipboard, while two links open the privacy policy
 * and the terms of service in WebviewActivity. The ID starts as a built-in default, and
 * getContactCode replaces it and the button text when the API returns code 1. The copy button uses
 * whatever value contactweixin holds at click time. The single request is started in onCreate and
 * unsubscribed in onDestroy.
 */
package com.elredor.babydiet.view.sonview.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elredor.babydiet.R;
import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.entity.Contactentity;
import com.elredor.babydiet.view.main.activity.WebviewActivity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactmeActivity extends AppCompatActivity {
    private ImageView imageView;
    private TextView saveweixin;
    /**
     * The value copied until getContactCode succeeds; after that it holds the ID sent by the
     * server.
     */
    private String contactweixin = "1000000000";
    /**
     * Assigned when getContactCode subscribes, which happens from onCreate, so it already holds
     * the request when onDestroy runs.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactme);
        /**
         * 用于沉侵式状态栏
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        }

        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView = findViewById(R.id.image);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the view's default handling
                // still applies.
                return false;
            }
        });


        //复制客服号
        saveweixin = findViewById(R.id.saveweixin);
        saveweixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads contactweixin at click time, so a tap before the response arrives copies
                // the default value.
                copyToClipboard(ContactmeActivity.this, contactweixin);
                Toast.makeText(ContactmeActivity.this, "客服QQ复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        //隐私协议
        TextView privacy = findViewById(R.id.privacy);
        privacy.setText("《" + getString(R.string.app_name) + "隐私政策" + "》");
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactmeActivity.this, WebviewActivity.class);
                // WebviewActivity receives the page title and address under the "title" and "url"
                // extras, both built from string resources.
                intent.putExtra("title", getString(R.string.app_name) + "隐私政策");
                intent.putExtra("url", getString(R.string.privacyPolicy));
                startActivity(intent);
            }
        });

        //服务条款
        TextView userpolicy = findViewById(R.id.userpolicy);
        userpolicy.setText("《" + getString(R.string.app_name) + "服务条款" + "》");
        userpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactmeActivity.this, WebviewActivity.class);
                intent.putExtra("title", getString(R.string.app_name) + "服务条款");
                intent.putExtra("url", getString(R.string.userPolicy));
                startActivity(intent);
            }
        });


        //版权所有
        TextView privacys = findViewById(R.id.privacys);
        privacys.setText("CopyRight ©2020 " + getString(R.string.app_name) + "版权所有");


        //复制电话
        findViewById(R.id.gotophone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is a literal here and is not fetched the way the ID is.
                copyToClipboard(ContactmeActivity.this, "012345678901");
                Toast.makeText(ContactmeActivity.this, "电话号复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        getContactCode();

    }

    /**
     * Copies the view's drawing cache into a new Bitmap before caching is switched off, so the
     * result stays valid after the cache is released. The view must already have been laid out
     * with a non-zero size for a cache to exist.
     */
    public static Bitmap saveBitmapFile(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * Only a response with code 1 changes anything; other codes and errors keep the default ID,
     * and onCompleted does nothing.
     */
    private void getContactCode() {
                subscription = ApiRetrofit.getInstance()
                        .getApiService()
                        //进行网络请求
                        .getCode()
                        //onSubscribe方法在子线程
                        .subscribeOn(Schedulers.io())
                        //数据生产再主线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Contactentity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                System.out.println(e);
                            }

                            @Override
                            public void onNext(Contactentity contactentity) {
                                System.out.println(contactentity);
                                Log.d("print", getClass().getSimpleName() + ">>>>---xx---------->" + contactentity);
                                if (contactentity.getCode() == 1) {
                                    // The field and the button text are updated together, so the
                                    // value the user sees is the value that gets copied.
                                    contactweixin = contactentity.getInfo().getWxID();
                                    saveweixin.setText(contactweixin);
                                }
                            }
                        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }


    //复制
    public static void copyToClipboard(Context context, String content) {
        // The label "text" only describes the clip; the clip content is the given string, and it
        // replaces the current primary clip.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        clipboardManager.setPrimaryClip(clipData);
    }
}
