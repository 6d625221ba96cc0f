/*
 * Runs a recipe search screen with a text box, a grid of past search terms and a paged result list
 * that grows as the user loads more. Giving the box focus shows the saved history. Losing focus
 * starts a search for the typed term, or a fixed default term, from page 1, puts that term at the
 * head of the history and saves it as JSON through SharedUtil. searchRecipe fetches ten recipes
 * per page over Retrofit and RxJava and adds them to the list adapter, and load-more continues the
 * same term. The page, loading, subscription and list fields carry state between these callbacks.
 */
package com.elredor.babydiet.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.elredor.babydiet.entity.FirstEvent;
import com.elredor.babydiet.entity.Foodentity;
import com.elredor.babydiet.entity.Groupnameentity;
import com.elredor.babydiet.util.SharedUtil;
import com.elredor.babydiet.util.Showdiogfree;
import com.elredor.babydiet.view.main.activity.FooddetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends Fragment {
    private EditText searchedittext;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView iv_delete;
    private FoodlistAdapter foodAdapter;
    private HistoryAdapter historyAdapter;
    /**
     * Next page number to request. A new search resets it to 1, and only onCompleted increments
     * it, so after a failed request the same page is asked for again.
     */
    private int page = 1;
    /**
     * Term reused by load-more. It is set when the box loses focus and when the search text is
     * tapped, but not by a history click.
     */
    private String searchname;
    private TextView tv_no_date;
    private ImageView icon_novisitor;
    private ProgressBar bufferid;
    /**
     * Search history, newest first and capped at 15 entries. It is replaced by the saved list on
     * each focus gain and written back as a Groupnameentity under the key "searchnamelist".
     */
    private List<String> list = new ArrayList<>();
    private LinearLayout historyly;
    /**
     * True from the start of a request until its onCompleted or onError runs. searchRecipe reads
     * it to decide whether a pending request must be unsubscribed.
     */
    boolean loading = false;
    private Subscription subscription;
    private FrameLayout relist;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        relist = view.findViewById(R.id.relist);
        tv_no_date = view.findViewById(R.id.tv_no_date);
        icon_novisitor = view.findViewById(R.id.image_no_visitor);
        bufferid = view.findViewById(R.id.bufferid);
        recyclerView = view.findViewById(R.id.rl);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        foodAdapter = new FoodlistAdapter(getActivity());
        recyclerView.setAdapter(foodAdapter);
        // Tapping a row opens the details screen and passes the recipe id under the extra key
        // "rbid".
        foodAdapter.setOnItemClickListener(new FoodlistAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, String rbId) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + rbId);
                Intent intent = new Intent(getActivity(), FooddetailsActivity.class);
                intent.putExtra("rbid", rbId);
                startActivity(intent);
            }

            @Override
            public void onClickCheckBox(int position, String rbId, boolean isChecked) {
                Log.d("print", getClass().getSimpleName() + ">>>>------------->" + rbId + isChecked);
                // A null stored userID is treated as not logged in and shows the login dialog.
                // Otherwise HomeFragment.doCollect gets the same arguments whatever isChecked is.
                if (SharedUtil.getString("userID") == null) {
                    new Showdiogfree().showdialoglogin(getActivity());
                } else {
                    if (isChecked == false) {
                        HomeFragment.doCollect(getActivity(), rbId);
                    } else {
                        HomeFragment.doCollect(getActivity(),rbId);
                    }
                }
            }
        });
        iv_delete = view.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only asks the history adapter to refresh. The saved "searchnamelist" value
                // and the list field are not changed here, so the next focus gain reloads the
                // saved terms.
                historyAdapter.refresh();
            }
        });

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setHeaderMaxDragRate(1.5f);
        refreshLayout.setFooterMaxDragRate(1.5f);
        // Pull-to-refresh is off, so only load-more remains. Load-more calls searchRecipe with
        // searchname at the current page value, which onCompleted has already moved past the pages
        // shown.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                searchRecipe(searchname);
            }
        });


        //文本框
        ImageView closestr = view.findViewById(R.id.closestr);
        closestr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchedittext.setText("");
                closestr.setVisibility(View.INVISIBLE);
                searchedittext.requestFocus();
            }
        });
        searchedittext = view.findViewById(R.id.searchedittext);
        searchedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text. The clear button
                // empties the box and hides the icon itself, then takes focus back so the history
                // shows again.
                if (s.toString().length() != 0) {
                    closestr.setVisibility(View.VISIBLE);
                } else {
                    closestr.setVisibility(View.INVISIBLE);
                }
            }
        });

        TextView searchText = view.findViewById(R.id.searchtext);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box falls back to a fixed default term, so the second emptiness check
                // below always passes. If the box has focus, clearFocus fires the focus listener's
                // loss branch, which runs the actual search and records the history.
                searchname = searchedittext.getText().toString();
                if (TextUtils.isEmpty(searchname)) {
                    searchname = "补铁";
                }
                if (!TextUtils.isEmpty(searchname)) {
                    searchedittext.clearFocus();
                }
            }
        });
        historyly = view.findViewById(R.id.historyly);
        RecyclerView historyRecyclerView = view.findViewById(R.id.rllist);
        historyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        historyAdapter = new HistoryAdapter(getActivity());
        historyRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, String editname) {
                // If the box had focus, clearFocus here already starts a search through the focus
                // listener. The searchRecipe call below then unsubscribes that pending request, so
                // only this call's reply fills the list.
                searchedittext.setText(editname);
                searchedittext.clearFocus();
                if (!TextUtils.isEmpty(editname)) {
                    // A fresh search starts at page 1 with the adapter emptied and only the
                    // spinner showing. The list becomes visible again in onNext once rows arrive.
                    page = 1;
                    relist.setVisibility(View.VISIBLE);
                    tv_no_date.setVisibility(View.GONE);
                    icon_novisitor.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    bufferid.setVisibility(View.VISIBLE);
                    foodAdapter.refresh();
                    searchRecipe(editname);
                }
            }
        });
        searchedittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the result area is hidden and the history grid is shown. The
                // history is read from preferences on every gain, so edits made elsewhere show up.
                if (hasFocus) {
                    Log.d("print", getClass().getSimpleName() + ">>>>-----获得焦点-------->");
                    relist.setVisibility(View.GONE);
                    historyly.setVisibility(View.VISIBLE);
                    bufferid.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    String foodname = SharedUtil.getString("searchnamelist");
                    if (foodname != null) {
                        // The deserialized list replaces the field. When no key is stored, the
                        // field is cleared and a "no history" notice is shown in the result area
                        // instead of the grid.
                        Groupnameentity results = new Gson().fromJson(foodname, Groupnameentity.class);
                        list = results.getList();
                        Log.d("print", getClass().getSimpleName() + ">>>>-----搜索历史-------->" + list);

                    } else {
                        list.clear();
                        historyly.setVisibility(View.GONE);
                        relist.setVisibility(View.VISIBLE);
                        icon_novisitor.setImageResource(R.drawable.icon_nohistory);
                        icon_novisitor.setVisibility(View.VISIBLE);
                        tv_no_date.setText("暂无搜索历史");
                        tv_no_date.setVisibility(View.VISIBLE);
                    }

                    historyAdapter.setDatas(list);
                } else {
                    Log.d("print", getClass().getSimpleName() + ">>>>-----失去焦点-------->");
                    // On focus loss the text, or the default term, becomes searchname. The same
                    // reset as a history click runs before the request.
                    searchname = searchedittext.getText().toString();
                    if (TextUtils.isEmpty(searchname)) {
                        searchname = "补铁";
                    }
                    if (!TextUtils.isEmpty(searchname)) {
                        page = 1;
                        relist.setVisibility(View.VISIBLE);
                        tv_no_date.setVisibility(View.GONE);
                        icon_novisitor.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        bufferid.setVisibility(View.VISIBLE);
                        foodAdapter.refresh();
                        searchRecipe(searchname);
                        // The new term is put first without checking for duplicates, so searching
                        // one term twice stores it twice.
                        list.add(0, searchname);
                        // drop the oldest entries from the end of the history
                        if (list.size() > 15) {
                            // The loop removes from the end down to index 15 and keeps the first
                            // 15. For example, 17 entries lose indices 16 and then 15, leaving the
                            // newest 15.
                            for (int i = list.size() - 1; i >= 15; i--) {
                                list.remove(i);
                            }
                        }
                        Groupnameentity entity = new Groupnameentity();
                        entity.setList(list);
                        SharedUtil.putString("searchnamelist", new Gson().toJson(entity));
                    }
                }
            }
        });
        searchedittext.requestFocus();
        return view;
    }

    public void searchRecipe(String recipe) {
        // Only one request runs at a time: a call made while one is pending unsubscribes it, so
        // only the latest term's reply reaches the list. The flag is cleared in both onCompleted
        // and onError.
        if (loading) {
            subscription.unsubscribe();
        }
        loading = true;
        // The stored userID, which may be null, the page as a string and a page size of "10" are
        // sent. The call runs on the io scheduler, and the callbacks run on the Android main
        // thread, so they may touch views.
        subscription = ApiRetrofit.getInstance().getApiService().searchRecipe(SharedUtil.getString("userID"), page + "", "10", recipe).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Foodentity>() {
                    @Override
                    public void onCompleted() {
                        loading = false;
                        // The page advances only after a completed request. A first search asks
                        // for page 1, and the first load-more then asks for page 2.
                        page++;
                        refreshLayout.finishRefresh();
                        bufferid.setVisibility(View.GONE);
                        historyly.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println(e);
                        loading = false;
                        // Both the refresh and the load-more are ended as failed, because this
                        // handler cannot tell which one started the request. page is left
                        // unchanged, so the next load-more retries the same page.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Only a failed first page replaces the results with the notice; a failed
                        // load-more keeps the pages already shown.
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
                        // The page counter has not been incremented yet here, so page == 1 means
                        // the first page of the current search. Only then is an empty result shown
                        // as "no data"; on a later page it just ends load-more. Any other code ends
                        // load-more as failed.
                        if (foodentity.getCode() == 1) {
                            if (foodentity.getInfo().size() != 0) {
                                tv_no_date.setVisibility(View.GONE);
                                icon_novisitor.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                foodAdapter.addDatas(foodentity.getInfo());
                                refreshLayout.finishLoadMore();
                            } else if (page == 1) {
                                icon_novisitor.setImageResource(R.drawable.icon_novisitor);
                                icon_novisitor.setVisibility(View.VISIBLE);
                                tv_no_date.setText("暂无数据");
                                tv_no_date.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Only logs the message. EventBus calls it on the main thread while the fragment is
     * registered, which is between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(FirstEvent event) {
        Log.d("print", getClass().getSimpleName() + ">>>>----提示--------->" + event.getMsg());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps every register matched by one
        // unregister, so events arrive only while the fragment is resumed.
        EventBus.getDefault().register(this);//订阅者注册
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);//订阅者注销
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription stays null until the first search. Unsubscribing stops a late reply from
        // reaching the views after the fragment is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
