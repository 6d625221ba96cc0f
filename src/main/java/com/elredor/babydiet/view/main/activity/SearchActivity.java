/*
 * Searches recipes by keyword with paged loading and keeps a search history. The history holds up
 * to 15 recent keywords, stored as JSON under "searchnamelist". Focus on the search field drives
 * the screen: gaining focus shows the history, and losing it runs a search on the typed or default
 * keyword and records it. The search button and history items start searches by clearing that
 * focus. searchRecipe shares the page counter and loading flag with the load-more listener, so
 * each reply appends the next page of 10. Picking a result opens FooddetailsActivity with the
 * recipe id.
 */
package com.elredor.babydiet.view.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.elredor.babydiet.R;
import com.elredor.babydiet.adapter.FoodlistAdapter;
import com.elredor.babydiet.adapter.HistoryAdapter;
import com.elredor.babydiet.api.ApiRetrofit;
import com.elredor.babydiet.entity.Foodentity;
import com.elredor.babydiet.entity.Groupnameentity;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.util.Showdiogfree;
import com.elredor.babydiet.view.main.fragment.FoodFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private FrameLayout relist;
    private TextView tv_no_date,searchtext;
    private ImageView icon_novisitor;
    private ProgressBar bufferid;
    private HistoryAdapter historyAdapter;
    private FoodlistAdapter foodlistAdapter;
    private LinearLayout historyly;
    private RefreshLayout refreshLayout;
    //当前页码
    private int page = 1;
    private String searchname;
    private EditText searchedittext;
    /**
     * In-memory copy of the history, newest first. The focus listener replaces it with the stored
     * list each time the field gains focus.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.this.finish();
            }
        });
        relist = findViewById(R.id.relist);
        tv_no_date = findViewById(R.id.tv_no_date);
        icon_novisitor = findViewById(R.id.image_no_visitor);
        bufferid = findViewById(R.id.bufferid);
        recyclerView = findViewById(R.id.rl);
        //竖向布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        foodlistAdapter = new FoodlistAdapter(this);
        recyclerView.setAdapter(foodlistAdapter);
        foodlistAdapter.setOnItemClickListener(new FoodlistAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, String item) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + item);
                Intent intent = new Intent(SearchActivity.this, FooddetailsActivity.class);
                intent.putExtra("rbid", item);
                startActivity(intent);
            }
            @Override
            public void onClickCheckBox(int position, String item, boolean isselected) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + item + isselected);
                if (SharedUtil.getString("userID") == null) {
                    new Showdiogfree().showdialoglogin(SearchActivity.this);
                } else {
                    // Both selection states make the same doCollect call with the item id.
                    if (!isselected) {
                        FoodFragment.doCollect(SearchActivity.this, item);
                    } else {
                        FoodFragment.doCollect(SearchActivity.this, item);
                    }
                }
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderMaxDragRate(1.5f);
        refreshLayout.setFooterMaxDragRate(1.5f);
        // Pull-to-refresh is turned off. The layout is used only for load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more repeats the last keyword stored in searchname, using the page counter
                // that onCompleted advanced.
                searchRecipe(searchname);
            }
        });
        ImageView closestr = findViewById(R.id.closestr);
        closestr.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Clearing the text also hides the clear button. Requesting focus brings the
                // history view back through the focus listener.
                searchedittext.setText("");
                closestr.setVisibility(View.INVISIBLE);
                searchedittext.requestFocus();
            }
        });
        searchedittext = findViewById(R.id.searchedittext);
        searchedittext.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear button is visible only while the field has text.
            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() != 0) {
                    closestr.setVisibility(View.VISIBLE);
                } else {
                    closestr.setVisibility(View.INVISIBLE);
                }
            }
        });

        searchtext = findViewById(R.id.searchtext);
        searchtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler does not search itself. Clearing focus below fires
                // onFocusChange(false), and that branch starts the search and records the keyword.
                searchname = searchedittext.getText().toString();
                if (TextUtils.isEmpty(searchname)) {
                    // An empty field searches the fixed default keyword.
                    searchname = "补铁";
                }
                if (!TextUtils.isEmpty(searchname)) {
                    searchedittext.clearFocus();//点击搜索后自动移除焦点
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchedittext.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        });

        historyly = findViewById(R.id.historyly);
        RecyclerView rllist = findViewById(R.id.rllist);
        rllist.setLayoutManager(new GridLayoutManager(this, 3));
        historyAdapter = new HistoryAdapter(this);
        rllist.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, String item) {
                // When the field had focus, clearFocus fires the focus-loss branch. That branch
                // already searches this keyword and adds it to history, and the search below then
                // replaces that request through the loading check in searchRecipe.
                searchedittext.setText(item);
                searchedittext.clearFocus();//点击历史后自动移除焦点
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchedittext.getWindowToken(), 0); //强制隐藏键盘
                if (!TextUtils.isEmpty(item)){
                    // Starts from page 1 with the spinner shown and the old results cleared, so a
                    // new keyword is not appended to the previous list.
                    page = 1;
                    relist.setVisibility(View.VISIBLE);
                    tv_no_date.setVisibility(View.GONE);
                    icon_novisitor.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    bufferid.setVisibility(View.VISIBLE);
                    foodlistAdapter.refresh();
                    searchRecipe(item);
                }
            }
        });
        searchedittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//此处为得到焦点时的处理内容
                    Log.d("print", getClass().getSimpleName() + ">>>>-----" + "获得焦点" + "-------->");
                    relist.setVisibility(View.GONE);
                    historyly.setVisibility(View.VISIBLE);
                    bufferid.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    // History is kept as a JSON-serialized Groupnameentity and read back whenever
                    // the field gains focus.
                    String name = SharedUtil.getString("searchnamelist");
                    if (name != null) {
                      list = new Gson().fromJson(name,Groupnameentity.class).getList();
                        Log.d("print", getClass().getSimpleName() + ">>>>-----" + "搜索历史" + "-------->" + list);
                    } else {
                        // With no stored history, the list is emptied and an empty-state prompt is
                        // shown instead of the history panel.
                        list.clear();
                       historyly.setVisibility(View.GONE);
                        relist.setVisibility(View.VISIBLE);
                        icon_novisitor.setImageResource(R.drawable.icon_searchlogo);
                        icon_novisitor.setVisibility(View.VISIBLE);
                        tv_no_date.setText("输入关键词搜索宝宝辅食");
                        tv_no_date.setVisibility(View.VISIBLE);
                    }
                    historyAdapter.setDatas(list);
                } else {//此处为失去焦点时的处理内容
                    Log.d("print", getClass().getSimpleName() + ">>>>-----" + "失去焦点" + "-------->");
                    // The typed text becomes searchname, so later load-more calls reuse it.
                    searchname = searchedittext.getText().toString();
                    if (TextUtils.isEmpty(searchname)) {
                        searchname = "补铁";
                    }
                    if (!TextUtils.isEmpty(searchname)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchedittext.getWindowToken(), 0); //强制隐藏键盘
                        // Resets paging so the new keyword starts again from page 1.
                        page = 1;
                        relist.setVisibility(View.VISIBLE);
                        tv_no_date.setVisibility(View.GONE);
                        icon_novisitor.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        bufferid.setVisibility(View.VISIBLE);
                        foodlistAdapter.refresh();
                        searchRecipe(searchname);
                        // The keyword goes to the front of the history. A keyword that is already
                        // present is added again as a separate entry.
                        list.add(0,searchname);
                        // Trims from the end down to 15 entries. For example, size 17 removes
                        // indices 16 and 15, leaving the 15 newest.
                        if (list.size()>15){
                            for (int i = list.size() - 1; i >= 15; i--) {
                                list.remove(i);
                            }
                        }
                        Groupnameentity bean = new Groupnameentity();
                        bean.setList(list);
                        // The trimmed list is saved at once, so it survives the activity.
                        SharedUtil.putString("searchnamelist", new Gson().toJson(bean));
                    }

                }
            }
        });
        // Initial focus makes the history view, or the empty prompt, the first thing shown.
        searchedittext.requestFocus();
    }

/**
 * True from the start of a request until onCompleted or onError. A call made in between
 * unsubscribes the pending request, so only the latest keyword's reply is shown.
 */
boolean   loading= false;
    private Subscription subscription;
    public void searchRecipe(String keyword) {
        if (loading){
            subscription.unsubscribe();
        }
        loading=true;
        // Requests the current page with a fixed page size of "10". The user id may be null when
        // not logged in.
        subscription = ApiRetrofit.getInstance().getApiService().searchRecipe(SharedUtil.getString("userID"),page+"","10", keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Foodentity>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                            // The page advances only after a request completes. For example, a
                            // first search on page 1 leaves page at 2, so the next load-more asks
                            // for page 2. It also advances after an empty reply.
                            page++;
                        // Called even though refresh is disabled. Load-more is finished in onNext
                        // instead.
                        refreshLayout.finishRefresh();
                        bufferid.setVisibility(View.GONE);
                        historyly.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        loading = false;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // A failed load-more keeps the pages already shown.
                        if (page == 1) {
                            icon_novisitor.setImageResource(R.drawable.icon_refreshfailed);
                            icon_novisitor.setVisibility(View.VISIBLE);
                            tv_no_date.setText("网络故障，请检查网络");
                            tv_no_date.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        bufferid.setVisibility(View.GONE);
                        historyly.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Foodentity foodentity) {
                        System.out.println(foodentity.toString());
                        Log.d("print", getClass().getSimpleName() + ">>>>----查看--------->" + foodentity.toString());
                        // Only code 1 fills the list. Any other code ends load-more as failed.
                        if (foodentity.getCode() == 1) {
                            // A non-empty page is appended to the adapter, not set, so earlier
                            // pages stay in the list.
                            if (foodentity.getInfo().size()!=0){
                                tv_no_date.setVisibility(View.GONE);
                                icon_novisitor.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                            foodlistAdapter.addDatas(foodentity.getInfo());
                                refreshLayout.finishLoadMore();
                            }else {
                                // An empty first page means the keyword has no results, so the
                                // empty state is shown.
                                if (page == 1) {
                                    icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                                    icon_novisitor.setVisibility(View.VISIBLE);
                                    tv_no_date.setText("暂无数据");
                                    tv_no_date.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }else {
                                    // An empty later page means the results are exhausted, so
                                    // further load-more is stopped.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is null until the first search runs, so it is checked before being
        // cancelled.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
