/*
 * Loads the signed-in user's collected recipes from the API. It shows one of four states in the
 * same area: the list, an empty-state message, a login prompt or a network-failure message. Each
 * reload goes through the refresh layout: autoRefresh reaches onRefresh, which clears the adapter
 * and calls getcollectionlist, and that method's Rx subscriber sets the views on the main thread.
 * Reloads are started at creation, on every restart, and on resume when the shared
 * "cancelcollection" flag is true. EventBus registration follows onResume and onPause, so a
 * "gototpo" event scrolls to the top only while the screen is in the foreground.
 */
package com.elredor.babydiet.view.sonview.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elredor.babydiet.R;
import com.elredor.babydiet.adapter.CollectionAdapter;
import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.entity.FirstEvent;
import com.elredor.babydiet.entity.Foodentity;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.util.Showdiogfree;
import com.elredor.babydiet.view.main.activity.FooddetailsActivity;
import com.elredor.babydiet.view.main.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the user's collected recipes with pull-to-refresh, and lets a recipe be un-collected or
 * collected again from the list. The field loading blocks overlapping list requests.
 */
public class CollectionActivity extends AppCompatActivity {

    private ImageView icon_novisitor;
    private TextView tv_no_date;
    private ProgressBar bufferid;
    private RecyclerView rlrecipes;
    private CollectionAdapter collectionAdapter;
    /**
     * Set true just before a request is subscribed and set back to false in onCompleted or
     * onError; while it is true, a further refresh shows the progress state but sends nothing.
     */
    boolean loading = false;
    /**
     * Holds the most recent list request so that onDestroy can unsubscribe it and no callback
     * touches the views after the activity is gone.
     */
    private Subscription subscription;
    private RefreshLayout refreshLayout;
    private NestedScrollView myscroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        /**
         * 用于沉侵式状态栏
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        }
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
                finish();
            }
        });
        tv_no_date = findViewById(R.id.tv_no_date);
        icon_novisitor = findViewById(R.id.image_no_visitor);
        bufferid = findViewById(R.id.bufferid);
        myscroll = findViewById(R.id.myscroll);

        rlrecipes = findViewById(R.id.rlrecipes);
        rlrecipes.setLayoutManager(new LinearLayoutManager(this));
        collectionAdapter = new CollectionAdapter(this);
        rlrecipes.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
            //收藏状态
            @Override
            public void onClickCheckBox(int position, final String nameid, boolean isCollection, final ImageView imageView) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + nameid + isCollection);
                // A null "userID" in SharedUtil is treated as signed out: the login dialog is
                // shown and neither doCollect nor the icon change runs.
                if (SharedUtil.getString("userID") == null) {
                    new Showdiogfree().showdialoglogin(CollectionActivity.this);
                    return;
                }
                // When isCollection is false the recipe is being removed, so a confirmation dialog
                // comes first and doCollect runs only on confirm. When it is true the recipe is
                // collected at once. In both cases the icon's selected state is then set to
                // isCollection.
                if(!isCollection){
                    //弹框取消收藏
                    new Showdiogfree().showdialogcancelcollection(CollectionActivity.this, new Showdiogfree.Isfreelistener() {
                        @Override
                        public void onCancelfree() {
                            // The same doCollect call serves both directions and is given no flag,
                            // so isCollection here only decides the icon's selected state.
                            HomeFragment.doCollect(CollectionActivity.this, nameid);
                            imageView.setSelected(isCollection);
                        }
                    });
                }else {
                    HomeFragment.doCollect(CollectionActivity.this,nameid);
                    imageView.setSelected(isCollection);
                }
            }

            //详情页
            @Override
            public void onClick(View view, String nameId) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + nameId);
                Intent intent = new Intent(CollectionActivity.this, FooddetailsActivity.class);
                // The recipe id is passed under the "rbid" extra, which is the key this screen
                // uses when opening FooddetailsActivity.
                intent.putExtra("rbid", nameId);
                startActivity(intent);
            }
        });


        refreshLayout = findViewById(R.id.refreshLayout);
        // The first load comes from this refresh reaching the onRefresh listener registered just
        // below.
        refreshLayout.autoRefresh();
        refreshLayout.setHeaderMaxDragRate(1.5f);//刷新的程度

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新时清空数据
                collectionAdapter.refresh();
                getcollectionlist();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, because EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this);
        // The flag is reset after it triggers a reload, so the next resume does not reload again
        // unless the flag is set to true again.
        if(SharedUtil.getBoolean("cancelcollection")){
            refreshLayout.autoRefresh();
            SharedUtil.putBoolean("cancelcollection",false);
        }
    }


   //获取收藏列表
    public void getcollectionlist() {
        // The views switch to the loading state before the loading check. A call made while a
        // request is running still shows the progress bar, and the running request's callbacks
        // hide it again.
        icon_novisitor.setVisibility(View.GONE);
        tv_no_date.setVisibility(View.GONE);
        bufferid.setVisibility(View.VISIBLE);
        rlrecipes.setVisibility(View.GONE);

        // loading stays true until onCompleted or onError. Both reset it, because RxJava 1 calls only
        // one of them for a stream.
        if (loading) {
            return;
        }
        loading = true;
                subscription = ApiRetrofit.getInstance()
                        .getApiService()
                        //进行网络请求
                        .myCollectList(SharedUtil.getString("userID") == null ? "no" : SharedUtil.getString("userID"))
                        //onSubscribe方法在子线程
                        .subscribeOn(Schedulers.io())
                        //数据生产再主线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Foodentity>() {

                            @Override
                            public void onCompleted() {
                                loading = false;
                                // In RxJava 1, onCompleted follows onNext, so the progress bar is
                                // hidden only after onNext has chosen the result views.
                                refreshLayout.finishRefresh();
                                bufferid.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                System.out.println(e);
                                loading = false;
                                Log.d("print", getClass().getSimpleName() + ">>>>----1--------->" + e);
                                // finishRefresh(false) ends the header animation in its failed
                                // state, and the failure icon and message replace the list.
                                refreshLayout.finishRefresh(false);//传入false表示刷新失败
                                icon_novisitor.setImageResource(R.drawable.icon_refreshfailed);
                                icon_novisitor.setVisibility(View.VISIBLE);
                                tv_no_date.setText("网络故障，请检查网络");
                                tv_no_date.setVisibility(View.VISIBLE);
                                bufferid.setVisibility(View.GONE);
                                rlrecipes.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNext(final Foodentity foodentity) {
                                System.out.println(foodentity.toString());
                                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + foodentity.toString());
                                // Example: code 1 with three items shows the list; code 1 with an
                                // empty info list shows the no-collections message; any other
                                // code, such as 0, shows the "请登录" login prompt.
                                if (foodentity.getCode() == 1) {
                                        if (foodentity.getInfo().size() != 0) {
                                            tv_no_date.setVisibility(View.GONE);
                                            icon_novisitor.setVisibility(View.GONE);
                                            rlrecipes.setVisibility(View.VISIBLE);
                                            // This fills the adapter that onRefresh emptied just
                                            // before the request, so the rows are those of this
                                            // response only.
                                            collectionAdapter.setDatas(foodentity.getInfo());
                                            refreshLayout.finishLoadMore();
                                        } else {
                                            icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                                            icon_novisitor.setVisibility(View.VISIBLE);
                                            tv_no_date.setText("您还没有收藏辅食食谱哦");
                                            tv_no_date.setVisibility(View.VISIBLE);
                                            rlrecipes.setVisibility(View.GONE);
                                        }
                                }else{
                                    icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                                    icon_novisitor.setVisibility(View.VISIBLE);
                                    tv_no_date.setText("请登录");
                                    tv_no_date.setVisibility(View.VISIBLE);
                                    rlrecipes.setVisibility(View.GONE);

                                }
                            }
                        });
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns from being stopped, for example after coming back
        // from FooddetailsActivity.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // The message must equal "gototpo" exactly, and scrollTo jumps to the top without
        // animation.
        if(event.getMsg().equals("gototpo")){
            myscroll.scrollTo(0,0);
        }

    }
}
