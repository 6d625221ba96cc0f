/*
 * Shows one filtered, paged list of foods. getInstance stores a filter value and a numeric filter
 * kind as arguments, onActivityCreated reads them and loads page 1, and the pull-to-refresh and
 * load-more listeners call getfoodlist again with the same values. The page counter and the
 * loading flag are shared between those calls and the request callbacks, which advance the page on
 * success and switch the screen between list, empty and failure states. Tapping an item opens the
 * detail screen, and ticking its check box posts a collect request through doCollect once a user
 * ID is stored.
 */
package com.elredor.babydiet.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elredor.babydiet.R;
import com.elredor.babydiet.adapter.FoodlistAdapter;
import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.entity.Codeentity;
import com.elredor.babydiet.entity.Foodentity;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.util.Showdiogfree;
import com.elredor.babydiet.util.ToastUtil;
import com.elredor.babydiet.util.sin.SignForInster;
import com.elredor.babydiet.view.main.activity.FooddetailsActivity;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FoodlistFragment extends Fragment {
    private RecyclerView rlrecipes;
    private FoodlistAdapter foodAdapter;
    private RefreshLayout refreshLayout;
    private int page = 1;
    boolean loading = false;
    private Subscription subscription;
    private ProgressBar bufferid;
    private TextView tv_no_date;
    private ImageView icon_novisitor;
    private String type;
    private String str;
    /**
     * Factory that carries both values through the argument Bundle, which onActivityCreated needs;
     * type must be a decimal string because every load parses it with Integer.parseInt.
     */
    public static FoodlistFragment getInstance(String str,String type) {
        FoodlistFragment sf = new FoodlistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("str",str);
        bundle.putString("type",type);
        sf.setArguments(bundle);
        return sf;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_foodlist, null);
        tv_no_date = view.findViewById(R.id.tv_no_date);
        icon_novisitor = view.findViewById(R.id.image_no_visitor);
        bufferid = view.findViewById(R.id.bufferid);
        rlrecipes = view.findViewById(R.id.rlrecipes);
        rlrecipes.setLayoutManager(new LinearLayoutManager(getContext()));
        foodAdapter = new FoodlistAdapter(getContext());
        rlrecipes.setAdapter(foodAdapter);
        foodAdapter.setOnItemClickListener(new FoodlistAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, String id) {
                Log.d("print",getClass().getSimpleName()+">>>>------------->"+id);
                // The item id reaches the detail screen under the key rbid.
                Intent intent = new Intent(getContext(),FooddetailsActivity.class);
                intent.putExtra("rbid", id);
                startActivity(intent);
            }

            @Override
            public void onClickCheckBox(int position, String id,boolean isCheck) {
                Log.d("print",getClass().getSimpleName()+">>>>------------->"+id+isCheck);
                // With no stored user ID a login dialog is shown instead of a request; otherwise
                // either check state sends the same doCollect call for this food id.
                if (SharedUtil.getString("userID")==null){
                    new Showdiogfree().showdialoglogin(getContext());
                }else {
                    if (isCheck) {
                        doCollect(getContext(),id);
                    } else {
                        doCollect(getContext(),id);
                    }
                }
            }
        });
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderMaxDragRate(1.5f);
        refreshLayout.setFooterMaxDragRate(1.5f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the adapter first, so the reply replaces
                // the list rather than appending to it; load-more below keeps page as the
                // completed loads left it.
                page = 1;
                foodAdapter.refresh();
                getfoodlist(Integer.parseInt(type),str);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getfoodlist(Integer.parseInt(type),str);
            }
        });
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取Activity传递过来的参数
        Bundle mBundle = getArguments();
        // Arguments exist only when the fragment is made through getInstance; otherwise
        // getArguments is null and this line throws. The listeners set in onCreateView read str
        // and type when they fire, so they see the values set here. A new view starts on page 1.
        str = mBundle.getString("str");
        type = mBundle.getString("type");
        page = 1;
        getfoodlist(Integer.parseInt(type),str);
        Log.d("print",getClass().getSimpleName()+">>>>------------->"+type+str);
    }
    public void getfoodlist(int type,String str) {
        // Keys are kept in ascending String order, so maptobody always receives them in the same
        // order whatever the insertion order; with type 1 the order is month_age, pageIndex,
        // pageSize, userToken.
        Map<String, String> paramsMap = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // Without a stored user ID the token is sent as the literal no.
        paramsMap.put("userToken",SharedUtil.getString("userID")==null?"no":SharedUtil.getString("userID"));
        paramsMap.put("pageIndex","" +page);
        paramsMap.put("pageSize","10");
        // Each type from 1 to 5 adds one filter key holding str; any other number adds none, and
        // the request carries only paging and token.
        switch (type) {
            case 1:
                paramsMap.put("month_age",str);
                break;
            case 2:
                paramsMap.put("nutritional_function",str);
                break;
            case 3:
                paramsMap.put("common_recipe",str);
                break;
            case 4:
                paramsMap.put("health_status",str);
                break;
            case 5:
                paramsMap.put("food_collocation",str);
                break;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), SignForInster.maptobody(paramsMap));
        // The guard stops a second request while one is in flight; the body built above is simply
        // dropped in that case.
        if (loading) return;
        loading = true;
        // Callbacks run on the main thread, and the subscription is kept so onDestroy can cancel
        // it.
        subscription = ApiRetrofit.getInstance().getApiService().getfoodlist(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Foodentity>() {
                    @Override
                    public void onCompleted() {
                        loading =false;
                        // page advances only after a successful stream, so it names the next page
                        // to ask for: after page 1 completes page is 2, and the next load-more
                        // sends pageIndex=2. An error leaves page unchanged, so a retry asks for
                        // the same page.
                        page++;
                        refreshLayout.finishRefresh();
                        bufferid.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        loading =false;
                        // Both finish calls are made because an error can end either a refresh or
                        // a load-more.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // A failed load-more keeps the pages already shown.
                        if (page == 1) {
                            icon_novisitor.setImageResource(R.drawable.icon_refreshfailed);
                            icon_novisitor.setVisibility(View.VISIBLE);
                            tv_no_date.setText("网络故障，请检查网络");
                            tv_no_date.setVisibility(View.VISIBLE);
                            rlrecipes.setVisibility(View.GONE);
                        }
                        bufferid.setVisibility(View.GONE);
                    }
                    @Override
                    public void onNext(Foodentity foodentity) {
                        System.out.println(foodentity.toString());
                        Log.d("print",getClass().getSimpleName()+">>>>------------->"+foodentity.toString());
                        // onNext runs before onCompleted, so page here is still the number of the
                        // page just fetched; this is what lets the empty branch tell a first page
                        // from a later one.
                        if (foodentity.getCode()==1){
                            if (foodentity.getInfo().size()!=0) {
                                tv_no_date.setVisibility(View.GONE);
                                icon_novisitor.setVisibility(View.GONE);
                                rlrecipes.setVisibility(View.VISIBLE);
                                // Results are appended, which is why refresh clears the adapter
                                // before asking for page 1.
                                foodAdapter.addDatas(foodentity.getInfo());
                                refreshLayout.finishLoadMore();
                            }else {
                                if (page==1){
                                    icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                                    icon_novisitor.setVisibility(View.VISIBLE);
                                    tv_no_date.setText("暂无数据");
                                    tv_no_date.setVisibility(View.VISIBLE);
                                    rlrecipes.setVisibility(View.GONE);
                                }else {
                                    // An empty later page means the list is exhausted, so further
                                    // load-more is turned off.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }else {
                            // Any other code ends load-more as failed.
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription stays null until a first request passes the loading guard; cancelling a
        // pending one keeps its callbacks from touching the views of a destroyed fragment.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
    /*关注和取消*/
    public static void doCollect(Context context,String foodid) {
        // Static so it needs no fragment instance: posts the stored user ID and the food id, shows
        // the server's message as a toast, and only prints errors.
        ApiRetrofit.getInstance().getApiService().
                doCollect(SharedUtil.getString("userID"),foodid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Codeentity>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("xx");
                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                    }
                    @Override
                    public void onNext(Codeentity codeentity) {
                        System.out.println(codeentity.toString());
                        ToastUtil.showTextToast(context,codeentity.getMsg());
                    }
                });
    }

}
