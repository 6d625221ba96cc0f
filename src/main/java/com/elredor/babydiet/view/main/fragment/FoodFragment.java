/*
 * Shows a recipe list screen. A row of five category check boxes opens a four-column grid of
 * sub-categories, and picking one reloads the recipe list from the server, filtered by that
 * choice. getfoodlist builds a sorted parameter map, sends it through ApiRetrofit on an IO thread,
 * and switches between the spinner, empty-state and list views on the main thread; the shared
 * subscription and loading fields keep a single list request alive. Tapping a recipe opens
 * FooddetailsActivity, and its check box sends a collect request once a user ID is stored. A long
 * press on the QR image saves it and shares it to the com.tencent.mm app, and while resumed the
 * fragment listens on EventBus for a scroll-to-top message.
 */
package com.elredor.babydiet.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.elredor.babydiet.R;
import com.elredor.babydiet.adapter.FoodlistAdapter;
import com.elredor.babydiet.adapter.TypeAdapter;
import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.entity.Codeentity;
import com.elredor.babydiet.entity.FirstEvent;
import com.elredor.babydiet.entity.Foodentity;
import com.elredor.babydiet.entity.Typeentity;
import com.elredor.babydiet.util.SDCardUtil;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.util.Showdiogfree;
import com.elredor.babydiet.util.ToastUtil;
import com.elredor.babydiet.util.sin.SignForInster;
import com.elredor.babydiet.view.main.activity.FooddetailsActivity;
import com.elredor.babydiet.view.sonview.my.ContactmeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the views and the single in-flight list request. The view fields are filled in
 * onCreateView and init, so every handler below assumes the view has already been created.
 */
public class FoodFragment extends Fragment {


    private RefreshLayout refreshLayout;
    private TypeAdapter myAdapter;
    /**
     * Grid of sub-category entries, visible only while one of the five category boxes is checked.
     */
    private RecyclerView typery;
    /**
     * The five category boxes act like a radio group: checking one clears the other four, and each
     * box feeds its own list into myAdapter.
     */
    private CheckBox checkbox1;
    private CheckBox checkbox2;
    private CheckBox checkbox3;
    private CheckBox checkbox4;
    private CheckBox checkbox5;
    private RecyclerView rlrecipes;
    private TextView tv_no_date;
    private ImageView icon_novisitor;
    private ProgressBar bufferid;
    private NestedScrollView myscroll;
    private FoodlistAdapter foodAdapter;
    private ImageView qriamge;
    /**
     * Starts at 1, is reset to 1 before each sub-category pick, and goes up by one after every
     * completed list request. onNext uses it only to decide whether an empty reply shows the
     * no-data state.
     */
    private int page = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the layout parameters of the layout's root element.
        // The returned view is attached by the fragment manager.
        View view = inflater.inflate(R.layout.fragment_food, null);
        tv_no_date = view.findViewById(R.id.tv_no_date);
        icon_novisitor = view.findViewById(R.id.image_no_visitor);
        bufferid = view.findViewById(R.id.bufferid);
        myscroll = view.findViewById(R.id.myscroll);


        rlrecipes = view.findViewById(R.id.rlrecipes);
        rlrecipes.setLayoutManager(new LinearLayoutManager(getContext()));

        // Clicking a row passes the recipe id on as the "rbid" extra of the details intent.
        foodAdapter = new FoodlistAdapter(getContext());
        rlrecipes.setAdapter(foodAdapter);
        foodAdapter.setOnItemClickListener(new FoodlistAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, String rbid) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + rbid);   //点击事件
                Intent intent_details = new Intent(getContext(), FooddetailsActivity.class);
                intent_details.putExtra("rbid", rbid);
                startActivity(intent_details);
            }

            @Override
            public void onClickCheckBox(int position, String rbid, boolean ischeck) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + rbid + ischeck);   //点击事件
                if (SharedUtil.getString("userID") == null) {
                    new Showdiogfree().showdialoglogin(getContext());
                } else {
                    if (ischeck) {
                        doCollect(getContext(), rbid);
                    } else {
                        doCollect(getContext(), rbid);
                    }
                }
            }
        });
        // init only builds the category data and registers listeners; it loads nothing itself.
        init(view);
        qriamge = view.findViewById(R.id.qriamge);
        qriamge.setOnLongClickListener(new View.OnLongClickListener() {
            /**
             * Called when a view has been clicked and held.
             *
             * @param view The view that was clicked and held.
             * @return true if the callback consumed the long click, false otherwise.
             */
            @Override
            public boolean onLongClick(View view) {

                //传出规定包名打开微信
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null) {

                    // getLaunchIntentForPackage returns null when no launchable app with that
                    // package is installed, which leads to the toast further down. Otherwise the
                    // displayed QR bitmap is captured and handed to SDCardUtil, which returns the
                    // saved file path.
                    Bitmap bitmap = ContactmeActivity.saveBitmapFile(qriamge);
                    if (bitmap != null) {
                        String path = SDCardUtil.savePhotoToSD(bitmap, getContext());
                        // Scanning the new file registers it with the media store, so it shows up
                        // to other apps.
                        MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, null);
                        // Sharing goes ahead only if the saved file exists; otherwise the long
                        // press returns with no feedback.
                        if (new File(path).exists()) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setPackage("com.tencent.mm");
                            intent.setType("image/*");
                            Uri uri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //如果大于7.0系统
                                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(path));
                            } else {
                                uri = Uri.fromFile(new File(path));
                            }
                            // The image travels as EXTRA_STREAM of an ACTION_SEND intent pinned to
                            // one package, so no app chooser appears.
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(intent);
                        } else {
                            return false;
                        }
                    } else {
                        // A null bitmap means the capture failed; the toast reports that saving
                        // failed.
                        Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Using the application context keeps this long toast independent of the
                    // fragment's lifetime.
                    Toast.makeText(getContext().getApplicationContext(), "赶紧下载安装微信吧", Toast.LENGTH_LONG)
                            .show();
                }
                // Returning false in every path leaves the long click unconsumed.
                return false;
            }
        });
        // The remote QR image is loaded only when both a user ID and a stored qrurl exist;
        // otherwise the bundled image is shown.
        if (SharedUtil.getString("userID") != null) {
            if (SharedUtil.getString("qrurl") != null) {
                Glide.with(getContext()).load(SharedUtil.getString("qrurl")).into(qriamge);

            } else {
                qriamge.setImageResource(R.drawable.icon_gzhqr);
            }
        } else {
            qriamge.setImageResource(R.drawable.icon_gzhqr);

        }

        // The first load uses type 1 with the first month-age entry from init, so it matches the
        // first choice in the grid.
        getfoodlist(1, "6个月");
        return view;
    }



    /**
     * Builds five sub-category lists, one per category box. Each entry carries the type code (1 to
     * 5) that getfoodlist later maps to a filter key. The lists are reachable only through the
     * listeners that capture them.
     */
    public void init(View view) {
        List<Typeentity> listtypea = new ArrayList<Typeentity>();
        listtypea.add(new Typeentity("6个月", R.drawable.icon_categorya1, 1));
        listtypea.add(new Typeentity("7个月", R.drawable.icon_categorya2, 1));
        listtypea.add(new Typeentity("8个月", R.drawable.icon_categorya3, 1));
        listtypea.add(new Typeentity("9个月", R.drawable.icon_categorya4, 1));
        listtypea.add(new Typeentity("10个月", R.drawable.icon_categorya5, 1));
        listtypea.add(new Typeentity("11个月", R.drawable.icon_categorya6, 1));
        listtypea.add(new Typeentity("1-2岁", R.drawable.icon_categorya7, 1));
        listtypea.add(new Typeentity("2-3岁", R.drawable.icon_categorya8, 1));
        listtypea.add(new Typeentity("3岁以上", R.drawable.icon_categorya9, 1));
        List<Typeentity> listtypeb = new ArrayList<Typeentity>();
        listtypeb.add(new Typeentity("补铁", R.drawable.icon_categoryb1, 2));
        listtypeb.add(new Typeentity("补钙", R.drawable.icon_categoryb2, 2));
        listtypeb.add(new Typeentity("补锌", R.drawable.icon_categoryb3, 2));
        listtypeb.add(new Typeentity("DHA", R.drawable.icon_categoryb4, 2));
        listtypeb.add(new Typeentity("蛋白质", R.drawable.icon_categoryb5, 2));
        listtypeb.add(new Typeentity("维生素", R.drawable.icon_categoryb6, 2));
        listtypeb.add(new Typeentity("膳食纤维", R.drawable.icon_categoryb7, 2));
        listtypeb.add(new Typeentity("调味", R.drawable.icon_categoryb8, 2));
        listtypeb.add(new Typeentity("免疫力", R.drawable.icon_categoryb9, 2));
        listtypeb.add(new Typeentity("促长牙", R.drawable.icon_categoryb10, 2));
        listtypeb.add(new Typeentity("挑食", R.drawable.icon_categoryb11, 2));
        listtypeb.add(new Typeentity("手指食物", R.drawable.icon_categoryb12, 2));
        listtypeb.add(new Typeentity("咀嚼训练", R.drawable.icon_categoryb13, 2));
        List<Typeentity> listtypec = new ArrayList<Typeentity>();
        listtypec.add(new Typeentity("泥糊", R.drawable.icon_categoryc1, 3));
        listtypec.add(new Typeentity("饭", R.drawable.icon_categoryc2, 3));
        listtypec.add(new Typeentity("粥", R.drawable.icon_categoryc3, 3));
        listtypec.add(new Typeentity("面条", R.drawable.icon_categoryc4, 3));
        listtypec.add(new Typeentity("面食物", R.drawable.icon_categoryc5, 3));
        listtypec.add(new Typeentity("汤羹", R.drawable.icon_categoryc6, 3));
        listtypec.add(new Typeentity("饼", R.drawable.icon_categoryc7, 3));
        listtypec.add(new Typeentity("菜品", R.drawable.icon_categoryc8, 3));
        listtypec.add(new Typeentity("零食点心", R.drawable.icon_categoryc9, 3));
        listtypec.add(new Typeentity("自动调味料", R.drawable.icon_categoryc10, 3));
        List<Typeentity> listtyped = new ArrayList<Typeentity>();
        listtyped.add(new Typeentity("感冒", R.drawable.icon_categoryd1, 4));
        listtyped.add(new Typeentity("腹泻", R.drawable.icon_categoryd2, 4));
        listtyped.add(new Typeentity("预防便秘", R.drawable.icon_categoryd3, 4));
        listtyped.add(new Typeentity("发烧", R.drawable.icon_categoryd4, 4));
        listtyped.add(new Typeentity("咳嗽", R.drawable.icon_categoryd5, 4));
        listtyped.add(new Typeentity("快手辅食", R.drawable.icon_categoryd6, 4));
        listtyped.add(new Typeentity("烘培", R.drawable.icon_categoryd7, 4));
        List<Typeentity> listtypee = new ArrayList<Typeentity>();
        listtypee.add(new Typeentity("牛肉", R.drawable.icon_categorye1, 5));
        listtypee.add(new Typeentity("鱼", R.drawable.icon_categorye3, 5));
        listtypee.add(new Typeentity("虾", R.drawable.icon_categorye4, 5));
        listtypee.add(new Typeentity("鸡肉", R.drawable.icon_categorye6, 5));
        listtypee.add(new Typeentity("鸡蛋", R.drawable.icon_categorye7, 5));
        listtypee.add(new Typeentity("豆腐", R.drawable.icon_categorye8, 5));
        listtypee.add(new Typeentity("南瓜", R.drawable.icon_categorye9, 5));
        listtypee.add(new Typeentity("土豆", R.drawable.icon_categorye10, 5));
        listtypee.add(new Typeentity("山药", R.drawable.icon_categorye11, 5));
        listtypee.add(new Typeentity("胡萝卜", R.drawable.icon_categorye12, 5));
        listtypee.add(new Typeentity("肉松", R.drawable.icon_categorye13, 5));
        listtypee.add(new Typeentity("奶酪", R.drawable.icon_categorye14, 5));
        listtypee.add(new Typeentity("溶豆", R.drawable.icon_categorye15, 5));
        listtypee.add(new Typeentity("米粉", R.drawable.icon_categorye16, 5));
        listtypee.add(new Typeentity("五谷杂粮", R.drawable.icon_categorye17, 5));
        listtypee.add(new Typeentity("水果类", R.drawable.icon_categorye18, 5));
        listtypee.add(new Typeentity("坚果", R.drawable.icon_categorye19, 5));


        // Tapping a whole row toggles its box, which then runs that box's change listener. The box
        // fields are read only at click time, after init has assigned them.
        view.findViewById(R.id.checkboxly1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox1.setChecked(!checkbox1.isChecked());
            }
        });
        view.findViewById(R.id.checkboxly2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox2.setChecked(!checkbox2.isChecked());
            }
        });
        view.findViewById(R.id.checkboxly3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox3.setChecked(!checkbox3.isChecked());
            }
        });
        view.findViewById(R.id.checkboxly4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox4.setChecked(!checkbox4.isChecked());
            }
        });
        view.findViewById(R.id.checkboxly5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox5.setChecked(!checkbox5.isChecked());
            }
        });
        // These listeners use typery and myAdapter, which are assigned further down in init. That
        // works because the listeners run only on later user input, never during init.
        checkbox1 = view.findViewById(R.id.checkbox1);
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Order matters here. Clearing a box that was checked runs its listener, which
                // hides the grid, so the grid is made visible only after the clears. Example: with
                // box 2 checked, checking box 1 clears box 2 (hiding typery), then loads listtypea
                // and shows typery again. setChecked with the state a box already has does not
                // call its listener.
                if (isChecked) {
                    checkbox2.setChecked(false);
                    checkbox3.setChecked(false);
                    checkbox4.setChecked(false);
                    checkbox5.setChecked(false);
                    myAdapter.setDatas(listtypea);
                    typery.setVisibility(View.VISIBLE);
                } else {
                    typery.setVisibility(View.GONE);

                }
            }
        }); //多选框监听
        checkbox2 = view.findViewById(R.id.checkbox2);
        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox1.setChecked(false);
                    checkbox3.setChecked(false);
                    checkbox4.setChecked(false);
                    checkbox5.setChecked(false);

                    myAdapter.setDatas(listtypeb);
                    typery.setVisibility(View.VISIBLE);
                } else {
                    typery.setVisibility(View.GONE);
                }
            }
        }); //多选框监听
        checkbox3 = view.findViewById(R.id.checkbox3);
        checkbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox2.setChecked(false);
                    checkbox1.setChecked(false);
                    checkbox4.setChecked(false);
                    checkbox5.setChecked(false);

                    myAdapter.setDatas(listtypec);
                    typery.setVisibility(View.VISIBLE);
                } else {
                    typery.setVisibility(View.GONE);
                }
            }
        }); //多选框监听
        checkbox4 = view.findViewById(R.id.checkbox4);
        checkbox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox1.setChecked(false);
                    checkbox3.setChecked(false);
                    checkbox2.setChecked(false);
                    checkbox5.setChecked(false);

                    myAdapter.setDatas(listtyped);
                    typery.setVisibility(View.VISIBLE);
                } else {
                    typery.setVisibility(View.GONE);
                }
            }
        }); //多选框监听
        checkbox5 = view.findViewById(R.id.checkbox5);
        checkbox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox2.setChecked(false);
                    checkbox3.setChecked(false);
                    checkbox4.setChecked(false);
                    checkbox1.setChecked(false);
                    myAdapter.setDatas(listtypee);
                    typery.setVisibility(View.VISIBLE);
                } else {
                    typery.setVisibility(View.GONE);

                }
            }
        }); //多选框监听

        // Four columns; whichever category box is checked swaps the adapter's data.
        typery = view.findViewById(R.id.typery);
        typery.setLayoutManager(new GridLayoutManager(getContext(), 4));

        myAdapter = new TypeAdapter(getContext());
        typery.setAdapter(myAdapter);
        // Picking a sub-category resets paging, starts a filtered load, then clears every box. The
        // one box still checked hides the grid through its own listener, and the explicit GONE
        // covers the case where none was checked.
        myAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, String tbname, int typename) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + tbname);   //点击事件
                // page must be back at 1 before the request, so that an empty reply for the new
                // filter still shows the no-data state.
                page = 1;
                getfoodlist(typename, tbname);
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                typery.setVisibility(View.GONE);
            }

            // Long presses on a sub-category do nothing.
            @Override
            public void onLongClick(View view, int position) {


            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * Hides the list and empty-state views, shows the spinner, then posts a request for up to 100
     * recipes filtered by one key chosen from type. type uses the codes set on the Typeentity
     * items in init. A value outside 1 to 5 adds no filter key, so only the token and paging keys
     * are sent.
     */
    public void getfoodlist(int type, String value) {
        //获取菜单
        tv_no_date.setVisibility(View.GONE);
        icon_novisitor.setVisibility(View.GONE);
        rlrecipes.setVisibility(View.GONE);
        bufferid.setVisibility(View.VISIBLE);
        // The comparator gives the same ascending order as natural String ordering, so the keys
        // reach SignForInster.maptobody sorted. Example: type 1 yields month_age, pageIndex,
        // pageSize, userToken, because 'm' < 'p' < 'u' and 'I' < 'S'.
        TreeMap<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2); // 升序
            }
        });
        // Without a stored user ID, the literal token "no" is sent.
        map.put("userToken", SharedUtil.getString("userID") == null ? "no" : SharedUtil.getString("userID"));
        // The page index sent is the constant "1" with a page size of 100, independent of the page
        // field.
        map.put("pageIndex", "1");
        map.put("pageSize", "100");

        switch (type) {

            case 1:
                map.put("month_age", value);
                break;
            case 2:
                map.put("nutritional_function", value);
                break;
            case 3:
                map.put("common_recipe", value);
                break;
            case 4:
                map.put("health_status", value);
                break;
            case 5:
                map.put("food_collocation", value);
                break;
        }

        // The body is the string maptobody produces from the sorted map, sent with the
        // form-urlencoded media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), SignForInster.maptobody(map));
        // While a list request is in flight, a new call unsubscribes it, so only the latest
        // category's reply reaches the list. The flag is cleared in onCompleted or onError.
        if (loading) subscription.unsubscribe();
        loading = true;
        // The network call runs on the IO scheduler and the callbacks on the main thread, so the
        // handlers below may touch views directly.
        subscription = ApiRetrofit.getInstance().getApiService().getfoodlist(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Foodentity>() {
            @Override
            public void onCompleted() {
                loading = false;
                page++;
                bufferid.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                System.out.println(e);
                loading = false;
                icon_novisitor.setImageResource(R.drawable.icon_refreshfailed);
                icon_novisitor.setVisibility(View.VISIBLE);
                tv_no_date.setText("网络故障，请检查网络");
                tv_no_date.setVisibility(View.VISIBLE);
                bufferid.setVisibility(View.GONE);
                rlrecipes.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Foodentity foodentity) {
                System.out.println(foodentity.toString());
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + foodentity.toString());

                if (foodentity.getCode() == 1) {

                    // A non-empty info list is handed to the adapter whole, and the list replaces
                    // the empty-state views.
                    if (foodentity.getInfo().size() != 0) {
                        tv_no_date.setVisibility(View.GONE);
                        icon_novisitor.setVisibility(View.GONE);
                        rlrecipes.setVisibility(View.VISIBLE);

                        foodAdapter.setDatas(foodentity.getInfo());
                    } else {
                        // The empty state appears only while page is 1. Example: after a
                        // sub-category pick page is 1, so a reply with zero recipes shows the
                        // no-data image and text.
                        if (page == 1) {
                            icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                            icon_novisitor.setVisibility(View.VISIBLE);
                            tv_no_date.setText("暂无数据");
                            tv_no_date.setVisibility(View.VISIBLE);
                            rlrecipes.setVisibility(View.GONE);

                        }
                    }
                }

            }
        });
    }



    /**
     * Static, so it needs only a Context. It sends the stored user ID and the recipe id, then
     * shows the server's message as a toast. Callers check for a user ID first. Errors are only
     * printed, so a failed request gives no on-screen feedback.
     */
    public static void doCollect(Context context, String
            rbid) {
//        点击收藏
        ApiRetrofit.getInstance().getApiService().doCollect(SharedUtil.getString("userID"), rbid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Codeentity>() {
            @Override
            public void onCompleted() {
                System.out.println("xx");
            }

            @Override
            public void onError(Throwable e) {
                System.out.println(e);
            }

            @Override
            public void onNext(Codeentity collectentity) {
                System.out.println(collectentity.toString());
                ToastUtil.showTextToast(context, collectentity.getMsg());
            }
        });
    }

    /**
     * True from the moment a list request is subscribed until its onCompleted or onError.
     * getfoodlist reads it to decide whether the previous subscription must be dropped first.
     */
    boolean loading = false;
    /**
     * Holds the latest list request. onCreateView calls getfoodlist, which assigns it, so it is
     * set before onDestroy reads it.
     */
    private Subscription subscription;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops list callbacks from reaching this fragment's views after it is
        // destroyed.
        subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the scroll-to-top event is received
        // only while the fragment is resumed. The two calls must stay paired, because EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the scroll needs. Only the
     * message "gototpo" scrolls the NestedScrollView back to its top; any other message is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent messageEvent) {
        if (messageEvent.getMsg().equals("gototpo")) {
            myscroll.scrollTo(0, 0);
            Log.d("print", getClass().getSimpleName() + ">>>>---置顶---------->");

        }

    }


}
