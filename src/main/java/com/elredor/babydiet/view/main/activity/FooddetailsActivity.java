/*
 * Shows the details of one recipe whose id arrives in the "rbid" intent extra. onCreate wires up
 * the views and then calls getdetails. getdetails fetches the record on an IO thread and fills the
 * title, tags, image and both lists on the main thread. The collect toggle and the long-press
 * share of the QR image act on that same id. The request's Subscription is kept in a field so
 * onDestroy can cancel it.
 */
package com.elredor.babydiet.view.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elredor.babydiet.R;
import com.elredor.babydiet.adapter.DetailedlistAdapter;
import com.elredor.babydiet.adapter.StepAdapter;
import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.entity.Detailsentity;
import com.elredor.babydiet.util.SDCardUtil;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.util.Showdiogfree;
import com.elredor.babydiet.view.main.fragment.FoodFragment;
import com.elredor.babydiet.view.sonview.my.ContactmeActivity;
import com.elredor.babydiet.wight.CenterCropRoundCornerTransform;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FooddetailsActivity extends AppCompatActivity {

    private ImageView qriamge,headimage,banner;
    private TextView collection, agetext, typetext1, typetext2, typetext3, typetext4, contenttext,tielt;
    private DetailedlistAdapter detailedlistAdapter;
    private StepAdapter stepAdapter;
    /**
     * Recipe id read from the intent in onCreate. The detail request and every doCollect call use
     * it, so it must be set before getdetails runs.
     */
    private String nameid;
    /**
     * Assigned only by getdetails. onDestroy dereferences it, so getdetails has to run during
     * onCreate.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fooddetails);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FooddetailsActivity.this.finish();
            }
        });
        collection = findViewById(R.id.collection);
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null "userID" means no logged-in user, so a login dialog is shown and nothing
                // is sent.
                if (SharedUtil.getString("userID") == null) {
                    new Showdiogfree().showdialoglogin(FooddetailsActivity.this);
                } else {
                    // Selected means the recipe is already collected. The initial state comes from
                    // the server's iscollect value in onNext.
                    if (collection.isSelected()) {
                        // Removing a collection needs confirmation. The view is deselected and
                        // doCollect is called only from the dialog's callback, so dismissing the
                        // dialog leaves it collected.
                        new Showdiogfree().showdialogcancelcollection(FooddetailsActivity.this, new Showdiogfree.Isfreelistener() {
                            @Override
                            public void onCancelfree() {
                                collection.setSelected(false);
                                FoodFragment.doCollect(FooddetailsActivity.this, nameid);
                                // Records the removal as a shared "cancelcollection" flag. Nothing
                                // in this activity reads it back.
                                SharedUtil.putBoolean("cancelcollection", true);
                            }
                        });
                    } else {
                        // Adding needs no confirmation. The icon is selected before the request is
                        // sent, so the UI does not wait for the server's answer.
                        collection.setSelected(true);
                        FoodFragment.doCollect(FooddetailsActivity.this, nameid);
                    }
                }
            }
        });
        headimage=findViewById(R.id.headimage);
        tielt = findViewById(R.id.tielt);
        agetext = findViewById(R.id.agetext);
        typetext1 = findViewById(R.id.typetext1);
        typetext2 = findViewById(R.id.typetext2);
        typetext3 = findViewById(R.id.typetext3);
        typetext4 = findViewById(R.id.typetext4);
        contenttext = findViewById(R.id.contenttext);
        RecyclerView recyclerView = findViewById(R.id.detailedlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start empty. onNext fills them with the main materials and the steps.
        detailedlistAdapter = new DetailedlistAdapter(this);
        recyclerView.setAdapter(detailedlistAdapter);
        RecyclerView recyclerView1 = findViewById(R.id.stepry);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        stepAdapter = new StepAdapter(this);
        recyclerView1.setAdapter(stepAdapter);
        banner = findViewById(R.id.banner);
        qriamge = findViewById(R.id.qriamge);
        qriamge.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // getLaunchIntentForPackage returns null when that package is not installed or has
                // no launcher entry. In that case only the install hint toast is shown.
                if (getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null) {
                    // Takes the bitmap drawn in the QR view. A null result skips saving and shows
                    // the failure toast.
                    Bitmap b = ContactmeActivity.saveBitmapFile(qriamge);
                    if (b != null){
                        String save = SDCardUtil.savePhotoToSD(b, FooddetailsActivity.this);
                        // Adds the saved file to the media store so it appears in the gallery. The
                        // scan runs asynchronously and its result is not awaited.
                        MediaScannerConnection.scanFile(FooddetailsActivity.this, new String[]{save}, null, null);
                        File file = new File(save);
                        // If the save produced no file on disk, nothing is shared.
                        if (!file.exists()) {
                            return false;
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.tencent.mm");
                        intent.setType("image/*");
                        Uri mUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mUri = FileProvider.getUriForFile(FooddetailsActivity.this, getPackageName() + ".provider", new File(save));
                        } else {
                            mUri = Uri.fromFile(new File(save));
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, mUri);
                        startActivity(intent);
                    }else {
                        Toast.makeText(FooddetailsActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(getApplicationContext(), "赶紧下载安装微信吧", Toast.LENGTH_LONG).show();
                }

                // Every path returns false, leaving the long press unconsumed.
                return false;
            }
        });
        // A custom QR image URL is used only when a user is logged in and "qrurl" is stored.
        // Otherwise the bundled QR drawable is shown.
        if (SharedUtil.getString("userID") != null) {
            if (SharedUtil.getString("qrurl") != null) {
                Glide
                        .with(this)
                        .load(SharedUtil.getString("qrurl"))
                        .into(qriamge);
            }else {
                qriamge.setImageResource(R.drawable.icon_gzhqr);
            }
        }else {
            qriamge.setImageResource(R.drawable.icon_gzhqr);
        }
        nameid = getIntent().getStringExtra("rbid");
        getdetails(nameid);
    }

    public void getdetails(String rb_id) {
        // Sends the user id, which may be null for guests, together with the recipe id.
        // subscribeOn moves the network call off the main thread. observeOn brings the callbacks
        // back, so the views below can be changed safely.
        subscription = ApiRetrofit.getInstance().getApiService().getfooddetails(SharedUtil.getString("userID"), rb_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Detailsentity>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("xx");

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        // Errors are only logged. The screen keeps whatever the layout showed by
                        // default.
                        Log.d("print", getClass().getSimpleName() + ">>>>------------->" + e);
                    }

                    @Override
                    public void onNext(Detailsentity detailsentity) {
                        System.out.println(detailsentity.toString());
                        Log.d("print", getClass().getSimpleName() + ">>>>------------->" + detailsentity.toString());
                        // Only the value 1 counts as collected. Any other value leaves the icon
                        // unselected.
                        collection.setSelected(detailsentity.getInfo().getIscollect()==1);
                        if (detailsentity.getInfo().getMonth_age()!=null){
                            agetext.setVisibility(View.VISIBLE);
                            agetext.setText(detailsentity.getInfo().getMonth_age());
                        }else {
                            agetext.setVisibility(View.GONE);
                        }
                        // Each of the four tag views shows only the first entry of its list. For
                        // example, a nutritional function list of size 3 shows element 0. A null
                        // or empty list hides that tag.
                        if (detailsentity.getInfo().getNutritional_function()!=null&&detailsentity.getInfo().getNutritional_function().size()!=0){
                            typetext1.setVisibility(View.VISIBLE);
                            typetext1.setText(detailsentity.getInfo().getNutritional_function().get(0));
                        }else {
                            typetext1.setVisibility(View.GONE);
                        }
                        if (detailsentity.getInfo().getCommon_recipe()!=null&&detailsentity.getInfo().getCommon_recipe().size()!=0){
                            typetext2.setVisibility(View.VISIBLE);
                            typetext2.setText(detailsentity.getInfo().getCommon_recipe().get(0));
                        }else {
                            typetext2.setVisibility(View.GONE);
                        }
                        if (detailsentity.getInfo().getHealth_status()!=null&&detailsentity.getInfo().getHealth_status().size()!=0){
                            typetext3.setVisibility(View.VISIBLE);
                            typetext3.setText(detailsentity.getInfo().getHealth_status().get(0));
                        }else {
                            typetext3.setVisibility(View.GONE);
                        }
                        if (detailsentity.getInfo().getFood_collocation()!=null&&detailsentity.getInfo().getFood_collocation().size()!=0){
                            typetext4.setVisibility(View.VISIBLE);
                            typetext4.setText(detailsentity.getInfo().getFood_collocation().get(0));
                        }else {
                            typetext4.setVisibility(View.GONE);
                        }
                        // Loads the main image into headimage with a rounded-corner, center-crop
                        // transform.
                        RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(20));
                        Glide
                                .with(FooddetailsActivity.this)
                                .load(detailsentity.getInfo().getMaster_img())
                                .apply(options)
                                .into(headimage);
                        tielt.setText(detailsentity.getInfo().getTitle());
                        contenttext.setText(detailsentity.getInfo().getIntroduction());
                                // Materials and steps go to their adapters as received, in server
                                // order.
                                detailedlistAdapter.setDatas(detailsentity.getInfo().getMain_materials());
                                stepAdapter.setDatas(detailsentity.getInfo().getStep());

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the subscription so no callback touches views after the activity is destroyed.
        subscription.unsubscribe();
    }
}
